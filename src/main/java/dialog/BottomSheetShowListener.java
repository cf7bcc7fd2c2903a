/*
 * Sizes and expands a bottom-sheet dialog when it appears, then starts the owning
 * SpeedDialogFragment's video. It is the dialog's show listener and reads the owner's activity for
 * screen metrics, so it must only run while the fragment is attached.
 */
package dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import mint.woman.female.workout.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final SpeedDialogFragment owner;

    public BottomSheetShowListener(SpeedDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface di) {
        SpeedDialogFragment fragment = this.owner;
        // The shown dialog must be a BottomSheetDialog, or this cast fails.
        FrameLayout bottomSheet = ((BottomSheetDialog) di).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Expand the sheet to 90% of the screen height
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) fragment.requireActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The cast to int truncates toward zero: a screen 2400 pixels tall gives a sheet 2160
        // pixels tall.
        int height = (int) (((float) displayMetrics.heightPixels) * 0.9F);
        if (layoutParams != null) {
            layoutParams.height = height;
        }
        bottomSheet.setLayoutParams(layoutParams);
        // 3 is BottomSheetBehavior.STATE_EXPANDED, which opens the sheet fully instead of at its
        // peek height.
        behavior.setState(3);
        // Video setup comes after the sizing and runs again on every show.
        fragment.setupVideo();
    }
}
