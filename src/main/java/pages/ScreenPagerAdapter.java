package pages;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import mint.woman.female.workout.R;

import onboarding.AgeSetupFragment;
import onboarding.FocusAreaFragment;
import onboarding.GenderSetupFragment;
import onboarding.ReminderSetupFragment;
import onboarding.UserInfoFragment;
import onboarding.WorkoutLevelFragment;

/**
 * Pages of a screen's pager; type picks the screen. Type 1: the first-setup steps, in the order they are asked.
 * Type 0: the counting modes (CountManagerActivity), one card per COUNT_OPTION in its order.
 */
public final class ScreenPagerAdapter extends FragmentStatePagerAdapter {
    public final int type;

    public ScreenPagerAdapter(FragmentManager fragmentManager, int type) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.type = type;
    }

    @Override
    public int getCount() {
        return type == 1 ? 6 : COUNT_TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (type != 1) {
            return CountOptionPage.of(COUNT_TITLES[position]);
        }
        switch (position) {
            case 0:
                return new AgeSetupFragment();
            case 1:
                return new GenderSetupFragment();
            case 2:
                return new FocusAreaFragment();
            case 3:
                return new WorkoutLevelFragment();
            case 4:
                return new UserInfoFragment();
            default:
                return new ReminderSetupFragment();
        }
    }

    /** COUNT_OPTION 0 no counting, 1 tempo counting, 2 countdown. */
    static final int[] COUNT_TITLES = {R.string.no_counting, R.string.tempo_counting, R.string.countdown};

    /** A counting mode's card: its title, centred (the screen's pager styles the page itself). */
    public static class CountOptionPage extends Fragment {
        static CountOptionPage of(int titleId) {
            CountOptionPage page = new CountOptionPage();
            Bundle args = new Bundle();
            args.putInt("title", titleId);
            page.setArguments(args);
            return page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView title = new TextView(inflater.getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(20);
            title.setText(requireArguments().getInt("title"));
            return title;
        }
    }
}
