/*
 * Holds the arguments of one FigureContent call so the composition can make that call again;
 * invoke replays it with the Composer it receives and a fixed flag value.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;
import ui.Modifier;

/**
 * Composable lambda that redraws the figure content with the captured arguments.
 */
public final class StatusLambda implements Function2 {
    public final FigureKind source;
    public final Modifier state;
    public final String text;
    public final float size;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer comp = (Composer) p1;
        int changed = ComposeUtils.updateChangedFlags(49);
        OnboardingComponents.FigureContent(this.source, this.state, this.text, this.size, comp, changed);
        return Unit.INSTANCE; 
    }

    /**
     * The last constructor argument is accepted but not stored; the other four fill the fields in
     * order.
     */
    public StatusLambda(FigureKind position, Modifier spacingAnim, String heightAnim, float totalFrames, int strokeWidth) {
        this.source = position;
        this.state = spacingAnim;
        this.text = heightAnim;
        this.size = totalFrames;
    }
}
