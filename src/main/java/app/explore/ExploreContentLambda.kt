package app.explore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import app.avatar.ScreenComponents
import com.bumptech.glide.exploreScreen
import mint.woman.female.workout.activity.ui.explore.ExploreFragment
import prefs.PreferenceStore

/**
 * The explore tab's content. Kind 0 wraps a kind-1 instance in appTheme; any other kind draws the sections
 * published in the fragment's programsState.
 */
class ExploreContentLambda(@JvmField val fragment: ExploreFragment, @JvmField val kind: Int) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
        when (kind) {
            0 -> ScreenComponents.appTheme(false, rememberComposableLambda(-1730185237, true, ExploreContentLambda(fragment, 1)) as @Composable () -> Unit)
            else -> exploreScreen(fragment.programsState.value, PreferenceStore.getInstance(fragment.requireContext()).isPremium(), fragment)
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }
}
