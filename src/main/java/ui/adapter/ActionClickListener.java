/*
 * Handles a click on a row in either of two lists, and the constructor that was used decides the
 * behaviour. In exercise-replace mode it marks the tapped row as selected and opens a
 * ReplaceExerciseDialog on the hosting ReplaceActivity. In sounds mode it first blocks premium
 * tracks for non-members. Otherwise it plays a track already saved under the app's files
 * directory, or starts a WorkManager download whose progress is observed on the activity's
 * lifecycle. It then stores the chosen track in preferences.
 */
package ui.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import dialog.ReplaceExerciseDialog;
import model.ExerciseRow;
import adapter.ExerciseReplaceAdapter;
import app.voice.LifecycleCallback;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import prefs.PreferenceStore;
import track.Track;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Set;

import mint.woman.female.workout.activity.ui.premium.PremiumActivity;
import mint.woman.female.workout.activity.ui.preview.ReplaceActivity;
import mint.woman.female.workout.activity.ui.sounds.SoundsActivity;
import mint.woman.female.workout.activity.ui.sounds.SoundsAdapter;
import mint.woman.female.workout.utils.DownloadFileWorker;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * 0 comes from the exercise-replace constructor and 1 from the sounds one; onClick treats
     * every value other than 0 as sounds.
     */
    public final int mode;
    /**
     * An ExerciseReplaceAdapter in mode 0 and a SoundsAdapter in mode 1; onClick casts it by mode,
     * so mode and adapter type must match.
     */
    public final Adapter target;
    /**
     * The tapped row's position, which becomes the adapter's selectedPosition.
     */
    public final int value;
    /**
     * An ExerciseRow in mode 0 and a Track in mode 1, cast in onClick according to mode.
     */
    public final Object payload;

    /**
     * Exercise-replace click: the row at position is selected, and payload supplies the dialog's
     * two arguments.
     */
    public ActionClickListener(ExerciseReplaceAdapter adapter, int position, ExerciseRow payload) {
        this.mode = 0;
        this.target = adapter;
        this.value = position;
        this.payload = payload;
    }

    /**
     * Sounds click: position is the track's row, and track gives the file name, display name and
     * premium flag.
     */
    public ActionClickListener(SoundsAdapter adapter, Track track, int position) {
        this.mode = 1;
        this.target = adapter;
        this.payload = track;
        this.value = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {

            case 0: {
                int position = this.value;
                ExerciseReplaceAdapter adapter = (ExerciseReplaceAdapter) this.target;

                // The selection is stored on the adapter, and the whole list is redrawn so every
                // row rebinds against the new selectedPosition.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();

                // The adapter's listener is treated as the hosting ReplaceActivity; if none is
                // set, only the selection changes and no dialog opens.
                ReplaceActivity activity = (ReplaceActivity) adapter.listener;
                if (activity == null) return;

                ExerciseRow payload = (ExerciseRow) this.payload;
                // The row's id and time are passed to newInstance in that order.
                int currentDay = payload.id;
                int version = payload.time;

                ReplaceExerciseDialog dialog =
                        ReplaceExerciseDialog.newInstance(currentDay, version);

                dialog.replaceListener = activity;
                dialog.show(activity.getSupportFragmentManager(), "Edit");
                return;
            }

            default: {

                SoundsAdapter adapter = (SoundsAdapter) this.target;
                SoundsActivity activity = adapter.activity;

                Track track = (Track) this.payload;

                // premium tracks are only available to premium members
                if (track.getPremium().intValue() == 1
                        && activity.prefs.isPremium() == false
                ) {
                    // A locked track does nothing else: there is no selection change, no playback
                    // and no preference write, and the user is sent to PremiumActivity.
                    Toast.makeText(
                            activity,
                            "Need join Premium member to download this song!",
                            Toast.LENGTH_SHORT
                    ).show();

                    Intent intent = new Intent(activity, PremiumActivity.class);
                    activity.startActivity(intent);

                } else {

                    String filePath =
                            activity.getFilesDir()
                                    + "/music/"
                                    + track.getFile();

                    boolean exists = new File(filePath).exists();

                    int position = this.value;

                    if (!exists) {

                        // downloadState 0 is the value set while a file is being fetched, and 1 is
                        // set when the file is already on disk.
                        activity.adapter.selectedPosition = position;
                        activity.adapter.notifyDataSetChanged();
                        activity.adapter.downloadState = 0;
                        activity.adapter.notifyDataSetChanged();

                        // Any current player is released, so the old track stops before the new
                        // one is fetched.
                        if (activity.mediaPlayer != null) {
                            activity.mediaPlayer.release();
                        }

                        String path =
                                activity.getFilesDir()
                                        + "/music/"
                                        + track.getFile();

                        // The worker's input carries the remote URL (host prefix plus file name)
                        // and the local FILE_PATH to write to.
                        LinkedHashMap map = new LinkedHashMap();
                        map.put(
                                "URL",
                                mint.woman.female.workout.utils.ContentHost.url("https://cdn.example/media/music/")
                                        + track.getFile()
                        );
                        map.put("FILE_PATH", path);

                        // download the track in the background, tagged "Sync"
                        OneTimeWorkRequest.Builder builder =
                                new OneTimeWorkRequest.Builder(DownloadFileWorker.class);
                        builder.addTag("Sync");
                        Data input = new Data.Builder().putAll(map).build();
                        builder.setInputData(input);
                        OneTimeWorkRequest work = builder.build();

                        WorkManager.getInstance(activity)
                                .enqueue(work);

                        // Progress arrives through LiveData bound to the activity, so updates stop
                        // once the activity is destroyed. LifecycleCallback receives each WorkInfo
                        // change along with the activity, the track and mode 1.
                        WorkManager.getInstance(activity)
                                .getWorkInfoByIdLiveData(work.getId())
                                .observe(
                                        activity,
                                        new LifecycleCallback(
                                                activity,
                                                track,
                                                1
                                        )
                                );

                    } else {

                        // A file already on disk is marked downloaded (1), selected and played at
                        // once.
                        activity.adapter.downloadState = 1;
                        activity.adapter.notifyDataSetChanged();

                        activity.adapter.selectedPosition = position;
                        activity.adapter.notifyDataSetChanged();

                        activity.playBackgroundMusic(track.getFile());
                    }

                    // Both branches record the choice, so a track whose download is still running
                    // is already saved as the background music; apply writes in the background.
                    PreferenceStore prefs = activity.prefs;
                    String musicName = track.getName();
                    SharedPreferences.Editor editor = prefs.editor;
                    editor.putString("BACK_GROUND_MUSIC", musicName);
                    editor.apply();

                    PreferenceStore filePrefs = activity.prefs;
                    String musicFile = track.getFile();
                    SharedPreferences.Editor fileEditor = filePrefs.editor;
                    fileEditor.putString("BACK_GROUND_MUSIC_FILE", musicFile);
                    fileEditor.apply();
                }

                return;
            }
        }
    }
}
