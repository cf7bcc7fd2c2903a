package onboarding;

import androidx.lifecycle.ViewModel;

/**
 * The first-setup answers the setup pages share through their activity: reminder time (20:00 unless
 * changed), height and weight (175 cm and 65 kg unless changed) and the unit system.
 */
public class UserInfoViewModel extends ViewModel {
    public int hour = 20;
    public int minute = 0;
    public float height = 175f;
    public float weight = 65f;
    public boolean isMetric = true;
}
