/*
 * Follow-up actions for DoWorkoutActivity, chosen by mode. Every mode refreshes the PlayFragment
 * tagged "Ready" when it is present. Modes other than 0 also speak a motivation line when the
 * guide mode setting is 0.
 */
package app.audio;

import android.util.Log;

import app.fitness.ui.PlayFragment;
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;

public final class WorkoutFinishListener implements VoidAction {
    /**
     * 0 only refreshes the fragment; any other value may also speak.
     */
    public final int mode;
    public final DoWorkoutActivity activity;

    public WorkoutFinishListener(DoWorkoutActivity target, int switching) {
        this.mode = switching;
        this.activity = target;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0: {
                int i = DoWorkoutActivity.currentWeek;
                // The fragment under "Ready" is cast to PlayFragment, so a fragment of another
                // type under that tag throws ClassCastException. A missing fragment is simply
                // skipped.
                PlayFragment activeFragment = (PlayFragment) this.activity.getSupportFragmentManager().findFragmentByTag("Ready");
                if (activeFragment != null) {
                    activeFragment.refreshViews();
                }
                break;
            }
            case 1: {
                int i = DoWorkoutActivity.currentWeek;
                PlayFragment activeFragment = (PlayFragment) this.activity.getSupportFragmentManager().findFragmentByTag("Ready");
                if (activeFragment != null) {
                    activeFragment.refreshViews();
                }
                // Mode 1 and default differ only in the debug log line. With any guide mode other
                // than 0, no motivation is spoken.
                if (this.activity.settings.getGuideMode() == 0) {
                    this.activity.speakMotivation();
                }
                break;
            }
            default: {
                int i = DoWorkoutActivity.currentWeek;
                Log.d("HAHA", "FINISH audio! one side");
                PlayFragment activeFragment = (PlayFragment) this.activity.getSupportFragmentManager().findFragmentByTag("Ready");
                if (activeFragment != null) {
                    activeFragment.refreshViews();
                }
                if (this.activity.settings.getGuideMode() == 0) {
                    this.activity.speakMotivation();
                }
                break;
            }
        }
    }
}
