/*
 * Provides the body of each lazy list item. invoke receives the item index and the composer and
 * forwards them to Content, which for variant 0 turns the workout at that index into a program
 * card.
 */
package app.explore

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.exercise.ExerciseItem as Workout
import app.explore.OpenCourseAction as OpenWorkoutAction
import com.bumptech.glide.programCard
import mint.woman.female.workout.activity.ui.explore.ExploreFragment
import util.UiUtils

class LazyItemContent(
    @JvmField val items: List<*>,
    @JvmField val isPremiumUser: Boolean,
    @JvmField val owner: Any?,
    @JvmField val variant: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    private val content: @Composable (Int) -> Unit = { index -> Content(index) }

    /**
     * Only the lowest bit of changed is passed on to the inner composable lambda.
     */
    override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The composable lambda is a ComposableLambda, called here with its composer.
        (content as ComposableLambda)(index, composer, changed and 1)
    }

    @Composable
    fun Content(index: Int) {
        when (variant) {
            0 -> {
                val model = items[index] as Workout
                val fragment = owner as ExploreFragment
                // remember keeps the same click action across recompositions until the fragment or
                // the workout changes. Other variant values draw nothing.
                val onClick = remember(fragment, model) { OpenWorkoutAction(fragment, model, 2) }
                programCard(model, isPremiumUser, onClick)
            }
        }
    }
}
