/*
 * Replays ReportComposablesKt.TrendIndicator with a stored float as a composer-and-Integer
 * function. The Integer argument is unboxed but not used.
 */
package app.report;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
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
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 turns stored flags of 4 into 5 before updateChangedFlags sees them.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ReportComposablesKt.TrendIndicator(this.value, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
