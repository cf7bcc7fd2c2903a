package mint.woman.female.workout.activity.ui.brinerex;

import androidx.fragment.app.Fragment;

/**
 * The weekly-goal dashboard. Its recent-program cards (GoalAdapter mode 0) open programs through
 * GoalClickListener, which needs only the fragment itself.
 */
public class BrineRexFragment extends Fragment {
}
