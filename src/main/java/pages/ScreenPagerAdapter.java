package pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import onboarding.AgeSetupFragment;
import onboarding.FocusAreaFragment;
import onboarding.GenderSetupFragment;
import onboarding.ReminderSetupFragment;
import onboarding.UserInfoFragment;
import onboarding.WorkoutLevelFragment;

/**
 * Pages of a screen's pager; type picks the screen. Type 1: the first-setup steps, in the order they are asked.
 */
public final class ScreenPagerAdapter extends FragmentStatePagerAdapter {
    public final int type;

    public ScreenPagerAdapter(FragmentManager fragmentManager, int type) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.type = type;
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public Fragment getItem(int position) {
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
}
