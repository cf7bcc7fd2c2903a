/*
 * Wraps a float and a callback as a no-argument action. Calling it passes the value to the
 * callback and returns Unit. Mode code 0 passes the value negated; any other code passes it
 * unchanged.
 */
package app.weight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FloatSignAction implements Function0 {
    public final int switching;
    public final Function1 onValueChange;
    public final float value;

    public FloatSignAction(Function1 callback1, float f, int i) {
        this.switching = i;
        this.onValueChange = callback1;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        // Example: with value 2.5, mode 0 reports -2.5 and mode 1 reports 2.5.
        switch (this.switching) {
            case 0:
                this.onValueChange.invoke(Float.valueOf(-this.value));
                return Unit.INSTANCE;
            default:
                this.onValueChange.invoke(Float.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
