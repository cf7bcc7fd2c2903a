package mint.woman.female.workout.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import activity.callbacks.ExploreDetailContent
import android.content.Intent
import app.exercise.ExerciseItem
import base.ExerciseReplaceListener
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.activity.ui.explore.ExploreFragment
import mint.woman.female.workout.activity.ui.preview.PreviewActivity
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity
import prefs.PreferenceStore

/**
 * "See all" of an explore section (ExploreActions.openDetail): the section's title (extra PLAN_LIST_NAME) and its
 * programs (extra PROGRAM_IDS, in that order); a program opens as its type says.
 */
class ExploreDetailActivity : ExerciseReplaceListener() {
    /** Whether the user is premium, so premium programs show no crown. */
    @JvmField val ignoreTrackingState = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ignoreTrackingState.value = PreferenceStore.getInstance(this).isPremium()
        val title = intent.getStringExtra("PLAN_LIST_NAME") ?: ""
        val ids = intent.getIntArrayExtra("PROGRAM_IDS") ?: IntArray(0)
        val items = ExploreFragment.filterPrograms(FitnessApplication.instance.repository.programMap(), *ids)
        setContent(content = composableLambdaInstance(-867015627, true, ExploreDetailContent(title, items, this, 0)) as @Composable () -> Unit)
    }

    fun openProgram(program: ExerciseItem) {
        // Type 1 opens a challenge, type 2 a program preview at day 0; any other type starts nothing.
        val intent = when (program.getExerciseType()) {
            1 -> Intent(this, ChallengeActivity::class.java).putExtras(Bundle().apply { putInt("PROGRAM_ID", program.getExerciseId()) })
            2 -> Intent(this, PreviewActivity::class.java).putExtras(Bundle().apply {
                putInt("PROGRAM_ID", program.getExerciseId())
                putInt("DAY_NUMBER", 0)
            })
            else -> null
        }
        intent?.let { startActivity(it) }
    }
}
