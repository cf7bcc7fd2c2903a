package mint.woman.female.workout.activity.ui.diet

import dialogs.DialogBuilder
import app.diet.DietDialogClickListener
import app.diet.DietFragmentLambda
import app.ui.actions.ComposeHostView
import app.ui.actions.CompositionStrategy
import app.signin.TaggedHolder
import base.DialogParams
import prefs.PreferenceStore
import state.DurationValue
import state.StateHolder
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import composition.ComposableLambdaHolder
import host.HostFragment
import mint.woman.female.workout.R

class DietFragment : HostFragment() {
    /**
     * progress.first holds the number of done days and progress.second the set of done days, both
     * written by refreshDays.
     */
    val progress = TaggedHolder(4)
    lateinit var pref: PreferenceStore

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeHostView(requireContext()).apply {
            setViewCompositionStrategy(CompositionStrategy.INSTANCE)
            setContent(ComposableLambdaHolder(-1400063476, DietFragmentLambda(this@DietFragment, 0), true))
        }

    }

    override fun onResume() {
        super.onResume()
        // Built before refreshDays, which reads pref. Recreated on every resume.
        pref = PreferenceStore(requireContext())
        refreshDays()
        // The reset prompt appears only when the done count is exactly 30, and again on every
        // resume while it stays 30.
        if ((progress.first as DurationValue).getInt() == 30) {
            val builder = DialogBuilder(requireContext())
            val title = getString(R.string.txt_finish)
            val params = builder.params as DialogParams
            params.title = title
            params.message = getString(R.string.txt_are_you_want_to_reset)
            builder.setPositiveButton(getString(R.string.OK), DietDialogClickListener(this, 1))
            builder.setNegativeButton(
                getString(R.string.txt_cancel),
                null
            )
            builder.show()
        }
    }

    fun openMealDetail(day: Int) {
        val intent = Intent(requireContext(), MealDetailActivity::class.java)
        intent.putExtras(Bundle().apply {
            putInt("DAY", day)
        })
        startActivity(intent)
    }

    /**
     * The count checks days 0 through 30, while the set holds only days 1 through 30.
     */
    fun refreshDays() {
        (progress.first as DurationValue).setInt((0..30).filter { pref.isDayDone(it) }.count())

        (progress.second as StateHolder).setValue((1..30).filter { pref.isDayDone(it) }.toSet())
    }
}
