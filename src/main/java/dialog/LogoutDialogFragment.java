/*
 * Bottom sheet that shows the signed-in Firebase user's photo, name and email and offers close,
 * logout and cancel actions. onAttach takes the host as a UserUpdateCallback and onCreate sets the
 * sheet style. onCreateView inflates the layout and builds binding by hand from seven views.
 * onViewCreated then fills the texts and wires one LogOutClickListener per button, with modes 0 to
 * 2.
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

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import user.UserUpdateCallback;
import messaging.DietBinding;

public class LogoutDialogFragment extends BottomSheetDialogFragment {
    /**
     * Null until onCreateView finds every required view; onViewCreated reads it without a check.
     */
    public DietBinding binding;
    /**
     * The host from onAttach; it stays set while the fragment is attached.
     */
    public UserUpdateCallback callback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement UserUpdateCallback; otherwise attaching fails at once
        // with a RuntimeException naming the context.
        if (context instanceof UserUpdateCallback) {
            callback = (UserUpdateCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserUpdateCallback");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called here so the bottom sheet style is in place before the dialog is
        // created.
        setStyle(STYLE_NORMAL, mint.woman.female.workout.R.style.BottomSheetDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment's own inflater is used with no parent, so the inflater and container
        // arguments are ignored.
        View view = getLayoutInflater().inflate(mint.woman.female.workout.R.layout.dialog_user_log_out, null, false);
        // id always holds the view being looked up, so the exception below names the first missing
        // one; for example, if tv_cancel is absent, id is still tv_cancel when the chain falls
        // through.
        int id = mint.woman.female.workout.R.id.im_close;
        ImageView closeView = (ImageView) ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.im_close);
        if (closeView != null) {
            id = mint.woman.female.workout.R.id.im_google;
            // im_google must exist but is not kept in the binding.
            if ((ImageView) ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.im_google) != null) {
                id = mint.woman.female.workout.R.id.im_icon;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.im_icon);
                if (iconView != null) {
                    id = mint.woman.female.workout.R.id.tv_cancel;
                    TextView cancelView = (TextView) ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.tv_cancel);
                    if (cancelView != null) {
                        id = mint.woman.female.workout.R.id.tv_logout;
                        TextView logoutView = (TextView) ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.tv_logout);
                        if (logoutView != null) {
                            id = mint.woman.female.workout.R.id.tv_user_email;
                            TextView emailView = (TextView) ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.tv_user_email);
                            if (emailView != null) {
                                id = mint.woman.female.workout.R.id.tv_user_name;
                                TextView nameView = (TextView) ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.tv_user_name);
                                if (nameView != null) {
                                    // The layout root is cast to ConstraintLayout, which throws if
                                    // it is any other type.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // The views are passed by position, so their order must match
                                    // DietBinding's constructor.
                                    binding = new DietBinding(root, closeView, iconView, cancelView, logoutView,
                                            emailView, nameView);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full resource name
        // for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Drops the host reference taken in onAttach, so the dialog keeps no callback afterwards.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // binding is set in onCreateView, so this relies on it having returned normally. With no signed-in
        // user the image and texts keep their layout content, but all three listeners are still
        // attached: 0 close, 1 logout, 2 cancel.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            Glide.with(requireContext())
                    .load(currentUser.getPhotoUrl())
                    .apply(RequestOptions.circleCropTransform())
                    .into((ImageView) binding.iconView);
            TextView nameText = (TextView) binding.nameView;
            nameText.setText(currentUser.getDisplayName());
            ((TextView) binding.emailView).setText(currentUser.getEmail());
        }
        ((ImageView) binding.closeButton).setOnClickListener(new LogOutClickListener(this, 0));
        ((TextView) binding.logoutButton).setOnClickListener(new LogOutClickListener(this, 1));
        ((TextView) binding.cancelButton).setOnClickListener(new LogOutClickListener(this, 2));
    }
}
