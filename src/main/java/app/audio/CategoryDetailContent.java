/*
 * Supplies the Compose content of the category detail screen as a function of a Composer and an
 * int of changed flags. Mode 0 wraps a mode-1 instance in ScreenComponents.appTheme. Any other
 * mode reads the activity's categoryState and premiumState and hands them to
 * LevelComponents.LevelList, together with remembered finish and openProgram actions. Both
 * branches return Unit, and the only state they share is the activity held in score.
 */
package app.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.avatar.ScreenComponents;
import app.exercise.ExerciseCategory;
import app.preview.screen.ClickAction;
import app.ui.actions.ScreenActionHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import mint.woman.female.workout.activity.ui.workout.CategoryDetailActivity;

public final class CategoryDetailContent implements Function2 {
    /**
     * Picks the branch in invoke: 0 gives the themed wrapper, and any other value gives the level
     * list.
     */
    public final int mode;
    /**
     * Activity whose state and methods the content reads and refers to; it is passed unchanged to
     * the nested instance.
     */
    public final CategoryDetailActivity score;

    /**
     * The activity comes first and the mode second, so new CategoryDetailContent(score, 1) gives
     * the level-list branch.
     */
    public CategoryDetailContent(CategoryDetailActivity p0, int p1) {
        this.mode = p1;
        this.score = p0;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0: {
                Composer $this$Content_u24lambda_u240_u240 = (Composer) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = CategoryDetailActivity.$stable;
                // The body runs unless (it & 3) == 2 and the composer is skipping; then
                // skipToGroupEnd() is called and nothing is drawn.
                if ((it & 3) != 2 || !$this$Content_u24lambda_u240_u240.getSkipping()) {
                    // A fresh mode-1 instance is handed to rememberComposableLambda with this
                    // composer on each run, and appTheme then draws the level list inside the
                    // theme.
                    ScreenComponents.appTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1253172544, true, new CategoryDetailContent(this.score, 1), $this$Content_u24lambda_u240_u240, 54), $this$Content_u24lambda_u240_u240, 48);
                } else {
                    $this$Content_u24lambda_u240_u240.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer $this$Content_u24lambda_u240_u240_u240 = (Composer) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = CategoryDetailActivity.$stable;
                if ((it & 3) != 2 || !$this$Content_u24lambda_u240_u240_u240.getSkipping()) {
                    CategoryDetailActivity activity = this.score;
                    // Both values are read on each run of this body. categoryState must hold an
                    // ExerciseCategory and premiumState a non-null Boolean, or the cast or the
                    // unboxing throws.
                    ExerciseCategory category = (ExerciseCategory) activity.categoryState.getValue();
                    boolean premium = ((Boolean) activity.premiumState.getValue()).booleanValue();
                    // A new action is built only when changedInstance(activity) is true or
                    // rememberedValue() returns Composer.Empty.
                    // Otherwise the object from rememberedValue() is reused as is.
                    boolean finishChanged = $this$Content_u24lambda_u240_u240_u240.changedInstance(activity);
                    Object finishAction = $this$Content_u24lambda_u240_u240_u240.rememberedValue();
                    // Composer.Empty is what rememberedValue returns for a slot that has never
                    // been written, so the first composition builds both actions.
                    Object empty = Composer.Companion.getEmpty();
                    if (finishChanged || finishAction == empty) {
                        // Built from the activity, its class, and the name and descriptor of
                        // finish(), which takes no arguments; the stored object must work as a
                        // Function0 for LevelList.
                        ClickAction action = new ClickAction(0, activity, CategoryDetailActivity.class, "finish", "finish()V", 0, 15);
                        $this$Content_u24lambda_u240_u240_u240.updateRememberedValue(action);
                        finishAction = action;
                    }
                    // This remember block must stay after the first one, because each
                    // rememberedValue call reads the composer's next slot. Swapping or dropping a
                    // block would feed one block's stored object into the other's cast.
                    boolean openChanged = $this$Content_u24lambda_u240_u240_u240.changedInstance(activity);
                    Object openAction = $this$Content_u24lambda_u240_u240_u240.rememberedValue();
                    if (openChanged || openAction == empty) {
                        // Refers to openProgram, which takes one ProgramObject. That is why this
                        // object is passed on as a Function1.
                        ScreenActionHandler action = new ScreenActionHandler(1, activity, CategoryDetailActivity.class, "openProgram", "openProgram(Lmint/woman/female/workout/model/ProgramObject;)V", 0, 5);
                        $this$Content_u24lambda_u240_u240_u240.updateRememberedValue(action);
                        openAction = action;
                    }
                    // The casts require the reused finish object to be a Function0 and the open
                    // object a Function1, or a ClassCastException follows.
                    LevelComponents.INSTANCE.LevelList(category, premium, (Function0) finishAction, (Function1) openAction, $this$Content_u24lambda_u240_u240_u240, 0);
                } else {
                    $this$Content_u24lambda_u240_u240_u240.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
