/*
 * Shows R.layout.dialog_feedback as a full-width dialog with no title and a transparent window
 * background. Its submit button is handed to a FeedbackSubmitListener bound to this fragment. The
 * fragment asks to be retained across configuration changes, and onDestroyView clears the dialog's
 * dismiss message while it is retained.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import mint.woman.female.workout.R;

public class FeedbackDialog extends DialogFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_feedback, container, false);
        v.findViewById(R.id.btnSubmitRate).setOnClickListener(new FeedbackSubmitListener(this));
        return v;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is always set, so the retain check in onDestroyView depends only on whether the
        // dialog exists.
        setRetainInstance(true);
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();

        // Drop the dismiss message before the view goes away
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // This is done in onStart, once the dialog's window exists. The dialog then spans the
            // screen width, and its height fits the content.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        @SuppressWarnings("ConstantConditions")
        Window window = dialog.getWindow();
        // requestFeature has to come before the window gets any content, and the window only gets
        // content after onCreateDialog returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
