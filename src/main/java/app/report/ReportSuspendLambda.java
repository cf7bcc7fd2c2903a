/*
 * Coroutine body that reads every record from a HistoryDao through loadAll and returns the result
 * of Kotlin's toList on it. invoke builds a fresh instance through create for each call and runs
 * it at once. The body finishes in a single step and never returns the suspended marker.
 */
package app.report;

import app.signin.HistoryDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ReportSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HistoryDao flow;

    public ReportSuspendLambda(HistoryDao dao, Continuation continuation) {
        super(2, continuation);
        this.flow = dao;
    }

    /**
     * Each new coroutine gets its own instance holding the same DAO; the scope argument is not
     * kept.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportSuspendLambda(this.flow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // When resumed with a failed Result, the failure is rethrown here before loadAll runs.
        kotlin.ResultKt.throwOnFailure(obj);
        return kotlin.collections.CollectionsKt.toList(this.flow.loadAll());
    }
}
