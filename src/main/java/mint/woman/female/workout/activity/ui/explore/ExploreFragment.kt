/*
 * Shows the explore screen as Compose content backed by two observable states: the sections list
 * and a loaded flag. Once the view exists, it launches ExploreSectionsPublisher in the view's
 * lifecycle scope. The companion helpers turn a map of programs and a list of ids into an ordered
 * list or a named category. openProgram opens a challenge or a preview screen depending on the
 * program type.
 */
package mint.woman.female.workout.activity.ui.explore

import app.explore.ExploreSectionsPublisher
import app.explore.ExploreContentLambda
import app.explore.ExploreSection
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView as ComposeHostView
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed as CompositionStrategy
import app.exercise.ExerciseCategory
import app.exercise.ExerciseItem
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment as HostFragment
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import mint.woman.female.workout.activity.ui.preview.PreviewActivity
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity

class ExploreFragment : HostFragment() {
    /**
     * Starts empty; nothing in this class writes it.
     */
    val programsState = mutableStateOf<List<ExploreSection>>(emptyList())
    /**
     * Set to true on every resume.
     */
    val loaded = mutableStateOf(false)

    companion object {
        @JvmStatic
        fun filterPrograms(
            programs: HashMap<Int?, ExerciseItem?>,
            vararg ids: Int
        ): ArrayList<ExerciseItem> {
            // Keeps the order of ids, skips ids that are absent or map to null, and keeps
            // duplicates. With programs {1→A, 3→C} and ids (3, 2, 1), the result is [C, A].
            return ids.asIterable().mapNotNull { programs[it] }.toCollection(
                ArrayList()
            )
        }

        @JvmStatic
        fun createGroup(
            programs: HashMap<Int?, ExerciseItem?>,
            vararg ids: Int
        ): ExerciseCategory? {
            // Gives null when no id matches. Otherwise it gives a category whose items are a fresh
            // copy of the matches, named after the first one, as with C in the example above.
            return filterPrograms(programs, *ids).takeIf { it.isNotEmpty() }
                ?.let { items ->
                    ExerciseCategory().apply {
                        this.items = arrayListOf<ExerciseItem>().apply {
                            addAll(items)
                        }
                        this.name = (items[0]).getExerciseName()
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeHostView(requireContext()).apply {
            setViewCompositionStrategy(CompositionStrategy)
            setContent(composableLambdaInstance(1400546997, true, ExploreContentLambda(this@ExploreFragment, 0)) as @Composable () -> Unit)
        }


    }

    override fun onResume() {
        super.onResume()
        val context: Context = requireContext()
        val formatter = SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault())
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = pref.edit()
        val premium = pref.getBoolean("PREMIUM_MEMBER", false)
        // No other value read in this method is used.
        loaded.value = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The launch runs in the view lifecycle's scope, so it is cancelled when the fragment's
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ExploreSectionsPublisher(this@ExploreFragment).publish() }
    }

    fun openProgram(program: ExerciseItem) {
        // Type 1 opens a challenge, type 2 a program preview
        val intent = when (program.getExerciseType()) {
            1 -> Intent(requireActivity(), ChallengeActivity::class.java).putExtras(
                Bundle().apply {
                    putInt("PROGRAM_ID", program.getExerciseId())
                }
            )
            2 -> Intent(requireActivity(), PreviewActivity::class.java).putExtras(
                Bundle().apply {
                    putInt("PROGRAM_ID", program.getExerciseId())
                    // Previews opened from here always start at day number 0.
                    putInt("DAY_NUMBER", 0)
                }
            )
            else -> null
        }

        intent?.let { startActivity(it) }

    }
}
