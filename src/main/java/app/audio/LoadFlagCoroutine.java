/*
 * Runs FinishedActivity.isPersonalBest inside a coroutine and never lets it throw, since any
 * Throwable becomes false. create makes a fresh copy bound to a new continuation and scope, and
 * invoke runs that copy with Unit.
 */
package app.audio;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import mint.woman.female.workout.activity.ui.workout.FinishedActivity;
import kotlinx.coroutines.CoroutineScope;

public final class LoadFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FinishedActivity activity;
    public Object scope;

    public LoadFlagCoroutine(FinishedActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadFlagCoroutine loadFlagCoroutine = new LoadFlagCoroutine(this.activity, continuation);
        loadFlagCoroutine.scope = obj;
        return loadFlagCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        try {
            // The body has no suspension point, so the value, or false, is returned from this same
            // call.
            result = FinishedActivity.isPersonalBest(this.activity);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Object obj2 = result;
        if (obj2 instanceof Failure) {
            // A failed check reads as false, the same as a check that returned false, so callers
            // cannot tell the two apart.
            obj2 = false;
        }
        return obj2;
    }
}
