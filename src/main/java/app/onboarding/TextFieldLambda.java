/*
 * Holds two strings and an image reference so the composition can redraw one row. invoke replays
 * either EmojiText or LabeledRow with the Composer it receives, depending on the stored mode.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;
import ui.ImageRef;

/**
 * Composable lambda that redraws either the emoji text (mode 0) or the
 * labeled row (any other mode) with the captured arguments.
 */
public final class TextFieldLambda implements Function2 {
    public final int mode;
    public final String state;
    public final String vm;
    public final ImageRef diameter;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer comp = (Composer) p1;
        // Mode 0 draws EmojiText, and every other value draws LabeledRow. Both calls get the same
        // three arguments and the same flag value.
        switch (this.mode) {
            case 0: {
                int changed = ComposeUtils.updateChangedFlags(1);
                OnboardingComponents.EmojiText(this.state, this.vm, this.diameter, comp, changed);
                return Unit.INSTANCE; 
            }
            default: {
                int changed = ComposeUtils.updateChangedFlags(1);
                OnboardingComponents.LabeledRow(this.state, this.vm, this.diameter, comp, changed);
                return Unit.INSTANCE; 
            }
        }
    }

    /**
     * glowStop, the last argument, sets the mode, and strokeWidth is accepted but not stored.
     */
    public TextFieldLambda(String position, String spacingAnim, ImageRef heightAnim, int strokeWidth, int glowStop) {
        this.mode = glowStop;
        this.state = position;
        this.vm = spacingAnim;
        this.diameter = heightAnim;
    }
}
