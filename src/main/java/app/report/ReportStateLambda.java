/*
 * Adapts one of five ReportComposables sections that need only the view model to a
 * composer-and-Integer function, chosen by kind. Each call passes the composer cast to Z.r_2 and
 * the value of Z.b_2.z(1). The Integer argument must not be null but is never read.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportStateLambda implements Function2 {

    /**
     * 0 picks ReportCard, 1 DurationSection, 2 SummaryStats and 3 ProgressSection; any other value
     * picks StreakSection.
     */
    public final int kind;
    public final ReportViewModel viewModel;

    public ReportStateLambda(ReportViewModel reportViewModel, int i, int kind) {
        this.kind = kind;
        this.viewModel = reportViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Z.r_2 composer = (Z.r_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int cardFlags = Z.b_2.z(1);
                ReportComposables.ReportCard(this.viewModel, composer, cardFlags);
                break;
            case 1:
                int durationFlags = Z.b_2.z(1);
                ReportComposables.DurationSection(this.viewModel, composer, durationFlags);
                break;
            case 2:
                int statsFlags = Z.b_2.z(1);
                ReportComposables.SummaryStats(this.viewModel, composer, statsFlags);
                break;
            case 3:
                int progressFlags = Z.b_2.z(1);
                ReportComposables.ProgressSection(this.viewModel, composer, progressFlags);
                break;
            // Every kind outside 0 to 3, negatives included, ends up here.
            default:
                int streakFlags = Z.b_2.z(1);
                ReportComposables.StreakSection(this.viewModel, composer, streakFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
