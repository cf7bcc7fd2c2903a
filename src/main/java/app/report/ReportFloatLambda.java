package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportFloatLambda implements Function2 {

    public final float value;
    public final int flags;

    public ReportFloatLambda(float f, int i) {
        this.value = f;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Z.r_2 composer = (Z.r_2) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is forced on, so a flags value of 0 becomes 1.
        int changedFlags = Z.b_2.z(this.flags | 1);
        ReportComposables.TrendIndicator(this.value, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
