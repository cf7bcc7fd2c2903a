package dialog;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import auth.AuthConfig;
import auth.SignInRequestBuilder;
import auth.SignInResult;
import mint.woman.female.workout.activity.ui.main.YogaActivity;
import app.signin.TaggedHolder;
import support.SignInDefaults;
import user.UserUpdateCallback;

/**
 * Mode 0 only dismisses. Any other mode starts sign-in and then dismisses.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final UserLogInDialog dialog;
    public final int mode;

    public DialogClickListener(UserLogInDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;

            default:
                UserLogInDialog localDialog = this.dialog;
                UserUpdateCallback callback = localDialog.callback;
                // The callback is cleared in onDestroyView. After that, no sign-in starts and only
                // the dialog closes.
                if (callback != null) {
                    YogaActivity activity = (YogaActivity) callback;
                    // The sign-in request offers exactly one provider.
                    List<SignInResult> providers = Arrays.asList(
                            new SignInResult[]{new TaggedHolder(23).buildSignInOptions()}
                    );
                    AuthConfig config = AuthConfig.create(SignInDefaults.getInstance());
                    SignInRequestBuilder builder = new SignInRequestBuilder(config);
                    builder.setProviders(providers);
                    Intent signInIntent = builder.build();
                    activity.permissionLauncher.launch(signInIntent, null);
                }

                // The dialog is dismissed whether or not sign-in was launched.
                localDialog.dismiss();
        }
    }
}
