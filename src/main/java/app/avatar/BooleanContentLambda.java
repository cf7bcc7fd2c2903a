/*
 * Stores a flag and an h0.d_2 content and, on invoke, passes both with the first argument cast to
 * r_2 to ScreenComponents.appTheme for kind 0 or WeightTheme.WeightTheme for any other kind. The
 * second invoke argument and the constructor's third int are never read.
 */
package app.avatar;

import Pa.t_2;

import Z.r_2;

import app.weight.WeightTheme;

public final class BooleanContentLambda implements cb.e_2 {

    public final int kind;
    public final boolean enabled;
    public final h0.d_2 content;

    public BooleanContentLambda(boolean enabled, h0.d_2 content, int ignored, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                ScreenComponents.appTheme(this.enabled, this.content, (r_2) p0, Z.b_2.z(49));
                return t_2.a;
            default:
                WeightTheme.WeightTheme(this.enabled, this.content, (r_2) p0, Z.b_2.z(49));
                return t_2.a;
        }
    }
}
