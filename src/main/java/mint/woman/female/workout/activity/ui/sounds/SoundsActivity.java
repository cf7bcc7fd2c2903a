/*
 * Shows a list of background-music tracks and plays the chosen one on a loop. Track data arrives
 * as JSON from the remote config key "background_music". It is parsed through MusicListTypeToken,
 * sorted, and handed to a SoundsAdapter whose public fields this activity sets before the list is
 * attached. The stored preferences BACK_GROUND_MUSIC and BACK_GROUND_MUSIC_FILE pick the
 * highlighted row and the file that starts playing. Audio files are looked up under "music" in the
 * app's files directory, which onCreate creates first; the single MediaPlayer field is replaced on
 * each play and released in onDestroy.
 */
package mint.woman.female.workout.activity.ui.sounds;

import support.HistoryRepository;

import prefs.PreferenceStore;

import app.history.SortComparator;


import config.RemoteConfig;

import track.Track;

import androidx.viewbinding.ViewBindings;

import app.signin.WorkoutUtils;

import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import mint.woman.female.workout.R;

import base.ExerciseReplaceListener;

public class SoundsActivity extends ExerciseReplaceListener {

    public static final int ZERO_INDEX = 0;
    public HistoryRepository binding;
    public PreferenceStore prefs;
    public SoundsAdapter adapter;
    /**
     * The only player this screen holds; playBackgroundMusic releases the previous one before
     * replacing it, and onDestroy releases the last one.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Copies the base context's configuration into the override but restores the override's
        // own uiMode, so every other field comes from the base context set up in
        // attachBaseContext; a null override is passed on unchanged.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // An empty ST_LANGUAGE value falls back to the device language; otherwise only the first
        // two characters are kept, so "pt_BR" becomes "pt". A stored value must be at least two
        // characters long for substring to succeed.
        SharedPreferences prefs = PreferenceStore.getPreferences(context);
        String language = prefs.getString("ST_LANGUAGE", "");
        if (language.isEmpty()) {
            language = Locale.getDefault().getLanguage();
        } else {
            language = language.substring(0, 2);
        }
        context = WorkoutUtils.setLocale(context, language);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_sounds, null, false);

        LottieAnimationView loadingView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lt_loading);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.lt_loading)));
        }
        RecyclerView musicList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rc_music);
        if (musicList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.rc_music)));
        }

        RelativeLayout root = (RelativeLayout) view;
        // The casts further down read the loading animation back as primaryView and the list as
        // secondaryView.
        binding = new HistoryRepository(root, loadingView, musicList, 17);
        setContentView(root);

        // The directory must exist because both playBackgroundMusic and the adapter resolve track
        // files under files/music; the result of mkdirs is not checked.
        File dir = getFilesDir();
        File file = new File(dir, "music");
        if (!file.exists()) {
            file.mkdirs();
        }

        prefs = new PreferenceStore(SoundsActivity.this);
        SharedPreferences sharedPreferences = prefs.preferences;
        String selectedMusicName = sharedPreferences.getString("BACK_GROUND_MUSIC", "Default");
        boolean showProBadge = !prefs.isPremium();

        // selectedPosition -1 marks no highlighted row, and a downloadState other than 0 makes the
        // highlighted row show the selected icon and music animation. showProBadge is assigned
        // twice; the later value, from !prefs.isPremium(), is the one kept.
        adapter = new SoundsAdapter();
        adapter.selectedPosition = -1;
        adapter.downloadState     = 1;
        adapter.showProBadge      = true;
        adapter.activity          = this;
        adapter.items             = new ArrayList();
        adapter.selectedMusicName = selectedMusicName;
        adapter.showProBadge      = showProBadge;

        ((RecyclerView) binding.secondaryView).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) binding.secondaryView).setAdapter(adapter);

        ((LottieAnimationView) binding.primaryView).setVisibility(View.GONE);
        ((LottieAnimationView) binding.primaryView).setAnimation("loading.json");
        ((LottieAnimationView) binding.primaryView).playAnimation();

        setTitle(getString(R.string.txt_select_audio));

        // Any failure here, from malformed JSON to a track with a null name, is caught and only
        // logged, so the screen still opens and the playback below still runs.
        try {
            Gson gson = new Gson();
            String value = RemoteConfig.getInstance().getString("background_music");
            Type listType = new MusicListTypeToken().getType();
            List<Track> items = (List) gson.fromJson(value, TypeToken.get(listType));
            if (items != null) {
                // Sorting happens before the copy, so row positions and the selectedPosition found
                // below refer to the sorted order.
                Collections.sort(items, new SortComparator(10));

                adapter.items.clear();
                adapter.items.addAll(items);
                // The first track whose name equals the saved name is highlighted: for names
                // ["Default", "Calm", "Beat"] and a saved "Calm", selectedPosition becomes 1; with
                // no match it stays -1.
                for (int i = 0; i < adapter.items.size(); i++) {
                    Track item = adapter.items.get(i);
                    String name = item.getName();
                    if (name.equals(adapter.selectedMusicName)) {
                        adapter.selectedPosition = i;
                        break;
                    }
                }

                adapter.notifyDataSetChanged();
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }

        SharedPreferences sharedPreferences2 = prefs.preferences;
        String selectedFileName = sharedPreferences2.getString("BACK_GROUND_MUSIC_FILE", "Default.mp3");
        playBackgroundMusic(selectedFileName);
    }


    @Override
    public final void onDestroy() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Plays files/music/<musicFile> on a loop, for example files/music/Default.mp3; a missing file
     * only shows a toast and leaves any current playback running.
     */
    public final void playBackgroundMusic(String musicFile) {
        String filePath = getFilesDir() + "/music/" + musicFile;
        File file = new File(filePath);

        if (file.exists()) {
            if (mediaPlayer != null)
                mediaPlayer.release();

            mediaPlayer = MediaPlayer.create(this, Uri.parse(filePath));
            // MediaPlayer.create returns null when the file cannot be opened; the method then
            // stops, and nothing plays because the old player was already released.
            if (mediaPlayer == null)
                return;

            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        } else {
            Toast.makeText(this, "File not found!", Toast.LENGTH_SHORT).show();
        }
    }
}
