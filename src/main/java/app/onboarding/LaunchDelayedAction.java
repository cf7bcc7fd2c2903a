/*
 * Runs a captured callback with a captured int, then starts a scroll job in the captured coroutine
 * scope. The job receives the delay, the pager state, the step count and the state holder. Nothing
 * waits for the launched job.
 */
package app.onboarding;

import suspension.CoroutineScope;
import suspension.DelayUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import pager.PagerState;
import runtime.Callback;

/**
 * Passes the captured value to the action, then launches a
 * {@link CenterFocusScrollJob}.
 */
public final class LaunchDelayedAction implements Function0 {
    public final float delay;
    public final Function1 action;
    public final Callback stateHolder;
    public final int value;
    public final CoroutineScope scope;
    public final PagerState animation;
    public final int steps;

    @Override
    public final Object invoke() {
        // The action runs synchronously with the boxed value, so it has returned before the scroll
        // job is created and launched.
        Integer valueBoxed = this.value;
        this.action.invoke(valueBoxed);
        DelayUtil.launch(this.scope, null, null, new CenterFocusScrollJob(this.delay, this.animation, this.steps, this.stateHolder, null), 3); 
        return Unit.INSTANCE; 
    }

    /**
     * The constructor argument names do not match the fields they fill; the assignments below are
     * the real mapping. For example, the int second argument becomes value and the float fourth
     * argument becomes delay.
     */
    public LaunchDelayedAction(Function1 distance, int cameraDistance, CoroutineScope scale, float height, PagerState spacingAnim, int duration, Callback holder) {
        this.action = distance;
        this.value = cameraDistance;
        this.scope = scale;
        this.delay = height;
        this.animation = spacingAnim;
        this.steps = duration;
        this.stateHolder = holder;
    }
}
