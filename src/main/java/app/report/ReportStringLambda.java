/*
 * Replays one of two ReportComposables calls with a float and two strings as a
 * composer-and-Integer function. The constructor used fixes kind: strings first gives MetricRow,
 * float first gives RingProgress. The Integer argument must not be null and is otherwise ignored.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportStringLambda implements Function2 {

    public final int kind;
    public final float value;
    public final String primary;
    public final String secondary;

    /**
     * Putting the strings before the float selects kind 0, the MetricRow call.
     */
    public ReportStringLambda(String str, String str2, float f, int i) {
        this.kind = 0;
        this.primary = str;
        this.secondary = str2;
        this.value = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Z.r_2 composer = (Z.r_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // MetricRow receives Z.b_2.z(7), while RingProgress below receives Z.b_2.z(1).
                int metricFlags = Z.b_2.z(7);
                String metricPrimary = this.primary;
                String metricSecondary = this.secondary;
                ReportComposables.MetricRow(this.value, metricFlags, composer, metricPrimary, metricSecondary);
                break;
            default:
                int ringFlags = Z.b_2.z(1);
                String ringPrimary = this.primary;
                String ringSecondary = this.secondary;
                ReportComposables.RingProgress(this.value, ringFlags, composer, ringPrimary, ringSecondary);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Putting the float first selects kind 1, the RingProgress call.
     */
    public ReportStringLambda(float f, String str, String str2, int i) {
        this.kind = 1;
        this.value = f;
        this.primary = str;
        this.secondary = str2;
    }
}
