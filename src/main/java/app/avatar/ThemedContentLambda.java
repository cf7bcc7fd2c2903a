/*
 * Nests content inside three layers, one per kind. Kind 0 wraps the palette's contentColor in v_2
 * for x_2.a.a and hands on a kind-1 instance. Kind 1 copies the current text style with
 * AppFonts.family and hands on a kind-2 instance. Kind 2 invokes content itself. The same content
 * object is passed through every layer.
 */
package app.avatar;

import Pa.t_2;

import app.onboarding.AppFonts;

import T0.K_2;

import W.B1;
import W.x_2;

import Z.r_2;

import s0.v_2;

public final class ThemedContentLambda implements cb.e_2 {
    public final h0.d_2 content;
    public final int kind;

    public ThemedContentLambda(h0.d_2 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int changed;
        r_2 composer;
        switch (this.kind) {
            case 0:
                composer = (r_2) o;
                // The second argument must be an Integer. When composer.M returns false, the
                // branch only calls composer.P(). For example, changed 2 gives M(0, false), while
                // 3 gives M(1, true).
                changed = ((Integer) o2).intValue();
                if (composer.M(changed & 1, (changed & 3) != 2)) {
                    Z.b_2.a(x_2.a.a(new v_2((ThemeColors.getPalette().contentColor))), h0.i_2.d(-644353028, new ThemedContentLambda(this.content, 1), composer), composer, 56);
                } else {
                    composer.P();
                }
                return t_2.a;
            case 1:
                composer = (r_2) o;
                changed = ((Integer) o2).intValue();
                if (composer.M(changed & 1, (changed & 3) != 2)) {
                    B1.a(K_2.a((K_2) composer.j(B1.a), 0L, 0L, null, AppFonts.family, 0L, 0L, null, 16777183), h0.i_2.d(-649139925, new ThemedContentLambda(this.content, 2), composer), composer, 48);
                } else {
                    composer.P();
                }
                return t_2.a;
            default:
                composer = (r_2) o;
                changed = ((Integer) o2).intValue();
                if (composer.M(changed & 1, (changed & 3) != 2)) {
                    this.content.invoke(composer, 0);
                } else {
                    composer.P();
                }
                return t_2.a;
        }
    }
}
