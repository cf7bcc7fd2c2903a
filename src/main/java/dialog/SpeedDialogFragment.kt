/*
 * Bottom sheet that plays a cached video while the user picks a playback speed on a number picker.
 * onCreate prepares the activity-scoped view model, the preference store and a media player.
 * setupVideo runs from onViewCreated and again on configuration change: it starts the video and
 * sets the picker to the stored speed. Picker changes only update speed in memory; OK writes it to
 * preferences and Cancel discards it. On dismissal the fragment calls setPaused(false) on the
 * shared view model and releases the player.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.lifecycle.ViewModelProvider
import app.audio.SettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseSheetFragment
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity
import mint.woman.female.workout.databinding.DialogChooseSpeedBinding
import prefs.PreferenceStore

class SpeedDialogFragment : BaseSheetFragment() {

    lateinit var binding: DialogChooseSpeedBinding
    @JvmField var mediaPlayer: MediaPlayer? = null
    lateinit var settingViewModel: SettingsViewModel
    /**
     * speedList and speedValues are parallel: picker index i shows speedList[i] and maps to
     * speedValues[i], so index 4 is 1.0x.
     */
    private val speedList = arrayOf("0.6x", "0.7x", "0.8x", "0.9x", "1.0x", "1.1x", "1.2x", "1.3x", "1.4x", "1.5x", "1.6x")
    @JvmField val speedValues = floatArrayOf(0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f)
    /**
     * Pending choice, loaded from preferences in setupVideo and persisted only by okClick.
     */
    @JvmField var speed = 1.0f
    var preferences: PreferenceStore? = null

    @JvmField var videoPath: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)

        // Scoped to the activity, so this instance is shared with other components of the same
        // activity.
        settingViewModel =
            ViewModelProvider(requireActivity())[SettingsViewModel::class.java]
        preferences = PreferenceStore.getInstance(requireContext())

        mediaPlayer = MediaPlayer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogChooseSpeedBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then, and it makes the sheet fill
        // the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupVideo()

        binding.btnOk.setOnClickListener { okClick() }
        binding.btnCancel.setOnClickListener { dialog?.cancel() }

    }

    private fun okClick() {
        // Cancelling afterwards still goes through onDismiss, the same as the Cancel button.
        preferences?.speed = speed
        dialog?.cancel()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LayoutInflater.from(requireActivity())
        view as ViewGroup?
        // Restart the preview and picker for the new configuration
        setupVideo()
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        settingViewModel.setPaused(false)
        mediaPlayer?.release()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val args = arguments
        if (args != null) {
            FitnessApplication.instance.repository.getItemInfo(DoWorkoutActivity.currentWeek, DoWorkoutActivity.phaseCount)[args.getInt("actionId")]
        }
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    fun setupVideo() {
        videoPath = "${requireContext().cacheDir}/temp.mp4"
        // preferences is assigned in onCreate, so setupVideo has to run after it; otherwise the !!
        // throws.
        speed = preferences!!.speed
        binding.videoView.setVideoURI(Uri.parse(videoPath))

        binding.videoView.setOnPreparedListener(::onVideoPrepared)

        binding.videoView.setZOrderOnTop(false)
        binding.videoView.start()

        // Picker values are indices 0..10 into the two arrays, not speeds.
        binding.npkSpeed.maxValue = speedList.size - 1
        binding.npkSpeed.minValue = 0
        val currentSpeed = preferences!!.speed
        // Falls back to the first entry when the stored speed is not in the list
        var index = 0
        var i = 0
        // Uses exact float equality, so a stored 1.2f matches speedValues[6] and the picker opens
        // on 1.2x.
        while (i < speedValues.size) {
            if (currentSpeed == speedValues[i]) {
                index = i
                break
            }
            i++
        }
        binding.npkSpeed.value = index


        // NumberPicker needs at least maxValue - minValue + 1 labels, and speedList supplies
        // exactly 11.
        binding.npkSpeed.displayedValues = speedList
        // Disable the focus on Edittext present in Numberpicker
        binding.npkSpeed.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        binding.npkSpeed.setOnValueChangedListener(::onSpeedChanged)
    }

    private fun onVideoPrepared(mediaPlayer: MediaPlayer) {

    }

    private fun onSpeedChanged(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // newVal always falls within speedValues because maxValue is set to the last index.
        speed = speedValues[newVal]
    }
}
