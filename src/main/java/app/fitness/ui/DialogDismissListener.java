/*
 * Restarts a rest countdown when a dialog closes, for kind 0 only; other kinds ignore the
 * dismissal.
 */
package app.fitness.ui;

import android.content.DialogInterface;
import android.content.Intent;


/**
 * Kind 0 expects a RestFragment as target; the other kind (FirebaseUI's RecoverPasswordActivity) is left out (leftout/).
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
                // The timer restarts with the fragment's restSeconds only while its view binding
                // exists and it is attached, so a dismissal that arrives after the view was torn
                // down does nothing.
                if (fragment.binding != null && fragment.isAdded()) {
                    fragment.startTimer(fragment.restSeconds);
                }
                break;
            default:
                break;
        }
    }
}
