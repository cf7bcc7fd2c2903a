/*
 * Holds every argument of one DraggableSlider call so the composition can make that call again on
 * recomposition. invoke replays the call with the Composer it receives and passes the captured
 * fields in the same order the constructor takes them.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUtils;
import runtime.Composer;
import ui.Modifier;

/**
 * Composable lambda that redraws the draggable slider with the captured arguments.
 */
public final class ComposableWrapper implements Function2 {
    public final int value;
    public final int minValue;
    public final int maxValue;
    public final boolean enabled;
    public final int step;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final int label;
    public final float size;
    public final Integer icon;
    public final Function1 onValueChangeFinished;
    /**
     * On each replay this value goes through ComposeUtils.updateChangedFlags with bit 1 set; the
     * stored field itself never changes.
     */
    public final int changedFlags;
    /**
     * DraggableSlider receives this value unchanged as its last argument.
     */
    public final int defaultFlags;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the first argument is read. It must be a Composer, or the cast throws
        // ClassCastException; the second argument is ignored.
        Composer comp = (Composer) p1;
        int changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        OnboardingComposables.DraggableSlider(this.value, this.minValue, this.maxValue, this.enabled, this.step, this.onValueChange, this.modifier, this.label, this.size, this.icon, this.onValueChangeFinished, comp, changed, this.defaultFlags);
        return Unit.INSTANCE; 
    }

    public ComposableWrapper(int value, int minValue, int maxValue, boolean enabled, int step, Function1 onValueChange, Modifier modifier, int label, float size, Integer icon, Function1 onValueChangeFinished, int changedFlags, int defaultFlags) {
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.enabled = enabled;
        this.step = step;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.label = label;
        this.size = size;
        this.icon = icon;
        this.onValueChangeFinished = onValueChangeFinished;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
