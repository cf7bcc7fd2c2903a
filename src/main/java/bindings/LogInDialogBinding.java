package bindings;

import android.view.View;

/** The views of dialog_user_log_in that UserLogInDialog keeps: the close icon and the continue text. */
public final class LogInDialogBinding {
    public View imClose;
    public View tvContinue;
}
