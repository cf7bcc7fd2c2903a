package app.preview.screen;

import cb.Function2;
import Pa.Unit;
import Z.Composer;

/**
 * Draws the number picker again for the captured workout, group and index.
 */
public final class ScreenStateLambda implements Function2 {
    public final int workoutId;
    public final int groupId;
    public final int index;
    public final l0.q_2 state;

    public ScreenStateLambda(int workoutId, int groupId, int index, l0.q_2 state, int flags) {
        this.workoutId = workoutId;
        this.groupId = groupId;
        this.index = index;
        this.state = state;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A fixed constant is used here, so every redraw passes the same value whatever the
        // constructor received.
        int iZ = Z.b_2.z(3073);
        PreviewComposables.NumberPicker(this.workoutId, this.groupId, this.index, this.state, composer, iZ);
        return Unit.INSTANCE;
    }
}
