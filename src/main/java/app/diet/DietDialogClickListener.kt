package app.diet

import android.content.DialogInterface
import android.widget.Toast
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.diet.DietActivity
import mint.woman.female.workout.activity.ui.diet.DietFragment
import mint.woman.female.workout.activity.ui.history.HistoryActivity
import mint.woman.female.workout.activity.ui.report.ReportFragment
import mint.woman.female.workout.activity.ui.workout.ProgramActivity
import mint.woman.female.workout.utils.HistoryDatabase

/**
 * Maps a dialog button to an action chosen by kind. The owner must be the type that kind expects,
 * or the cast throws ClassCastException.
 */
class DietDialogClickListener(
    val owner: Any,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            // DietActivity reset-progress confirm dialog
            0 -> {
                val a = owner as DietActivity
                // Clears days 0 through 30 inclusive, so 31 entries are reset. The screens only
                // read days 1 to 30.
                for (d in 0..30) a.progressStore.setDayDone(d, false)
                // Re-runs the activity's restart path so the screen picks up the cleared days.
                a.onRestart()
            }
            // DietFragment reset-progress confirm dialog
            1 -> {
                val f = owner as DietFragment
                for (d in 0..30) f.pref.setDayDone(d, false)
                f.refreshDays()
            }
            // HistoryActivity: runs a history task on the database executor
            2 -> {
                val act = owner as HistoryActivity
                val repository = act.viewModel.repository
                // The clear runs on the database executor, not on the thread that handles the
                // click.
                HistoryDatabase.executor.execute {
                    repository.clearHistory()
                }
            }
            // ReportFragment schedule dialog
            3 -> {
                // The dialog is dismissed before the toast is shown.
                di.dismiss()
                val f = owner as ReportFragment
                Toast.makeText(
                    f.requireContext(),
                    f.getString(R.string.schedule_default_time_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // ProgramActivity reset-program confirm dialog
            4 -> {
                val a = owner as ProgramActivity
                // Resets progress only for the plan currently shown, then reloads the program to
                // match.
                a.prefs.setProgress(a.plan.id(), 0)
                a.loadProgram()
            }
            // The last kind (a login library's dialog retry, which nothing in the app builds) is left out: see README.
            else -> {}
        }
    }
}
