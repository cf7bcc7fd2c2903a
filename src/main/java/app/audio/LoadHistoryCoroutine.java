package app.audio;

import app.lang.Failure;
import app.lang.Unit;
import app.resume.Continuation;
import app.continuation.CoroutineSingletons;
import app.coroutine.SuspendLambda;
import app.session.SessionAdapter;
import app.functions.Function2;
import app.result.ResultUtil;
import mint.woman.female.workout.activity.ui.workout.FinishedActivity;
import mint.woman.female.workout.utils.HistoryDatabase;
import suspension.CoroutineScope;

/**
 * Computes the streak from the history DAO. Any exception becomes a null result instead of
 * propagating.
 */
public final class LoadHistoryCoroutine extends SuspendLambda implements Function2 {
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

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given scope and runs it at once with
        // Unit.
        return ((LoadHistoryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming value is a failure. With no suspension point, only the initial
        // Unit ever arrives here.
        ResultUtil.throwOnFailure(obj);
        try {
            result = new SessionAdapter(HistoryDatabase.getInstance(this.activity).historyDao(), 4).computeStreak();
        } catch (Throwable th) {
            result = ResultUtil.createFailure(th);
        }
        // A thrown error yields null, so the caller sees null and never the exception.
        return result instanceof Failure ? null : result;
    }
}
