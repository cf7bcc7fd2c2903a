package dialog;

import android.view.View;
import android.widget.Toast;

import mint.woman.female.workout.R;

/**
 * The submit button of FeedbackDialog: thanks the user and closes the dialog.
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackDialog dialog;

    public FeedbackSubmitListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(dialog.requireContext(), R.string.txt_feedback_thanks, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
