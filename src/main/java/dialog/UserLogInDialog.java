/*
 * Shows a bottom-sheet login prompt. Its close icon dismisses the sheet and its continue button
 * starts Google sign-in through DialogClickListener. The host is captured as a UserUpdateCallback
 * in onAttach and cleared when the view is destroyed. The view is checked child by child into a
 * LogInDialogBinding before onViewCreated attaches the listeners.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.LogInDialogBinding;
import mint.woman.female.workout.R;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import user.UserUpdateCallback;

public class UserLogInDialog extends BottomSheetDialogFragment {

    public LogInDialogBinding binding;
    public UserUpdateCallback callback;

    @Override
    public final void onDestroyView() {

        super.onDestroyView();
        // With the callback cleared, a later continue click skips sign-in and only dismisses the
        // sheet.
        this.callback = null;
    }

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);

        // The host must implement UserUpdateCallback; any other context fails at once with a
        // RuntimeException naming that context.
        if (context instanceof UserUpdateCallback) {
            this.callback = (UserUpdateCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserUpdateCallback");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and not attached, and the root itself is
        // returned as the fragment's view.
        View root = this.getLayoutInflater().inflate(R.layout.dialog_user_log_in, null, false);
        // missingId always holds the ID currently being checked, so the exception below names the
        // first required view that was not found.
        int missingId = R.id.im_close;
        ImageView imClose = (ImageView) ViewBindings.findChildViewById(root, missingId);
        if (imClose != null) {
            missingId = R.id.im_google;
            ImageView imGoogle = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (imGoogle != null) {
                missingId = R.id.tv_back_up_intro;
                TextView tvBackUpIntro = (TextView) ViewBindings.findChildViewById(root, missingId);
                if (tvBackUpIntro != null) {
                    missingId = R.id.tv_back_up_set;
                    TextView tvBackUpSet = (TextView) ViewBindings.findChildViewById(root, missingId);
                    if (tvBackUpSet != null) {
                        missingId = R.id.tv_continue;

                        TextView tvContinue = (TextView) ViewBindings.findChildViewById(root, missingId);
                        if (tvContinue != null) {

                            // The root is cast, so the layout's top element must be a
                            // ConstraintLayout.
                            ConstraintLayout layout = (ConstraintLayout) root;
                            LogInDialogBinding dialogBinding = new LogInDialogBinding();
                            dialogBinding.imClose = imClose;
                            dialogBinding.tvContinue = tvContinue;
                            // Only the close icon and the continue text are stored; the other
                            // three views are checked for presence but not kept.
                            binding = dialogBinding;

                            return layout;
                        }
                    }
                }
            }
        }

        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Relies on the binding set in onCreateView. Mode 0 goes to the close icon and mode 1 to the
     * continue button.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((ImageView) binding.imClose).setOnClickListener(new DialogClickListener(this, 0));
        ((TextView) binding.tvContinue).setOnClickListener(new DialogClickListener(this, 1));
    }
}
