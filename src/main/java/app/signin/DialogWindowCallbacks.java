package app.signin;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Keeps the workout full screen while one of its dialogs shows: the dialog's window hides the system bars too. */
public final class DialogWindowCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        if (f instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) f).getDialog();
            if (dialog != null) {
                WorkoutUtils.setupEdgeToEdge(dialog.getWindow());
            }
        }
    }
}
