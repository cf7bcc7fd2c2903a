package app.audio;

import app.lang.Failure;
import app.lang.Unit;
import app.resume.Continuation;
import app.continuation.CoroutineSingletons;
import app.coroutine.SuspendLambda;
import app.functions.Function2;
import app.result.ResultUtil;
import mint.woman.female.workout.activity.ui.workout.FinishedActivity;
import suspension.CoroutineScope;

/**
 * Computes the personal-best flag. Any exception is reported as false, the same as "not a best".
 */
public final class LoadFlagCoroutine extends SuspendLambda implements Function2 {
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

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtil.throwOnFailure(obj);
        try {
            result = FinishedActivity.isPersonalBest(this.activity);
        } catch (Throwable th) {
            result = ResultUtil.createFailure(th);
        }
        Object obj2 = result;
        if (obj2 instanceof Failure) {
            // The false fallback is boxed to Boolean, so a failure never escapes as an exception.
            obj2 = false;
        }
        return obj2;
    }
}
