/*
 * Calls computeStreak on a SessionAdapter over the history DAO for FinishedActivity inside a
 * coroutine, returning null instead of throwing when anything fails. Each invoke builds a new
 * instance through create, with the given scope and continuation, and runs it once with Unit.
 */
package app.audio;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.session.SessionAdapter;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import mint.woman.female.workout.activity.ui.workout.FinishedActivity;
import mint.woman.female.workout.utils.HistoryDatabase;
import kotlinx.coroutines.CoroutineScope;

public final class LoadHistoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FinishedActivity activity;
    public Object scope;

    public LoadHistoryCoroutine(FinishedActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadHistoryCoroutine loadHistoryCoroutine = new LoadHistoryCoroutine(this.activity, continuation);
        loadHistoryCoroutine.scope = obj;
        return loadHistoryCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadHistoryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, outside the try, so it is not turned into null.
        ResultKt.throwOnFailure(obj);
        try {
            // Getting the database and its DAO, building the adapter and computing all sit in one
            // try, so a failure at any step gives the same null.
            result = new SessionAdapter(HistoryDatabase.getInstance(this.activity).historyDao(), 4).computeStreak();
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Null covers every failure as well as any null that computeStreak itself returns; a
        // successful value passes through unchanged.
        return result instanceof Failure ? null : result;
    }
}
