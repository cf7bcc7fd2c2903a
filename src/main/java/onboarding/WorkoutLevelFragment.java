/*
 * Shows the workout-level setup layout, inflated for the given container without attaching it, and
 * adds no bindings or listeners.
 */
package onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import mint.woman.female.workout.R;

public class WorkoutLevelFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workout_level_setup, container, false);
        return view;
    }
}
