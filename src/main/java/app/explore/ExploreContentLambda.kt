package app.explore

import androidx.compose.runtime.Composable
import app.avatar.ScreenComponents
import com.bumptech.glide.d
import mint.woman.female.workout.activity.ui.explore.ExploreFragment
import prefs.PreferenceStore

/**
 * The explore tab's content. Kind 0 wraps a kind-1 instance in appTheme; any other kind draws the sections
 * published in the fragment's programsState.
 */
class ExploreContentLambda(@JvmField val fragment: ExploreFragment, @JvmField val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> ScreenComponents.appTheme(false, ExploreContentLambda(fragment, 1))
            else -> d(fragment.programsState.value, PreferenceStore.getInstance(fragment.requireContext()).isPremium(), fragment)
        }
    }
}
