/*
 * Supplies the report fragment's screen content as a composer-and-Integer function, in two stages
 * chosen by kind. Kind 0 wraps a kind-1 instance of this class, through h0.i_2.d, as the content
 * of ScreenComponents.appTheme. Kind 1 draws ReportComposables.ReportScreen from the fragment's
 * uiState.
 */
package app.report;

import app.avatar.ScreenComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import mint.woman.female.workout.activity.ui.report.ReportFragment;

public final class ReportContentLambda implements Function2 {

    public final int kind;
    public final ReportFragment fragment;

    public ReportContentLambda(ReportFragment reportFragment, int i) {
        this.kind = i;
        this.fragment = reportFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Z.r_2 composer = (Z.r_2) obj;
        int changed = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Passes bit 0 of changed and whether bits 0 and 1 differ from 2. For example,
                // changed 2 gives M(0, false) and changed 3 gives M(1, true). When M returns
                // false, P is called and nothing is drawn.
                if (!composer.M(changed & 1, (changed & 3) != 2)) {
                    composer.P();
                    break;
                } else {
                    // The inner content is a new kind-1 lambda for the same fragment, so stage 0
                    // always leads into stage 1.
                    ScreenComponents.appTheme(false, h0.i_2.d(-2000874575, new ReportContentLambda(this.fragment, 1), composer), composer, 48);
                    break;
                }
            default:
                ReportFragment reportFragment = this.fragment;
                if (!composer.M(changed & 1, (changed & 3) != 2)) {
                    composer.P();
                    break;
                } else {
                    ReportComposables.ReportScreen(reportFragment.uiState, reportFragment, composer, 0);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
