/*
 * A single NumberPicker listener whose mode decides what target is and what the new value updates.
 * Mode 0 treats target as a PreferenceStore and saves the value under USER_AGE, mode 1 sets the
 * duration of a RepsPickerDialog's action, and any other mode picks a speed from a
 * SpeedDialogFragment's table and restarts its video. The target passed to the constructor must
 * match the cast in its mode's branch, or each change throws ClassCastException.
 */
package onboarding;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.NumberPicker;

import dialog.RepsPickerDialog;
import dialog.SpeedDialogFragment;
import dialog.SpeedPreparedListener;

import prefs.PreferenceStore;

import java.io.IOException;


public final class AgeVideoPickerListener implements NumberPicker.OnValueChangeListener {
    public final int mode;
    public final Object target;

    public AgeVideoPickerListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        switch (mode) {
            case 0:
                PreferenceStore store = (PreferenceStore) this.target;
                String ageStr = String.valueOf(newVal);
                android.content.SharedPreferences.Editor editorS = store.editor;
                editorS.putString("USER_AGE", ageStr);
                // apply queues the write without blocking the picker's callback.
                editorS.apply();
                break;
            case 1:
                ((RepsPickerDialog) this.target).action.duration = newVal;
                break;
            default:
                SpeedDialogFragment speedFragment = (SpeedDialogFragment) this.target;
                // newVal is used as an index, so the picker's range must stay inside speedValues;
                // for example value 2 reads speedValues[2].
                speedFragment.speed = speedFragment.speedValues[newVal];
                MediaPlayer mediaPlayer = speedFragment.mediaPlayer;
                // The previous player is released before a new one replaces it, so only one is
                // held at a time.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                try {
                    speedFragment.mediaPlayer = new MediaPlayer();
                    speedFragment.mediaPlayer.setDataSource(speedFragment.requireContext(), Uri.parse(speedFragment.videoPath));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                speedFragment.binding.videoView.setVideoURI(Uri.parse(speedFragment.videoPath));
                speedFragment.binding.videoView.setOnPreparedListener(new SpeedPreparedListener(speedFragment, 1));
                speedFragment.binding.videoView.start();
                break;
        }
    }
}
