package app.avatar;

import Z.h0_2;

import s0.E_2;
import s0.L_2;
import s0.v_2;

public abstract class ThemeColors {


    public static final h0_2 palette;

    /**
     * Each call rereads the holder's current value and casts it to Palette.
     */
    public static Palette getPalette() {
        return (Palette) palette.getValue();
    }

    public static E_2 createGradient() {
        // Stop order sets the direction, from gradientStart to gradientEnd.
        v_2[] colors = new v_2[2];
        colors[0] = new v_2(getPalette().gradientStart);
        colors[1] = new v_2(getPalette().gradientEnd);
        return L_2.b(Z4.l.D(colors), 0.0F, 0.0F, 14);
    }

    static {
        Palette lightPalette = ScreenComponents.lightColors;
        palette = Z.b_2.s(lightPalette);
    }
}
