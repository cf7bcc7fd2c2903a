/*
 * Hosts the diet screen as Compose content and keeps the done-day state that the content reads in
 * progress. On every resume it rebuilds PreferenceStore and recounts the done days from it. When
 * exactly 30 days count as done, it shows a finish dialog whose OK is handled by
 * DietDialogClickListener. openMealDetail and onShoppingList start the meal-detail and
 * shopping-list activities.
 */
package mint.woman.female.workout.activity.ui.diet

import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import app.diet.DietDialogClickListener
import app.diet.DietFragmentLambda
import androidx.compose.ui.platform.ComposeView as ComposeHostView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.signin.DayItem
import prefs.PreferenceStore
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.fragment.app.Fragment as HostFragment
import mint.woman.female.workout.R

class DietFragment : HostFragment() {
    /**
     * progress.progress holds the number of done days and progress.completedDays the set of done days, both
     * written by refreshDays.
     */
    @JvmField
    val progress = DayItem()
    /**
     * Assigned only in onResume, so refreshDays must not run before the first resume.
     */
    lateinit var pref: PreferenceStore

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeHostView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { DietFragmentLambda(this@DietFragment, 0).invoke(currentComposer, 0) }
        }

    }

    override fun onResume() {
        super.onResume()
        pref = PreferenceStore(requireContext())
        refreshDays()
        // Only an exact count of 30 shows the dialog. Cancel has no listener, so it only dismisses
        // the dialog.
        if (progress.progress.intValue == 30) {
            val builder = DialogBuilder(requireContext())
            val title = getString(R.string.txt_finish)
            builder.setTitle(title)
            builder.setMessage(getString(R.string.txt_are_you_want_to_reset))
            builder.setPositiveButton(getString(R.string.OK), DietDialogClickListener(this, 1))
            builder.setNegativeButton(
                getString(R.string.txt_cancel),
                null
            )
            builder.show()
        }
    }

    /**
     * The day number reaches MealDetailActivity as the "DAY" extra.
     */
    fun openMealDetail(day: Int) {
        val intent = Intent(requireContext(), MealDetailActivity::class.java)
        intent.putExtras(Bundle().apply {
            putInt("DAY", day)
        })
        startActivity(intent)
    }

    fun onShoppingList() {
        startActivity(Intent(requireContext(), ShoppingListActivity::class.java))
    }

    fun refreshDays() {
        // The count covers days 0 through 30, while completedDays below holds only days 1 through
        // 30. Days 1–30 all done and day 0 not done gives 30.
        progress.progress.intValue = (0..30).filter { pref.isDayDone(it) }.count()

        progress.completedDays.value = (1..30).filter { pref.isDayDone(it) }.toSet()
    }
}
