/*
 * Holds the arguments for one of three ScreenComponents calls, actionButton, sectionTitle or card,
 * and makes that call when invoke runs. The first argument is passed as r_2 and the second is
 * ignored. The text and extra fields are loosely typed, so invoke casts them to whatever the
 * chosen call needs.
 */
package app.avatar;

import Pa.t_2;

import Z.r_2;

import l0.n_2;
import l0.q_2;

public final class StyledTextLambda implements cb.e_2 {

    public final q_2 textStyle;
    /**
     * A String for kinds 0 and 1, an h0.d_2 for kind 2.
     */
    public final Object text;
    public final float weight;
    public final Pa.c_2 extra;

    public final int changedBits;
    public final int defaultBits;
    public final int kind;

    /**
     * Only kinds 0 and 1 fit this constructor, because the default branch casts text to h0.d_2 and
     * a String is not one. For kind 0 the modifier must also be a cb.a_2. For kind 1 it must be a
     * cb.e_2 and textStyle must be an n_2.
     */
    public StyledTextLambda(String text, q_2 textStyle, float weight, Pa.c_2 modifier, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.text = text;
        this.textStyle = textStyle;
        this.weight = weight;
        this.extra = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public StyledTextLambda(q_2 textStyle, cb.a_2 extra, float weight, h0.d_2 text, int changedBits, int defaultBits) {
        this.kind = 2;
        this.textStyle = textStyle;
        this.extra = extra;
        this.weight = weight;
        this.text = text;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (this.kind) {
            case 0: {
                int changed = Z.b_2.z(this.changedBits | 1);
                ScreenComponents.actionButton((String) this.text, this.textStyle, this.weight, ((cb.a_2) this.extra), ((r_2) param1), changed, this.defaultBits);
                return t_2.a;
            }
            case 1: {
                int changed = Z.b_2.z(this.changedBits | 1);
                ScreenComponents.sectionTitle((String) this.text, ((n_2) this.textStyle), this.weight, ((cb.e_2) this.extra), ((r_2) param1), changed, this.defaultBits);
                return t_2.a;
            }
            default: {
                int changed = Z.b_2.z(this.changedBits | 1);
                h0.d_2 content = (h0.d_2) this.text;
                ScreenComponents.card(this.textStyle, ((cb.a_2) this.extra), this.weight, content, ((r_2) param1), changed, this.defaultBits);
                return t_2.a;
            }
        }
    }
}
