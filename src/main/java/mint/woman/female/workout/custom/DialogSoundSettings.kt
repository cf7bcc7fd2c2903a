/*
 * A sound-settings preference screen, built from the sound_settings XML. It fills the
 * background-music and coach summaries from PreferenceStore and sends clicks on those two entries
 * to their activities. While resumed, it pushes each changed preference into LiveData fields of a
 * SettingsViewModel shared with the host activity. The listener is registered only between
 * onResume and onPause, so changes are forwarded only while the screen is visible. soundViewModel
 * is assigned in onCreatePreferences, which runs before the fragment resumes, so it is set before
 * any change callback arrives.
 */
package mint.woman.female.workout.custom

import prefs.PreferenceStore
import app.audio.SettingsViewModel
import androidx.preference.Preference.OnPreferenceClickListener
import androidx.preference.PreferenceFragmentCompat as RestScreen
import android.content.Intent
import android.os.Bundle
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreference
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.settings.CoachOptionActivity
import mint.woman.female.workout.activity.ui.sounds.SoundsActivity
import kotlin.math.ln

@Suppress("DEPRECATION")
class DialogSoundSettings : RestScreen(), OnPreferenceClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    lateinit var prefs: PreferenceStore
    lateinit var soundViewModel: SettingsViewModel
    override fun onPause() {
        // Unregistering here pairs with the registration in onResume, so a paused screen never
        // touches soundViewModel or its views.
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)

    }

    /**
     * Only the two keys wired in onCreatePreferences reach this method, and each one opens its own
     * activity.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            "COACH" -> {
                startActivity(Intent(requireActivity(), CoachOptionActivity::class.java))
            }

            "BACK_GROUND_MUSIC" -> {
                startActivity(Intent(requireActivity(), SoundsActivity::class.java))
            }
        }
        // Returning false reports the click as unhandled, so the preference's default click
        // handling still runs after the activity is started.
        return false
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.sound_settings, rootKey)
        prefs = PreferenceStore(requireContext())
        // The summary falls back to "Default" when no music has been stored yet, and it is read
        // once at creation.
        findPreference<Preference>("BACK_GROUND_MUSIC")!!.summary =
            (PreferenceStore.getInstance(requireContext()).preferences as SharedPreferences)
                .getString("BACK_GROUND_MUSIC", "Default")
        findPreference<Preference>("BACK_GROUND_MUSIC")!!.onPreferenceClickListener = this
        findPreference<Preference>("COACH")!!.onPreferenceClickListener = this
        findPreference<Preference>("COACH")!!.summary = prefs.getCoachName(prefs.getCoach())

        // Scoping the view model to requireActivity() gives this screen the same SettingsViewModel
        // instance as the activity's other fragments, so they all see the pushed values.
        soundViewModel = ViewModelProvider(requireActivity()).get(SettingsViewModel::class.java)
    }

    /**
     * The new value is read from the preference widget rather than from the preferences argument,
     * and keys not listed fall to the else branch and are ignored.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        when (key) {
            "MUSIC_VOLUME" -> {
                // Map the linear slider position onto a logarithmic volume scale
                val convertedVolume =
                    1 - ln((100 - findPreference<SeekBarPreference>("MUSIC_VOLUME")!!.value)
                        .toDouble()) / ln(
                        100.0
                    )
                // The formula is 1 - ln(100 - v)/ln(100). For v = 0 it gives 1 - ln100/ln100 = 0,
                // and for v = 90 it gives 1 - ln10/ln100 = 0.5, so volume rises slowly at first
                // and then faster toward the top of the slider.
                soundViewModel.voiceLive.setValue(convertedVolume.toFloat())
            }

            "BACK_GROUND_MUSIC" -> {
                val musicType =
                    findPreference<ListPreference>("BACK_GROUND_MUSIC")!!.value
                soundViewModel.musicFileLive.setValue(musicType)
            }

            "ST_TTS_LANGUAGE" -> {
                val language = findPreference<ListPreference>("ST_TTS_LANGUAGE")!!.value
                soundViewModel.ttsVoiceLive.setValue(language)
            }

            "MUSIC_ON" -> {
                // The cast throws ClassCastException if MUSIC_ON is not declared as a
                // SwitchPreference in the XML.
                val music =
                    (findPreference<Preference>("MUSIC_ON") as SwitchPreference).isChecked
                soundViewModel.musicOnLive.setValue(music)
            }

            else -> return
        }
    }
}
