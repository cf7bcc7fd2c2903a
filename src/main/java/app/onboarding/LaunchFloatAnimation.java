/*
 * Each time the lambda receives a float, it launches one SliderSnapCoroutine in the captured
 * scope. The coroutine gets the captured animatable, the bounds and the counts, with the received
 * float placed between the two bounds.
 */
package app.onboarding;

import animation.Animatable;
import suspension.CoroutineScope;
import suspension.DelayUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Launches a {@link SliderSnapCoroutine} with the received float value.
 */
public final class LaunchFloatAnimation implements Function1 {
    public final int durationMs;
    public final Animatable animatable;
    public final float startValue;
    public final int repeatCount;
    public final float endValue;
    public final CoroutineScope scope;

    @Override
    public final Object invoke(Object value) {
        // The argument must be a non-null Float. Any other type fails the cast, and null fails
        // unboxing with NullPointerException.
        float total = (Float) value;
        int i = this.durationMs;
        int remaining = this.repeatCount;
        DelayUtil.launch(this.scope, null, null, new SliderSnapCoroutine(this.animatable, this.startValue, total, this.endValue, i, remaining, null), 3); 
        return Unit.INSTANCE; 
    }

    /**
     * The constructor takes startValue and endValue third and fourth, followed by durationMs and
     * repeatCount. SliderSnapCoroutine receives the animatable, startValue, the received value,
     * endValue, durationMs and repeatCount, in that order.
     */
    public LaunchFloatAnimation(CoroutineScope scope, Animatable animatable, float frameCount, float duration, int elapsed, int cameraDistance) {
        this.scope = scope;
        this.animatable = animatable;
        this.startValue = frameCount;
        this.endValue = duration;
        this.durationMs = elapsed;
        this.repeatCount = cameraDistance;
    }
}
