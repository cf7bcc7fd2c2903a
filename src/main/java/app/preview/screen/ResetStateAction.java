/*
 * Clears a LazyListHolder's selection: invoking it sets the selected index state to null and the
 * pixel offset state to 0. Mode 0, mode 1 and every other mode run these same two steps, so the
 * mode value never changes the outcome.
 */
package app.preview.screen;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ResetStateAction implements Function0 {
    public final int mode;
    public final LazyListHolder state;

    public ResetStateAction(LazyListHolder state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override public final Object invoke() {
        int mode=this.mode;
        switch (mode){
            case 0:
            default:
            {
                this.state.getSelectedIndex().setValue(null);
                this.state.getOffsetPx().setFloatValue(0.0f);
                return Unit.INSTANCE;
            }
            case 1:
            {
                this.state.getSelectedIndex().setValue(null);
                this.state.getOffsetPx().setFloatValue(0.0f);
                return Unit.INSTANCE;
            }
        }
    }
}
