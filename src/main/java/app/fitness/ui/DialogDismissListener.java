package app.fitness.ui;

import android.content.DialogInterface;
import android.content.Intent;

import auth.AuthActivityBase;

import com.firebase.ui.auth.ui.email.RecoverPasswordActivity;

/**
 * Kind 0 expects a RestFragment as target; any other kind expects a RecoverPasswordActivity.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Object owner = this.target;
        switch (kind) {
            case 0:
                RestFragment fragment = (RestFragment) owner;
                // The dialog may close after the view is gone or the fragment is detached; the
                // rest timer restarts only while both hold.
                if (fragment.binding != null && fragment.isAdded()) {
                    fragment.startTimer(fragment.restSeconds);
                }
                break;
            default:
                int code = RecoverPasswordActivity.d0;
                AuthActivityBase activity = (RecoverPasswordActivity) owner;
                activity.getClass();
                // -1 is Activity.RESULT_OK.
                activity.finishWithResult(new Intent(), -1);
                break;
        }
    }
}
