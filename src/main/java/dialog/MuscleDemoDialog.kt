/*
 * Builds its whole view in code instead of from a layout: a title, a TabLayout and a ViewPager.
 * onCreate looks up the exercise in the repository by the actionId argument, using
 * DoWorkoutActivity's static currentWeek and phaseCount. newInstance must therefore be used to
 * create the dialog, and those statics must be set before it opens.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import app.exercise.ExerciseAction
import com.google.android.material.tabs.TabLayout
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity
import ui.pager.TabPagerAdapter

/**
 * An exercise's demo, opened from the workout screens by tapping its name: its name over two tabs, the
 * animation (VideoDemoFragment) and the video (YouTubeDemoFragment), built by TabPagerAdapter's page type 2.
 */
class MuscleDemoDialog : DialogFragment() {
    lateinit var exercise: ExerciseAction

    companion object {
        @JvmStatic
        fun newInstance(actionId: Int) = MuscleDemoDialog().apply {
            arguments = Bundle().apply { putInt("actionId", actionId) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionId = requireArguments().getInt("actionId")
        // actionId is used as a list index, so an id outside the exercise list throws.
        exercise = FitnessApplication.instance.repository
            .getExercises(DoWorkoutActivity.currentWeek, DoWorkoutActivity.phaseCount)[actionId]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(context).apply {
            text = exercise.name
            textSize = 20f
            setPadding(32, 32, 32, 16)
        })
        val tabs = TabLayout(context)
        layout.addView(tabs)
        // A generated id is needed because ViewPager saves and restores its pages' fragments under
        // its view id.
        val pager = ViewPager(context).apply { id = View.generateViewId() }
        // A height of 0 with weight 1 lets the pager fill whatever height the title and tabs
        // leave.
        layout.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // Passing childFragmentManager makes this dialog the owner of the page fragments, so they
        // go away together with it.
        pager.adapter = TabPagerAdapter(this, childFragmentManager, 2)
        // setupWithViewPager fills the tabs from the adapter's page titles and keeps the selection
        // in step with swipes.
        tabs.setupWithViewPager(pager)
        return layout
    }

    override fun onStart() {
        super.onStart()
        // The window exists only from onStart on, and the size is set there so the demo fills the
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
