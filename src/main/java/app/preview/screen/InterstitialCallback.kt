package app.preview.screen

import app.signin.TextResolver
import mint.woman.female.workout.activity.ui.preview.PreviewActivity

/** After the interstitial before a workout (or when none could be shown), the workout starts. */
class InterstitialCallback(val activity: PreviewActivity, kind: Int) : TextResolver(kind) {
    override fun proceed() {
        activity.startWorkout()
    }
}
