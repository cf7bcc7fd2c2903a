package app.audio;

import app.avatar.ScreenComponents;
import app.exercise.ExerciseCategory;
import app.preview.screen.ClickAction;
import app.ui.actions.ScreenActionHandler;
import mint.woman.female.workout.activity.ui.workout.CategoryDetailActivity;

/**
 * Mode 0 wraps a mode-1 instance in appTheme. Mode 1 draws the level list for the activity's
 * current category and premium state.
 */
public final class CategoryDetailContent implements cb.e_2 {
    public final int mode;
    public final CategoryDetailActivity score;

    public CategoryDetailContent(CategoryDetailActivity p0, int p1) {
        this.mode = p1;
        this.score = p0;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0: {
                Z.r_2 $this$Content_u24lambda_u240_u240 = (Z.r_2) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = CategoryDetailActivity.defaultValue;
                // The body runs only if M(it & 1, (it & 3) != 2) is true; otherwise P() is called
                // and nothing is drawn.
                if ($this$Content_u24lambda_u240_u240.M(it & 1, (it & 3) != 2)) {
                    ScreenComponents.appTheme(false, h0.i_2.d(1253172544, new CategoryDetailContent(this.score, 1), $this$Content_u24lambda_u240_u240), $this$Content_u24lambda_u240_u240, 48);
                } else {
                    $this$Content_u24lambda_u240_u240.P();
                }
                return Pa.t_2.a;
            }
            default: {
                Z.r_2 $this$Content_u24lambda_u240_u240_u240 = (Z.r_2) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = CategoryDetailActivity.defaultValue;
                if ($this$Content_u24lambda_u240_u240_u240.M(it & 1, (it & 3) != 2)) {
                    CategoryDetailActivity activity = this.score;
                    ExerciseCategory category = (ExerciseCategory) activity.categoryState.getValue();
                    boolean premium = ((Boolean) activity.premiumState.getValue()).booleanValue();
                    // A new action is built only when h(activity) is true or J() returns Z.l.a.
                    // Otherwise the object from J() is reused as is.
                    boolean finishChanged = $this$Content_u24lambda_u240_u240_u240.h(activity);
                    Object finishAction = $this$Content_u24lambda_u240_u240_u240.J();
                    Z.V_2 empty = Z.l.a;
                    if (finishChanged || finishAction == empty) {
                        ClickAction action = new ClickAction(0, activity, CategoryDetailActivity.class, "finish", "finish()V", 0, 15);
                        $this$Content_u24lambda_u240_u240_u240.g0(action);
                        finishAction = action;
                    }
                    boolean openChanged = $this$Content_u24lambda_u240_u240_u240.h(activity);
                    Object openAction = $this$Content_u24lambda_u240_u240_u240.J();
                    if (openChanged || openAction == empty) {
                        ScreenActionHandler action = new ScreenActionHandler(1, activity, CategoryDetailActivity.class, "openProgram", "openProgram(Lmint/woman/female/workout/model/ProgramObject;)V", 0, 5);
                        $this$Content_u24lambda_u240_u240_u240.g0(action);
                        openAction = action;
                    }
                    // The casts require the reused finish object to be a cb.a_2 and the open
                    // object a cb.c_2, or a ClassCastException follows.
                    LevelComponents.LevelList(category, premium, (cb.a_2) finishAction, (cb.c_2) openAction, $this$Content_u24lambda_u240_u240_u240, 0);
                } else {
                    $this$Content_u24lambda_u240_u240_u240.P();
                }
                return Pa.t_2.a;
            }
        }
    }
}
