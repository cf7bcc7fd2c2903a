package app.audio;

import app.lang.BodyRegion;
import app.lang.Failure;
import app.lang.Unit;
import app.collections.NullValue;
import app.resume.Continuation;
import app.continuation.CoroutineSingletons;
import app.coroutine.SuspendLambda;
import app.functions.Function2;
import app.result.ResultUtil;
import mint.woman.female.workout.activity.ui.workout.FinishedActivity;
import suspension.CoroutineScope;

/**
 * Loads week days and the next workout in separate try blocks, so one failing does not lose the
 * other.
 */
public final class LoadSummaryCoroutine extends SuspendLambda implements Function2 {
    public final FinishedActivity activity;
    public Object scope;

    public LoadSummaryCoroutine(FinishedActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadSummaryCoroutine loadSummaryCoroutine = new LoadSummaryCoroutine(this.activity, continuation);
        loadSummaryCoroutine.scope = obj;
        return loadSummaryCoroutine;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadSummaryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        Object result2;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtil.throwOnFailure(obj);
        try {
            result = FinishedActivity.buildWeekDays(this.activity);
        } catch (Throwable th) {
            result = ResultUtil.createFailure(th);
        }
        if (result instanceof Failure) {
            // Failed week days fall back to NullValue.INSTANCE, not to null as the next workout
            // does below.
            result = NullValue.INSTANCE;
        }
        try {
            result2 = FinishedActivity.pickNextWorkout(this.activity);
        } catch (Throwable th2) {
            result2 = ResultUtil.createFailure(th2);
        }
        if (result2 instanceof Failure) {
            // A failed pick becomes plain null.
            result2 = null;
        }
        // First is the week days or NullValue, second is the next workout or null.
        return new BodyRegion(result, result2);
    }
}
