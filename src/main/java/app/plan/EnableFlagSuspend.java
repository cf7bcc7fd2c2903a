/*
 * Suspend block that sets a shared boolean state to true. invoke builds a fresh instance through
 * create, which keeps the same state and drops the first argument, then runs that instance's body
 * once without suspending.
 */
package app.plan;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EnableFlagSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public EnableFlagSuspend(MutableState state, Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EnableFlagSuspend(state, completion);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        EnableFlagSuspend lambda = (EnableFlagSuspend) create(o, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when result carries a failure; invoke passes Unit, so the write below then
        // always runs.
        kotlin.ResultKt.throwOnFailure(result);
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
