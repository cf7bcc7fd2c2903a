/*
 * Builds the history screen's Compose content in two stages: an instance in mode 0 applies the app
 * theme around a new instance of this class in mode 1, and that inner instance, like any non-zero
 * mode, draws the action bar from the activity's uiState.
 */
package app.history;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.avatar.ScreenComponents;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import mint.woman.female.workout.activity.ui.history.HistoryActivity;

public final class HistoryActivityComposable implements Function2 {

    public final int mode;
    public final HistoryActivity activity;

    public HistoryActivityComposable(HistoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Unit result = Unit.INSTANCE;
        HistoryActivity holder = this.activity;
        int mode = this.mode;
        Composer composer2 = (Composer) composer;
        int changed = (Integer) changedFlags;
        switch (mode) {
            case 0:
                int defaultIndex = HistoryActivity.defaultIndex;
                // Apply app theme and set composable content lambda as UI
                if ((changed & 3) != 2 || !composer2.getSkipping()) {
                    // The theme content is this same class in mode 1, which lands in the default
                    // branch below.
                    ScreenComponents.appTheme(false,
                            (Function2) ComposableLambdaKt.composableLambda(composer2, -168894875, true, new HistoryActivityComposable(holder, 1)),
                            composer2, 48);

                } else {
                    composer2.skipToGroupEnd();
                }
                // Return Unit to satisfy Function2
                return result;

            default:
                int defaultIndex2 = HistoryActivity.defaultIndex;
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping; skipToGroupEnd then passes over the group.
                if ((changed & 3) != 2 || !composer2.getSkipping()) {
                    HomeComposables.actionBar(holder.uiState, holder, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                // Return Unit to satisfy Function2
                return result;
        }
    }
}
