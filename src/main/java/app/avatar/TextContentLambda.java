/*
 * Defers either a ScreenComponents.labeledRow call (kind 0) or a ComposeDialogs.PremiumCard call
 * (kind 1), fixed by which constructor built the instance. invoke casts extra to q_2 or String to
 * match and passes the first argument as r_2, ignoring the second.
 */
package app.avatar;

import Pa.t_2;

import Z.r_2;

import dialog.ComposeDialogs;

import l0.q_2;

public final class TextContentLambda implements cb.e_2 {
    public final int kind;
    public final String title;
    public final Object extra;
    public final cb.a_2 modifier;
    public final String tag;
    public final String description;
    public final int flags;

    /**
     * The sixth int is not stored. flags is later passed to labeledRow as its last argument.
     */
    public TextContentLambda(String title, q_2 extra, String description, cb.a_2 modifier, String tag, int ignored, int flags) {
        this.kind = 0;
        this.title = title;
        this.extra = extra;
        this.description = description;
        this.modifier = modifier;
        this.tag = tag;
        this.flags = flags;
    }
    public TextContentLambda(String title, String description, String tag, String extra, cb.a_2 modifier, int flags) {
        this.kind = 1;
        this.title = title;
        this.description = description;
        this.tag = tag;
        this.extra = extra;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        int changed;
        switch (this.kind) {
            case 0:
                // Kind 0 uses the fixed 49 and ignores flags, whereas kind 1 uses flags | 1, e.g.
                // flags 4 gives 5.
                changed = Z.b_2.z(49);
                ScreenComponents.labeledRow(this.title, (q_2) this.extra, this.description, this.modifier, this.tag, (r_2) composer, changed, this.flags);
                return t_2.a;
            default:
                changed = Z.b_2.z(this.flags | 1);
                ComposeDialogs.PremiumCard(this.title, this.description, this.tag, (String) this.extra, this.modifier, (r_2) composer, changed);
                return t_2.a;
        }
    }
}
