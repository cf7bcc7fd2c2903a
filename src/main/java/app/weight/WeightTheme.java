/*
 * Supplies the weight screens' theme. It picks the light or dark WeightEntryColors and builds a
 * scheme whose selected slots come from those colors and whose remaining slots come from a stock
 * ColorSchemes light or dark scheme. It then provides the chosen colors through the shapes
 * composition local while composing the given content. The two palettes and the local key are
 * created once in the static initializer. Afterward, a restart lambda capturing the resolved dark
 * flag, the content and the flags is registered.
 */
package app.weight;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.avatar.BooleanContentLambda;
import app.history.ThemeContent;
import app.material.ColorSchemes;
import app.ui.callbacks.CompositionLocalDefault;

import s0.N_2;

import ui.graphics.Color2;

import ui.lambda.ComposableLambdaHolder;
import ui.lambda.ComposableLambdas;

import ui.runtime.ComposeUtils;
import ui.runtime.CompositionLocalKey;

public abstract class WeightTheme {
    public static final WeightEntryColors darkColors;
    public static final WeightEntryColors lightColors;
    public static final CompositionLocalKey shapes;

    public static final void WeightTheme(boolean z, ComposableLambdaHolder composableLambdaHolder, Z.r_2 composer, int i) {
        composer.X(-1353692469);
        int i3 = i | 2;
        boolean z2 = false;
        if (composer.M(i3 & 1, (i3 & 19) != 18)) {
            composer.R();
            if ((i & 1) != 0 && !composer.w()) {
                composer.P();
                z2 = z;
            } else if ((((Configuration) composer.j(AndroidCompositionLocals_androidKt.a)).uiMode & 48) == 32) {
                z2 = true;
            }
            composer.q();
            WeightEntryColors weightEntryColors = z2 ? darkColors : lightColors;
            W.r_2 dark = z2 ? ColorSchemes.dark(0L, 0L, 0L, 0L, 0L, -1) : ColorSchemes.light(0L, 0L, 0L, 0L, 0L, -1);
            // A palette field equal to Color2.unset falls back to the stock scheme's value for
            // that slot.
            long onPrimary = weightEntryColors.onPrimary != Color2.unset ? weightEntryColors.onPrimary : dark.b;
            long surface = weightEntryColors.surface != Color2.unset ? weightEntryColors.surface : dark.p;
            // Palette fields fill the slots where they are passed; every other slot is copied
            // unchanged from the stock scheme of the same brightness.
            W.r_2 colorScheme = new W.r_2(weightEntryColors.primary, onPrimary, weightEntryColors.primaryContainer, dark.d, dark.e, dark.f, dark.g, dark.h, dark.i, dark.j, dark.k, dark.l, dark.m, dark.n, dark.o, surface, weightEntryColors.title, dark.r, weightEntryColors.muted, dark.t, dark.u, dark.v, weightEntryColors.bad, dark.x, dark.y, dark.z, weightEntryColors.border, dark.B, dark.C, dark.D, dark.E, dark.F, dark.G, dark.H, dark.I, dark.J);
            // The palette itself is provided through the shapes key, so content can read the full
            // eleven colors and not only the scheme slots.
            ComposeUtils.provideLocals(shapes.unsafeProvides(weightEntryColors), ComposableLambdas.composableLambda(943582731, new ThemeContent(13, colorScheme, composableLambdaHolder), composer), composer, 56);
        } else {
            composer.P();
            z2 = z;
        }
        Z.q0_2 endRestartGroup = composer.r();
        if (endRestartGroup != null) {
            endRestartGroup.d = new BooleanContentLambda(z2, composableLambdaHolder, i, 1);
        }
    }

    static {
        long unset = Color2.unset;
        // The light palette leaves surface and onPrimary unset, so those come from the stock light
        // scheme. The dark palette sets all eleven fields.
        lightColors = new WeightEntryColors(unset, N_2.d(4293467747L), unset, N_2.d(4294961392L), N_2.d(4280555805L), N_2.d(4283515978L), N_2.d(4286936187L), N_2.d(4293974241L), N_2.d(4280387162L), N_2.d(4290935312L), N_2.d(4290787627L));
        darkColors = new WeightEntryColors(N_2.d(4280556319L), N_2.d(4294938036L), N_2.d(4283304484L), N_2.d(4282590769L), N_2.d(4294963701L), N_2.d(4293381590L), N_2.d(4290354856L), N_2.d(4283710277L), N_2.d(4286568363L), N_2.d(4294032484L), N_2.d(4294941585L));
        CompositionLocalDefault defaultValue = new CompositionLocalDefault(13);
        shapes = new CompositionLocalKey(defaultValue);
    }
}
