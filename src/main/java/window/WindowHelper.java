package window;

import android.app.Activity;

/**
 * Lets an activity show over the keyguard and turn the screen on (API 27 and later).
 */
public final class WindowHelper {
    public static void showOverLockScreen(Activity activity) {
        activity.setShowWhenLocked(true);
        activity.setTurnScreenOn(true);
    }
}
