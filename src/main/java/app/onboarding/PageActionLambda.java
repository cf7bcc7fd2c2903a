/*
 * Holds a modifier and an id so the composition can redraw one fixed piece of UI. invoke switches
 * on the id to draw an onboarding view, a progress chart, a pointing hand or confetti, passing the
 * same modifier each time.
 */
package app.onboarding;

import app.premium.JackpotScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;
import ui.Modifier;

/**
 * Composable lambda that draws one of four pieces, chosen by {@code actionId}.
 */
public final class PageActionLambda implements Function2 {
    public final int actionId;
    public final Modifier pageState;

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer comp = (Composer) p1;
        // Id 0 draws EmbeddedView, 1 draws ProgressChart, 2 draws the pointing hand, and any other
        // value, including a negative one, draws confetti. Only case 2 passes 1 rather than 7 to
        // ComposeUtils.updateChangedFlags.
        switch(this.actionId) {
            case 0: { 
                int changed = ComposeUtils.updateChangedFlags(7);
                OnboardingComposables.EmbeddedView(this.pageState, comp, changed);
                return Unit.INSTANCE; 
            }
            case 1: { 
                int changed = ComposeUtils.updateChangedFlags(7);
                OnboardingComponents.ProgressChart(this.pageState, comp, changed);
                return Unit.INSTANCE; 
            }
            case 2: { 
                int changed = ComposeUtils.updateChangedFlags(1);
                JackpotScreens.pointingHand(this.pageState, comp, changed);
                return Unit.INSTANCE; 
            }
            default: { 
                int changed = ComposeUtils.updateChangedFlags(7);
                JackpotScreens.confetti(this.pageState, comp, changed);
                return Unit.INSTANCE; 
            }
        }
    }

    /**
     * The second constructor argument is ignored; only the modifier and the id are kept.
     */
    public PageActionLambda(Modifier pageState, int _p2, int id) { this.actionId = id; this.pageState = pageState; }
}
