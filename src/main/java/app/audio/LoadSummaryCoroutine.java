/*
 * Loads two values for FinishedActivity in one coroutine body and returns them together as a Pair:
 * the week days from buildWeekDays and the next workout from pickNextWorkout. Each load is guarded
 * on its own, so a failure in one leaves the other's value intact. create and invoke make a fresh
 * instance for each call.
 */
package app.audio;

import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import mint.woman.female.workout.activity.ui.workout.FinishedActivity;
import kotlinx.coroutines.CoroutineScope;

public final class LoadSummaryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadSummaryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        Object result2;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume carrying a failure is rethrown before either load runs.
        ResultKt.throwOnFailure(obj);
        try {
            // Runs first; pickNextWorkout is still called whether this returns or throws.
            result = FinishedActivity.buildWeekDays(this.activity);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Failure) {
            // Failed week days fall back to EmptyList.INSTANCE, not to null as the next workout
            // does below.
            result = EmptyList.INSTANCE;
        }
        try {
            // A Throwable here is caught separately and does not affect the week days already held
            // in result.
            result2 = FinishedActivity.pickNextWorkout(this.activity);
        } catch (Throwable th2) {
            result2 = ResultKt.createFailure(th2);
        }
        if (result2 instanceof Failure) {
            result2 = null;
        }
        // First is the week days or the empty list, second is the next workout or null.
        return new Pair(result, result2);
    }
}
