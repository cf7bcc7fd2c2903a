/*
 * Adapts one of five ReportComposables content functions to a two-argument function that takes a
 * composer and an Integer. The stored kind picks the function. Each call passes the held view
 * model and fragment, the composer cast to Z.r_2, and the value of Z.b_2.z(1). The Integer
 * argument is cast and must not be null, but its value is never read.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import mint.woman.female.workout.activity.ui.report.ReportFragment;

public final class ReportActionLambda implements Function2 {

    /**
     * 0 picks ReportScreen, 1 BadgesSection, 2 HistoryChart and 3 NoteSection; any other value,
     * negatives included, picks WeightSection.
     */
    public final int kind;
    public final ReportViewModel viewModel;
    public final ReportFragment fragment;

    public ReportActionLambda(ReportViewModel reportViewModel, ReportFragment reportFragment, int i, int kind) {
        this.kind = kind;
        this.viewModel = reportViewModel;
        this.fragment = reportFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Calling getClass on the cast Integer below throws NullPointerException on a null second
        // argument before anything is drawn.
        int i = this.kind;
        Z.r_2 composer = (Z.r_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int screenFlags = Z.b_2.z(1);
                ReportFragment reportFragment = this.fragment;
                ReportComposables.ReportScreen(this.viewModel, reportFragment, composer, screenFlags);
                break;
            case 1:
                int badgesFlags = Z.b_2.z(1);
                ReportFragment badgesFragment = this.fragment;
                ReportComposables.BadgesSection(this.viewModel, badgesFragment, composer, badgesFlags);
                break;
            case 2:
                int historyFlags = Z.b_2.z(1);
                ReportFragment historyFragment = this.fragment;
                ReportComposables.HistoryChart(this.viewModel, historyFragment, composer, historyFlags);
                break;
            case 3:
                int noteFlags = Z.b_2.z(1);
                ReportFragment noteFragment = this.fragment;
                ReportComposables.NoteSection(this.viewModel, noteFragment, composer, noteFlags);
                break;
            // Any kind outside 0 to 3 falls here, so kind 4 and kind -1 both draw WeightSection.
            default:
                int weightFlags = Z.b_2.z(1);
                ReportFragment weightFragment = this.fragment;
                ReportComposables.WeightSection(this.viewModel, weightFragment, composer, weightFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
