/*
 * Keeps one static, reassignable ThemePalette and builds gradient brushes from its
 * gradientBrush().
 */
package app.avatar;

import androidx.compose.ui.graphics.Brush;

public abstract class ThemeColors {


    public static ThemePalette palette = ScreenComponents.lightColors;

    /**
     * Computed once at class load from the palette of that moment, so it must come after palette's
     * initializer. Reassigning palette later leaves this field and gradient unchanged.
     */
    public static final Brush accentBrush = createGradient();

    public static final Brush gradient = accentBrush;

    /**
     * Each call rereads the current palette.
     */
    public static ThemePalette getPalette() {
        return palette;
    }

    public static ThemePalette palette() {
        return palette;
    }

    public static ThemePalette colors() {
        return palette;
    }

    public static ThemePalette current() {
        return palette;
    }

    /**
     * These methods rebuild the brush from the current palette on every call.
     */
    public static Brush accentBrush() {
        return createGradient();
    }

    public static Brush buttonBrush() {
        return createGradient();
    }

    public static Brush gradient() {
        return createGradient();
    }

    public static Brush createGradient() {
        return getPalette().gradientBrush();
    }
}
