/*
 * A one-shot suspend lambda that fills in a missing target weight. invoke builds a fresh instance
 * through create and runs its body at once. The body reads the view model's target-weight state
 * and unit setting, then writes a rounded value back into that same state.
 */
package app.onboarding;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import androidx.compose.runtime.MutableIntState;

/**
 * Fills the target weight from the goal weight when none is set yet,
 * converting kilograms to pounds for non-metric users.
 */
public final class WeightUnitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardViewModel $repository;

    @Override
    public final Object invokeSuspend(Object $result) {
        Object obj;
        boolean metric;
        obj = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        OnboardViewModel repository = this.$repository;
        MutableIntState targetWeight = repository.getTargetWeight();
        // Only a value of zero or less is replaced, so a positive target already set is kept. The
        // goal weight is read from the view model at that moment.
        if (targetWeight.getValue() <= 0) {
            metric = repository.isMetric();
            float fl = repository.goalWeight();
            if (!metric) {
                // Example: a goal of 60 for a non-metric user gives 132.277, which rounds to 132,
                // while a metric user gets 60.
                fl = fl * 2.20462f;
            }
            targetWeight.setValue(MathKt.roundToInt(fl));
        }
        return Unit.INSTANCE; 
    }

    public WeightUnitCoroutine(OnboardViewModel $repository, Continuation completion) {
        super(2, completion);
        this.$repository = $repository;
    }

    /**
     * Builds a fresh instance bound to the same view model and ignores the value argument.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WeightUnitCoroutine(this.$repository, completion);
    }

    /**
     * Runs the body straight away with Unit as the result. The first argument must cast to
     * CoroutineScope, though nothing else uses it.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        WeightUnitCoroutine coroutine = (WeightUnitCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
