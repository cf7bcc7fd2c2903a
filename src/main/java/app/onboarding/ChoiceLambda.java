/*
 * Holds the arguments of one PillButton call so the composition can make that call again on
 * recomposition; invoke replays it with the Composer it receives.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;
import ui.Modifier;

/**
 * Composable lambda that redraws the pill button with the captured arguments.
 */
public final class ChoiceLambda implements Function2 {
    public final String diameter;
    public final Modifier state;
    public final boolean config;
    public final Function0 action;
    public final int click;
    public final int vm;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer comp = (Composer) p1;
        // Bit 1 is ORed into the stored click flags before they go through
        // ComposeUtils.updateChangedFlags. The second invoke argument is not read, and vm is
        // passed through unchanged as the last argument.
        int changed = ComposeUtils.updateChangedFlags(this.click | 1);
        OnboardingComponents.PillButton(this.diameter, this.state, this.config, this.action, comp, changed, this.vm); 
        return Unit.INSTANCE; 
    }

    public ChoiceLambda(String totalFrames, Modifier scale, boolean animatedScale, Function0 diameter, int click, int heightAnim) {
        this.diameter = totalFrames;
        this.state = scale;
        this.config = animatedScale;
        this.action = diameter;
        this.click = click;
        this.vm = heightAnim;
    }
}
