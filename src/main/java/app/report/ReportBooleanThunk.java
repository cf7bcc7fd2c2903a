/*
 * Binds a boolean to a one-argument callback so that it can run later with no arguments; each
 * invoke passes the boxed flag and returns Unit.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReportBooleanThunk implements Function0 {

    public final Function1 action;
    public final boolean flag;

    public ReportBooleanThunk(Function1 callback, boolean z) {
        this.action = callback;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        Boolean valueOf = Boolean.valueOf(this.flag);
        this.action.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
