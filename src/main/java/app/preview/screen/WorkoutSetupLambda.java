/*
 * Adapts a call to PreviewComposables.ActionRow into a two-argument function taking a Composer and
 * an Integer whose value is ignored. The set id, step, position, the header, footer and enabled
 * switches, the activity and the modifier captured at construction are all passed through
 * unchanged.
 */
package app.preview.screen;

import app.exercise.ActionStep;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;
import kotlin.Unit;

public final class WorkoutSetupLambda implements Function2 {
    public final int setId;
    public final ActionStep step;
    public final int position;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean enabled;
    public final PreviewActivity activity;
    public final Modifier state;
    public final int flags;

    public WorkoutSetupLambda(int setId, ActionStep step, int position, boolean showHeader, boolean showFooter, boolean enabled, PreviewActivity activity, Modifier state, int flags) {
        this.setId = setId;
        this.step = step;
        this.position = position;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.enabled = enabled;
        this.activity = activity;
        this.state = state;
        this.flags = flags;
    }

    @Override public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured flags are ORed with 1 and passed through updateChangedFlags before
        // ActionRow receives them along with the composer.
        int iZ = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PreviewComposables.INSTANCE.ActionRow(this.setId, this.step, this.position, this.showHeader, this.showFooter, this.enabled, this.activity, this.state, composer, iZ);
        return Unit.INSTANCE;
    }
}
