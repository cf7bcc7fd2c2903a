package app.signin;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import mint.woman.female.workout.R;

/**
 * Lays each new exercise or rest screen out under the workout's top bar: the system bars' insets from the shared
 * holder, the top one grown by the progress bar's height.
 */
public final class CutoutInsetsCallback extends FragmentManager.FragmentLifecycleCallbacks {
    public final Insets[] holder;
    public final View progressView;

    public CutoutInsetsCallback(Insets[] holder, View progressView) {
        this.holder = holder;
        this.progressView = progressView;
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
            @Nullable Bundle savedInstanceState) {
        if (f.getId() == R.id.content_workout) {
            Insets insets = holder[0];
            WorkoutUtils.applyInsets(v, Insets.of(insets.left, progressView.getHeight() + insets.top, insets.right, insets.bottom));
        }
    }
}
