/*
 * Coroutine body that sets the captured state holder to true and completes without suspending.
 * create copies the holder into a fresh instance for each run. invoke builds one from the scope
 * and continuation and runs it at once.
 */
package app.premium;

import Pa.Unit;
import Ta.Continuation;
import Ua.CoroutineSingletons;
import Va.SuspendLambda;
import cb.Function2;
import g7.ResultUtil;
import suspension.CoroutineScope;

public final class EmitTrueSuspendLambda extends SuspendLambda implements Function2
{
    public final Z.Z_2 flow;

    public EmitTrueSuspendLambda(Z.Z_2 state, Continuation continuation) {
        super(2, continuation);
        this.flow = state;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation)
    {
        return new EmitTrueSuspendLambda(this.flow, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2)
    {
        return ((EmitTrueSuspendLambda) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o)
    {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine is resumed with a failed result, before the value is set.
        ResultUtil.throwOnFailure(o);
        final Wa.b_2 defaultTheme = JackpotScreens.defaultTheme;
        flow.setValue(Boolean.TRUE);

        return Unit.INSTANCE;
    }
}
