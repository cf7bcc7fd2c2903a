// Left out of the build from src/main/java/app/fitness/ui/DialogDismissListener.java: the kind for FirebaseUI Auth's RecoverPasswordActivity (a login library's dismiss handler merged into the class); FirebaseUI isn't served and nothing in the app creates that kind.
// FirebaseUI Auth imports of the other kind (first-commit lines 6-8)
import auth.AuthActivityBase;

import com.firebase.ui.auth.ui.email.RecoverPasswordActivity;
// the other kind: FirebaseUI Auth's RecoverPasswordActivity finishing with RESULT_OK, merged into the class (first-commit lines 35-39)
                int code = RecoverPasswordActivity.d0;
                AuthActivityBase activity = (RecoverPasswordActivity) owner;
                activity.getClass();
                // -1 is Activity.RESULT_OK.
                activity.finishWithResult(new Intent(), -1);
