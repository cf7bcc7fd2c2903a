/*
 * Inflates activity_coach_option and keeps its root and the recycler view found inside it, so a
 * screen calls inflate once and then works with the fields.
 */
package mint.woman.female.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import mint.woman.female.workout.R;

/** The views of activity_coach_option (the coach-voice list). */
public final class ActivityCoachOptionBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    private ActivityCoachOptionBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.root = (LinearLayout) root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static ActivityCoachOptionBinding inflate(LayoutInflater inflater) {
        return new ActivityCoachOptionBinding(inflater.inflate(R.layout.activity_coach_option, null, false));
    }
}
