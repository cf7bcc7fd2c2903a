package app.signin;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;

import mint.woman.female.workout.R;

/** Gives a child added to a cutout-padded container the insets that the container keeps in its tag. */
public final class CutoutHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewAdded(View parent, View child) {
        Object insets = parent.getTag(R.id.tag_cutout_inset);
        if (insets instanceof Insets) {
            WorkoutUtils.applyCutoutInsets(child, (Insets) insets);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {}
}
