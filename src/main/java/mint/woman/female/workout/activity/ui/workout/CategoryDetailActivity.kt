/*
 * An activity that shows one program group and opens its programs. onCreate reads the premium flag
 * once, mirrors the group the application's view model publishes into categoryState, and hands
 * this activity to CategoryDetailContent as the Compose content. openProgram is the route out: it
 * picks the screen by program type and always starts at day 0.
 */
package mint.woman.female.workout.activity.ui.workout

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import app.audio.CategoryDetailContent
import app.exercise.ExerciseCategory
import app.exercise.ExerciseItem
import base.ExerciseReplaceListener
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.activity.ui.preview.PreviewActivity
import prefs.PreferenceStore

/**
 * A program group opened from Explore (CategoryClickAction): its levels (beginner, intermediate, advanced), each
 * opening its program. The group arrives through FitnessApplication.categoryVM.selectedCategory.
 */
class CategoryDetailActivity : ExerciseReplaceListener() {
    @JvmField val categoryState = mutableStateOf<ExerciseCategory?>(null)
    @JvmField val premiumState = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per creation, so a purchase made while this screen is open shows only after it
        // is recreated.
        premiumState.value = PreferenceStore.getInstance(this).isPremium()
        // Observing with this activity as owner delivers the current group right away and every
        // later change, stopping when the activity is destroyed.
        FitnessApplication.instance.categoryVM.selectedCategory.observe(this) {
            categoryState.value = it as ExerciseCategory
        }
        setContent(content = composableLambdaInstance(-1042404212, true, CategoryDetailContent(this, 0)) as @Composable () -> Unit)
    }

    fun openProgram(program: ExerciseItem) {
        startActivity(
            // A challenge (type 1) opens on its own screen, a single workout on its preview.
            Intent(this, if (program.getExerciseType() == 1) ChallengeActivity::class.java else PreviewActivity::class.java)
                .putExtras(Bundle().apply {
                    // PROGRAM_ID and DAY_NUMBER are the keys the opened screens read from their
                    // extras.
                    putInt("PROGRAM_ID", program.getExerciseId())
                    putInt("DAY_NUMBER", 0)
                })
        )
    }
}
