/*
 * Holds the arguments of one EmojiComposables.Emoji call so the composition can make that call
 * again on recomposition. invoke replays the call with the Composer it receives. The stored mode
 * chooses a switch branch, but every branch forwards the same captured values.
 */
package app.onboarding;

import graphics.Color2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;
import ui.Modifier;

/**
 * Composable lambda that redraws the emoji view with the captured arguments.
 */
public final class ContentLambda implements Function2 {
    public final int mode;
    public final String emoji;
    public final Modifier modifier;
    public final float size;
    public final boolean enabled;
    public final Color2 color;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // All three branches make the same Emoji call with the same arguments. Any mode value,
        // including values other than 0 and 1, therefore draws the same way.
        switch (this.mode) {
            case 0: {
                Composer comp = (Composer) p1;
                // Bit 1 is ORed into changedFlags before ComposeUtils.updateChangedFlags, while
                // defaultFlags passes through as given.
                int changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                EmojiComposables.Emoji(this.emoji, this.modifier, this.size, this.enabled, this.color, comp, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer comp = (Composer) p1;
                int changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                EmojiComposables.Emoji(this.emoji, this.modifier, this.size, this.enabled, this.color, comp, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer comp = (Composer) p1;
                int changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                EmojiComposables.Emoji(this.emoji, this.modifier, this.size, this.enabled, this.color, comp, changed, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The mode comes in as the last argument but is stored first. The remaining arguments map one
     * to one onto the fields with matching names.
     */
    public ContentLambda(String emoji, Modifier modifier, float size, boolean enabled, Color2 color, int changedFlags, int defaultFlags, int mode) {
        this.mode = mode;
        this.emoji = emoji;
        this.modifier = modifier;
        this.size = size;
        this.enabled = enabled;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
