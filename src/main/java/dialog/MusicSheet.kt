/*
 * Builds a sheet in code with a switch and a track-name line. Toggling the switch writes MUSIC_ON
 * to preferences, pushes the new value to the activity-scoped view model and then refreshes the
 * sheet. updateUi reads the values back from preferences, so what the sheet shows always follows
 * the stored state.
 */
package dialog

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import app.audio.SettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mint.woman.female.workout.R
import prefs.PreferenceStore

/**
 * The workout screen's music sheet: background music on or off (MUSIC_ON) and the chosen track. The workout
 * screen follows the view model's musicOnLive.
 */
class MusicSheet : BottomSheetDialogFragment() {
    lateinit var prefs: PreferenceStore
    lateinit var viewModel: SettingsViewModel
    var musicSwitch: SwitchCompat? = null
    var trackName: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = PreferenceStore(requireContext())
        // Scoping the view model to the activity gives this sheet the same instance the workout
        // screen observes.
        viewModel = ViewModelProvider(requireActivity())[SettingsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 32, 48, 48)
        }
        val switch = SwitchCompat(context).apply { setText(R.string.txt_music) }
        switch.setOnCheckedChangeListener { _, isChecked ->
            val editor = prefs.editor as SharedPreferences.Editor
            editor.putBoolean("MUSIC_ON", isChecked)
            editor.apply()
            // setValue delivers to observers at once. It must run on the main thread, which is
            // where the change listener runs.
            viewModel.musicOnLive.setValue(isChecked)
            updateUi()
        }
        musicSwitch = switch
        trackName = TextView(context)
        layout.addView(switch)
        layout.addView(trackName)
        // The listener is already attached when this first updateUi runs. If MUSIC_ON is stored as
        // true, setting the unchecked switch to true fires the listener, which writes true again
        // and calls updateUi once more. That second call changes nothing because the switch
        // already matches.
        updateUi()
        return layout
    }

    fun updateUi() {
        // With no stored value, music counts as on.
        val on = (prefs.preferences as SharedPreferences).getBoolean("MUSIC_ON", true)
        // Setting the switch only when it differs keeps the listener, which calls updateUi itself,
        // from running again.
        musicSwitch?.let { if (it.isChecked != on) it.isChecked = on }
        trackName?.text = (prefs.preferences as SharedPreferences).getString("BACK_GROUND_MUSIC_FILE", "Default.mp3")
        // The track name is dimmed to 40 percent opacity while music is off.
        trackName?.alpha = if (on) 1f else 0.4f
    }
}
