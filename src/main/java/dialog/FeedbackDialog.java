package dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import mint.woman.female.workout.R;

/**
 * Shown by RatingClickListener for ratings 1 to 4, with one submit control.
 */
public class FeedbackDialog extends k2.m_2 {

    @Override
    public final View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_feedback, container, false);
        v.findViewById(R.id.btnSubmitRate).setOnClickListener(new D7.g_2(this, 6));
        return v;
    }

    @Override
    public final void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
        h0();
    }

    @Override
    public final void N() {
        Dialog dialog = G0;

        // Drop the dismiss message before the view goes away
        if (dialog != null && x()) {
            dialog.setDismissMessage(null);
        }

        super.N();
    }

    /**
     * Runs on every start, so each time the dialog is shown again it gets full width, content
     * height and a clear background.
     */
    @Override
    public final void U() {
        super.U();

        final Dialog dialog = G0;
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public final Dialog p0(Bundle savedInstanceState) {
        Dialog dialog = super.p0(savedInstanceState);

        // getWindow() is not null-checked. A dialog without a window fails here.
        @SuppressWarnings("ConstantConditions")
        Window window = dialog.getWindow();
        // Must come before any content is set on the window.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
