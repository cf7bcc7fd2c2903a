package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.auth.FirebaseAuth;

import app.voice.UserUpdateCallback;
import messaging.DietBinding;

/**
 * Bottom-sheet dialog showing the signed-in user's avatar, name and email, with close, logout and
 * cancel actions handed to LogoutDialogClickListener.
 */
public class LogoutDialogFragment extends D7.m_2 {
    public DietBinding binding;
    public UserUpdateCallback callback;

    /**
     * The host context must implement UserUpdateCallback. Any other host fails at once with a
     * RuntimeException naming that context.
     */
    @Override
    public final void J(k2.w_2 context) {
        super.J(context);
        if (context instanceof UserUpdateCallback) {
            callback = (UserUpdateCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserUpdateCallback");
        }
    }

    @Override
    public final void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
        r0(mint.woman.female.workout.R.style.BottomSheetDialog);
    }

    @Override
    public final View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The root must be a ConstraintLayout or the cast below throws.
        View view = t().inflate(mint.woman.female.workout.R.layout.dialog_user_log_out, null, false);
        int id = mint.woman.female.workout.R.id.im_close;
        // Required children are checked in order, and id always holds the one being checked, so
        // the exception names the first missing view. im_google must exist but is not kept in the
        // binding.
        ImageView closeView = (ImageView) t8.b_2.o(view, mint.woman.female.workout.R.id.im_close);
        if (closeView != null) {
            id = mint.woman.female.workout.R.id.im_google;
            if ((ImageView) t8.b_2.o(view, mint.woman.female.workout.R.id.im_google) != null) {
                id = mint.woman.female.workout.R.id.im_icon;
                ImageView iconView = (ImageView) t8.b_2.o(view, mint.woman.female.workout.R.id.im_icon);
                if (iconView != null) {
                    id = mint.woman.female.workout.R.id.tv_cancel;
                    TextView cancelView = (TextView) t8.b_2.o(view, mint.woman.female.workout.R.id.tv_cancel);
                    if (cancelView != null) {
                        id = mint.woman.female.workout.R.id.tv_logout;
                        TextView logoutView = (TextView) t8.b_2.o(view, mint.woman.female.workout.R.id.tv_logout);
                        if (logoutView != null) {
                            id = mint.woman.female.workout.R.id.tv_user_email;
                            TextView emailView = (TextView) t8.b_2.o(view, mint.woman.female.workout.R.id.tv_user_email);
                            if (emailView != null) {
                                id = mint.woman.female.workout.R.id.tv_user_name;
                                TextView nameView = (TextView) t8.b_2.o(view, mint.woman.female.workout.R.id.tv_user_name);
                                if (nameView != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Drops the host reference taken in J, so the dialog keeps no callback afterwards.
     */
    @Override
    public final void O() {
        super.O();
        callback = null;
    }

    @Override
    public final void W(Bundle savedInstanceState, View view) {
        // binding is set in L, so this relies on L having returned normally. With no signed-in
        // user the image and texts keep their layout content, but all three listeners are still
        // attached: 0 close, 1 logout, 2 cancel.
        B8.q_2 currentUser = FirebaseAuth.getInstance().f;
        if (currentUser != null) {
            com.bumptech.glide.b_2.d(s())
                    .m(currentUser.n())
                    .a(M4.e_2.w())
                    .E((ImageView) binding.iconView);
            TextView nameText = (TextView) binding.nameView;
            C8.f_2 user = (C8.f_2) currentUser;
            nameText.setText(user.b.c);
            ((TextView) binding.emailView).setText(user.b.f);
        }
        ((ImageView) binding.closeButton).setOnClickListener(new LogoutDialogClickListener(this, 0));
        ((TextView) binding.logoutButton).setOnClickListener(new LogoutDialogClickListener(this, 1));
        ((TextView) binding.cancelButton).setOnClickListener(new LogoutDialogClickListener(this, 2));
    }
}
