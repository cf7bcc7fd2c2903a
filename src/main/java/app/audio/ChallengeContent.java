package app.audio;

import app.avatar.ScreenComponents;
import app.challenge.ui.ChallengeScreens;
import app.challenge.ui.ChallengeState;
import app.preview.screen.ClickAction;
import app.signin.HistoryDao;
import app.ui.actions.ScreenActionHandler;
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity;

/**
 * Modes: 0 wraps mode 1 in appTheme, 1 builds the progress panel, 2 calls Content with 0. Modes 3
 * and default call Content with Z.b_2.z(1) and run without the bit check.
 */
public final class ChallengeContent implements cb.e_2 {
    public final int dailyState;
    public final ChallengeActivity activity;

    public ChallengeContent(ChallengeActivity p0, int p1) {
        this.dailyState = p1;
        this.activity = p0;
    }

    /**
     * p1 is ignored here; the mode comes from p2.
     */
    public ChallengeContent(ChallengeActivity p0, int p1, int p2) {
        this.dailyState = p2;
        this.activity = p0;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.dailyState) {
            case 0: {
                Z.r_2 $this$Content_u24lambda_u240_u240 = (Z.r_2) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = ChallengeActivity.defaultValue;
                // The body runs only if M(it & 1, (it & 3) != 2) is true; otherwise P() is called.
                if ($this$Content_u24lambda_u240_u240.M(it & 1, (it & 3) != 2)) {
                    ScreenComponents.appTheme(false, h0.i_2.d(-157895026, new ChallengeContent(this.activity, 1), $this$Content_u24lambda_u240_u240), $this$Content_u24lambda_u240_u240, 48);
                } else {
                    $this$Content_u24lambda_u240_u240.P();
                }
                return Pa.t_2.a;
            }
            case 1: {
                Z.r_2 $this$Content_u24lambda_u240_u240_u240 = (Z.r_2) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = ChallengeActivity.defaultValue;
                if ($this$Content_u24lambda_u240_u240_u240.M(1 & it, (it & 3) != 2)) {
                    ChallengeActivity activity = this.activity;
                    ChallengeState state = (ChallengeState) activity.progressState.getValue();
                    // Each of the five actions is built only when h(activity) is true or J()
                    // returns Z.l.a; otherwise the object from J() is reused.
                    boolean finishChanged = $this$Content_u24lambda_u240_u240_u240.h(activity);
                    Object finishAction = $this$Content_u24lambda_u240_u240_u240.J();
                    Z.V_2 empty = Z.l.a;
                    if (finishChanged || finishAction == empty) {
                        ClickAction action = new ClickAction(0, activity, ChallengeActivity.class, "finish", "finish()V", 0, 16);
                        $this$Content_u24lambda_u240_u240_u240.g0(action);
                        finishAction = action;
                    }
                    boolean goDayChanged = $this$Content_u24lambda_u240_u240_u240.h(activity);
                    Object goDayAction = $this$Content_u24lambda_u240_u240_u240.J();
                    if (goDayChanged || goDayAction == empty) {
                        ScreenActionHandler action = new ScreenActionHandler(1, activity, ChallengeActivity.class, "goDay", "goDay(I)V", 0, 6);
                        $this$Content_u24lambda_u240_u240_u240.g0(action);
                        goDayAction = action;
                    }
                    boolean restartChanged = $this$Content_u24lambda_u240_u240_u240.h(activity);
                    Object restartAction = $this$Content_u24lambda_u240_u240_u240.J();
                    if (restartChanged || restartAction == empty) {
                        ClickAction action = new ClickAction(0, activity, ChallengeActivity.class, "restartProgress", "restartProgress()V", 0, 17);
                        $this$Content_u24lambda_u240_u240_u240.g0(action);
                        restartAction = action;
                    }
                    boolean progressDialogChanged = $this$Content_u24lambda_u240_u240_u240.h(activity);
                    Object progressDialogAction = $this$Content_u24lambda_u240_u240_u240.J();
                    if (progressDialogChanged || progressDialogAction == empty) {
                        ClickAction action = new ClickAction(0, activity, ChallengeActivity.class, "showDialogSetProgress", "showDialogSetProgress()V", 0, 18);
                        $this$Content_u24lambda_u240_u240_u240.g0(action);
                        progressDialogAction = action;
                    }
                    boolean editChanged = $this$Content_u24lambda_u240_u240_u240.h(activity);
                    Object editAction = $this$Content_u24lambda_u240_u240_u240.J();
                    if (editChanged || editAction == empty) {
                        ClickAction action = new ClickAction(0, activity, ChallengeActivity.class, "openEdit", "openEdit()V", 0, 19);
                        $this$Content_u24lambda_u240_u240_u240.g0(action);
                        editAction = action;
                    }
                    // HistoryDao takes finish, goDay, restart, set-progress dialog and edit, in
                    // that order. goDay is the only cb.c_2, matching goDay(I)V. The nested content
                    // is a mode-2 instance.
                    ChallengeScreens.progressPanel(state, new HistoryDao((cb.a_2) finishAction, (cb.c_2) goDayAction, (cb.a_2) restartAction, (cb.a_2) progressDialogAction, (cb.a_2) editAction), h0.i_2.d(576952972, new ChallengeContent(activity, 2), $this$Content_u24lambda_u240_u240_u240), $this$Content_u24lambda_u240_u240_u240, 384);
                } else {
                    $this$Content_u24lambda_u240_u240_u240.P();
                }
                return Pa.t_2.a;
            }
            case 2: {
                Z.r_2 $this$appTheme_u24lambda_u240_u240_u240_u240 = (Z.r_2) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = ChallengeActivity.defaultValue;
                if ($this$appTheme_u24lambda_u240_u240_u240_u240.M(1 & it, (it & 3) != 2)) {
                    this.activity.Content(0, $this$appTheme_u24lambda_u240_u240_u240_u240);
                } else {
                    $this$appTheme_u24lambda_u240_u240_u240_u240.P();
                }
                return Pa.t_2.a;
            }
            case 3: {
                Z.r_2 $this$appTheme_u24lambda_u240_u240_u240_u240_u240 = (Z.r_2) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = ChallengeActivity.defaultValue;
                // No M check here, so Content always runs.
                this.activity.Content(Z.b_2.z(1), $this$appTheme_u24lambda_u240_u240_u240_u240_u240);
                return Pa.t_2.a;
            }
            default: {
                Z.r_2 $this$appTheme_u24lambda_u240_u240_u240_u240_u240_u240 = (Z.r_2) p0;
                int it = ((Integer) p1).intValue();
                int defaultValue = ChallengeActivity.defaultValue;
                this.activity.Content(Z.b_2.z(1), $this$appTheme_u24lambda_u240_u240_u240_u240_u240_u240);
                return Pa.t_2.a;
            }
        }
    }
}
