/*
 * Composable-function wrapper that captures the sixteen arguments of an entry field and replays
 * them into HomeComposables.entryContent whenever the composer invokes it. The arguments include
 * the label, optional bounds, step, size, count and three callbacks. Both branches of the mode
 * switch issue the same call with the same fixed changed-flags value, so the mode code does not
 * alter behavior. The constructor's second-to-last integer is not stored.
 */
package app.weight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.runtime.ComposeUtils;

public final class WeightEntryLambda implements Function2 {
    public final int switching;
    public final boolean allowEmpty;
    public final int count;
    public final int digits;
    public final boolean enabled;
    public final float height;
    public final String label;
    /**
     * Nullable bound, unlike step and threshold, which are primitive floats. A null bound is
     * passed through to entryContent as is.
     */
    public final Float maxValue;
    public final Float minValue;
    public final Function1 onCancel;
    public final Function1 onChange;
    public final Function0 onDone;
    public final boolean readOnly;
    public final float step;
    public final float threshold;
    public final boolean visible;
    public final float width;

    /**
     * Parameters arrive in the same order entryContent takes them, except the final two integers:
     * i3 is dropped and i4 selects the branch.
     */
    public WeightEntryLambda(String str, boolean z, Float f, Float f2, float f3, float f4, int i, boolean z2, boolean z3, boolean z4, float f5, float f6, int i2, Function0 action, Function1 callback1, Function1 callback12, int i3, int i4) {
        this.switching = i4;
        this.label = str;
        this.allowEmpty = z;
        this.minValue = f;
        this.maxValue = f2;
        this.step = f3;
        this.threshold = f4;
        this.digits = i;
        this.enabled = z2;
        this.readOnly = z3;
        this.visible = z4;
        this.width = f5;
        this.height = f6;
        this.count = i2;
        this.onDone = action;
        this.onCancel = callback1;
        this.onChange = callback12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching) {
            case 0:
                Z.r_2 composer = (Z.r_2) obj;
                ((Integer) obj2).intValue();
                // The same constant is passed in both branches, so every call from this wrapper
                // reports identical changed flags.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(115015681);
                HomeComposables.entryContent(this.label, this.allowEmpty, this.minValue, this.maxValue, this.step, this.threshold, this.digits, this.enabled, this.readOnly, this.visible, this.width, this.height, this.count, this.onDone, this.onCancel, this.onChange, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Z.r_2 composer2 = (Z.r_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(115015681);
                HomeComposables.entryContent(this.label, this.allowEmpty, this.minValue, this.maxValue, this.step, this.threshold, this.digits, this.enabled, this.readOnly, this.visible, this.width, this.height, this.count, this.onDone, this.onCancel, this.onChange, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
