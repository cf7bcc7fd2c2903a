/*
 * Handles clicks in the logout dialog. Mode 1 asks for confirmation in an AlertDialog whose
 * buttons hand off to SignOutClickListener. Mode 0 and every other mode just dismiss the fragment.
 */
package dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import mint.woman.female.workout.R;

public final class LogOutClickListener implements View.OnClickListener {
    public final LogoutDialogFragment dialog;
    public final int mode;

    public LogOutClickListener(LogoutDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                LogoutDialogFragment fragment = this.dialog;
                // The fragment stays open while the confirmation is shown. OK passes mode 0 and
                // Cancel passes mode 1 to SignOutClickListener, which decides what each one does.
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                String message = fragment.getString(R.string.login_out_sure);
                builder.setMessage(message);
                builder.setPositiveButton(fragment.getString(R.string.OK), new SignOutClickListener(fragment, 0));
                builder.setNegativeButton(fragment.getString(R.string.txt_cancel), new SignOutClickListener(fragment, 1));
                builder.show();
                return;

            default:
                this.dialog.dismiss();
        }
    }
}
