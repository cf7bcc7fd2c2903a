/*
 * Captures the arguments of ScreenComponents.highlightBox so the call can run later through
 * invoke, which casts the first argument to r_2 and ignores the second.
 */
package app.avatar;

import Pa.t_2;

import Z.r_2;

import l0.q_2;

import s0.E_2;

public final class BrushLambda implements cb.e_2 {

    public final float width;
    public final float height;
    public final long offset;
    public final E_2 brush;
    public final q_2 style;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Parameter order follows the highlightBox call in invoke, not the field declaration order.
     */
    public BrushLambda(float width, q_2 style, float height, long offset, E_2 brush, int changedBits, int defaultBits) {
        this.width = width;
        this.style = style;
        this.height = height;
        this.offset = offset;
        this.brush = brush;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        r_2 composer = (r_2) composerArg;
        // The low bit is forced on before Z.b_2.z, e.g. changedBits 6 becomes 7 while 7 stays 7.
        int changed = Z.b_2.z(this.changedBits | 1);
        ScreenComponents.highlightBox(this.width, this.style, this.height, this.offset, this.brush, composer, changed, this.defaultBits);
        return t_2.a;
    }
}
