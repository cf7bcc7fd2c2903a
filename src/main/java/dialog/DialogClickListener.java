/*
 * Handles clicks in the login bottom sheet. Mode 0 only closes the sheet. Any other mode starts
 * Google sign-in through FirebaseUI on the host activity and then closes the sheet.
 * UserLogInDialog creates one instance per button, and the callback read here is the one that
 * dialog sets in onAttach.
 */
package dialog;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import com.firebase.ui.auth.AuthUI;

import mint.woman.female.workout.activity.ui.main.YogaActivity;
import user.UserUpdateCallback;

public final class DialogClickListener implements View.OnClickListener {
    public final UserLogInDialog dialog;
    public final int mode;

    public DialogClickListener(UserLogInDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 is wired to the close icon and mode 1 to the continue button; any value other
        // than 0 behaves like mode 1.
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;

            default:
                UserLogInDialog localDialog = this.dialog;
                UserUpdateCallback callback = localDialog.callback;
                if (callback != null) {
                    // The cast requires the host to be a YogaActivity; any other
                    // UserUpdateCallback would throw ClassCastException here.
                    YogaActivity activity = (YogaActivity) callback;
                    List<AuthUI.IdpConfig> providers = Arrays.asList(
                            new AuthUI.IdpConfig[]{new AuthUI.IdpConfig.GoogleBuilder().build()}
                    );
                    AuthUI config = AuthUI.getInstance();
                    AuthUI.SignInIntentBuilder builder = config.createSignInIntentBuilder();
                    builder.setAvailableProviders(providers);
                    Intent signInIntent = builder.build();
                    activity.permissionLauncher.launch(signInIntent, null);
                }

                // Runs whether or not a callback was present, so the sheet still closes after
                // onDestroyView has cleared the callback and sign-in was skipped.
                localDialog.dismiss();
        }
    }
}
