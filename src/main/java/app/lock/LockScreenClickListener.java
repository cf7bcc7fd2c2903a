/*
 * Click handler for the lock screen that either closes the activity or opens the splash screen
 * after unlock, depending on the mode it was built with.
 */
package app.lock;

import android.view.View;

import mint.woman.female.workout.activity.ui.locknotify.LockScreenActivity;

public final class LockScreenClickListener implements View.OnClickListener {

  public final LockScreenActivity activity;
  public final int mode;

  public LockScreenClickListener(LockScreenActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    LockScreenActivity activity = this.activity;
    // Mode 0 finishes the activity; mode 1 and every other value call openSplashAfterUnlock, so
    // only 0 behaves differently.
    switch (mode) {
      case 0:
        int defaultIndex = LockScreenActivity.DEFAULT_INDEX;
        activity.finish();
        return;
      case 1:
        defaultIndex = LockScreenActivity.DEFAULT_INDEX;
        activity.openSplashAfterUnlock();
        return;
      default:
        defaultIndex = LockScreenActivity.DEFAULT_INDEX;
        activity.openSplashAfterUnlock();
        return;
    }
  }
}
