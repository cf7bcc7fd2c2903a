/*
 * Turns a received progress value into a rounded, clamped animation target and hands it to a
 * coroutine launched separately. A caller invokes the lambda with three arguments. invoke copies
 * the captured settings into a fresh instance, stores the progress on it and runs invokeSuspend at
 * once. invokeSuspend computes the target from the animatable's current value, then launches
 * AnimateFlagCoroutine in the captured scope without waiting for it.
 */
package app.onboarding;

import animation.Animatable;
import animation.AnimationKt;
import suspension.CoroutineScope;
import suspension.DelayUtil;
import app.tasks.ModifierExtKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.math.MathKt;
import runtime.Callback;

/**
 * Maps the received progress onto the animatable's range, clamps the
 * rounded result and launches an {@link AnimateFlagCoroutine} towards it.
 */
public final class AnimatedFloatCoroutine extends SuspendLambda implements Function3 {
    public final float scale;
    public final Animatable animatable;
    public final Callback stateHolder;
    public final int minValue;
    public final float maxValue;
    /**
     * This is the only mutable field: the constructor leaves it unset, and invoke writes it on the
     * new instance before invokeSuspend reads it.
     */
    public float progress;
    public final int maxSteps;
    public final CoroutineScope scope;

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Only the second argument is read as data, and it must be a Number. The third argument is
        // the continuation given to the new instance, and the first is ignored.
        float progress = ((Number) p1).floatValue();
        AnimatedFloatCoroutine anim = new AnimatedFloatCoroutine(this.maxValue, this.scale, this.animatable, this.minValue, this.maxSteps, this.scope, this.stateHolder, (Continuation) p2);
        anim.progress = progress;
        Unit unit = Unit.INSTANCE;
        anim.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        float fraction = this.progress;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Worked example: maxValue 100, progress 0.5 and scale 2 give raw 25. A scale of zero
        // gives an infinite or NaN value, because float division does not throw.
        float raw = this.maxValue * fraction / this.scale;
        float interpolated = AnimationKt.interpolate(AnimationKt.easingCurve(2), ((Number) this.animatable.getValue()).floatValue(), raw);
        // The eased value is rounded to an int before ModifierExtKt.clampStep bounds it with
        // minValue and maxSteps. AnimateFlagCoroutine receives both the clamped target and the
        // unclamped raw value.
        float overshoot = ModifierExtKt.clampStep(MathKt.roundToInt(interpolated), this.minValue, this.maxSteps); 
        DelayUtil.launch(this.scope, null, null, new AnimateFlagCoroutine(this.animatable, overshoot, raw, this.stateHolder, null), 3); 
        return Unit.INSTANCE; 
    }

    public AnimatedFloatCoroutine(float distance, float cameraDistance, Animatable height, int ignorePadding, int heightAnim, CoroutineScope spacingAnim, Callback holder, Continuation duration) {
        super(3, duration);
        this.maxValue = distance;
        this.scale = cameraDistance;
        this.animatable = height;
        this.minValue = ignorePadding;
        this.maxSteps = heightAnim;
        this.scope = spacingAnim;
        this.stateHolder = holder;
    }
}
