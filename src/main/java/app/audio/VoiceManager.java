/*
 * Speaks workout cues one at a time from a queue, using stored voice files when they exist and
 * text-to-speech otherwise. playNext takes the next non-empty text, marks the manager busy, and
 * then either calls speak, which starts a TTS task tagged with a fresh utterance id, or hands the
 * cached file to a single-thread executor. Completion returns through clearUtterance for TTS or
 * onFileFinished for files; both clear the busy flags and call playNext again. When the queue runs
 * dry, the one-shot finishListener fires. reset bumps generation so callbacks from earlier
 * playback are dropped.
 */
package app.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.io.File;
import java.util.LinkedList;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.signin.TtsExecutor;
import app.signin.WorkoutUtils;
import app.voice.TtsTask;
import app.workout.task.WorkoutTask;
import config.RemoteConfig;
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity;
import prefs.PreferenceStore;

public final class VoiceManager {
    public volatile TextToSpeech tts;
    /**
     * Holds pending texts. playNext polls from the head, and speak pushes a text back onto the
     * head when the engine is not ready yet.
     */
    public final LinkedList<String> queue = new LinkedList<>();
    public boolean ttsReady = false;
    /**
     * Id of the utterance being spoken. clearUtterance advances the queue only when the id it
     * receives matches this one, and reset sets it to null.
     */
    public String utteranceId;
    /**
     * Counts consecutive not-ready retries in speak, up to 20. It goes back to 0 only when an item
     * reaches the engine.
     */
    public int retryCount = 0;
    public final Locale locale;
    /**
     * While this is true, playNext returns at once, so queued items wait.
     */
    public boolean paused = false;
    /**
     * Called when playNext finds nothing left to play; it is set to null before the call, so each
     * listener runs at most once.
     */
    public VoidAction finishListener = null;

    public final PreferenceStore settings;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Voice-file tasks submitted here run one after another on a single thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public MediaPlayer mediaPlayer;

    public volatile boolean released = false;
    /**
     * busy covers any item in progress and playingFile covers only a file; either one makes
     * playNext return early.
     */
    public boolean busy = false;
    public boolean playingFile = false;
    // Bumped on every reset so callbacks from earlier playback are ignored
    public volatile int generation = 0;

    /**
     * Deleted and set to null by both reset and onFileFinished.
     */
    public File tempFile;
    public volatile Context appContext;

    public VoiceManager(DoWorkoutActivity activity, String language) {
        appContext = activity.getApplicationContext();
        this.mediaPlayer = new MediaPlayer();
        settings = PreferenceStore.getInstance(activity);

        if (language != null && !language.isEmpty()) {
            // For example "pt-br" becomes "pt_br" and then language "pt" with country "BR".
            // Language "in" is mapped to "id", and a null or empty value falls back to the device
            // default locale.
            String normalized = language.trim().replace('-', '_');
            String[] parts = normalized.split("_");
            String lang = parts[0].toLowerCase(Locale.US);
            if ("in".equals(lang)) lang = "id";
            if (parts.length >= 2 && !parts[1].isEmpty()) {
                this.locale = new Locale(lang, parts[1].toUpperCase(Locale.US));
            } else {
                this.locale = new Locale(lang);
            }
        } else {
            this.locale = Locale.getDefault();
        }

        Context ctx = appContext;

        // Engine setup is handed to TtsExecutor together with this manager and the application
        // context.
        TtsExecutor.execute(new WorkoutTask(10, this, ctx));
    }

    /**
     * Ids that do not match the current utterance are ignored, so a late completion from a
     * cancelled utterance cannot advance the queue.
     */
    public static void clearUtterance(VoiceManager manager, String id) {
        if (manager.released) {
            return;
        }
        if (manager.utteranceId != null && manager.utteranceId.equals(id)) {
            manager.utteranceId = null;
            manager.busy = false;
            manager.playNext();
        }
    }

    /**
     * Does nothing for a null or missing file. A failed delete or an exception is logged and never
     * thrown.
     */
    public static void deleteTempFile(File f) {
        try {
            if (f != null && f.exists()) {
                boolean deleted = f.delete();
                if (!deleted) {
                    Log.w("AudioAppManager", "Could not delete temp file: " + f.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            Log.w("AudioAppManager", "Delete temp failed: " + e.getMessage());
        }
    }

    /**
     * Leaves queue, paused and finishListener as they are. Player exceptions are swallowed, so the
     * TTS task and the temp-file cleanup below are still reached.
     */
    public void reset() {
        generation++;
        busy = false;
        playingFile = false;
        utteranceId = null;

        try {
            if (mediaPlayer != null) {
                try {
                    boolean playing;
                    try {
                        playing = mediaPlayer.isPlaying();
                    } catch (IllegalStateException e) {
                        Log.w("AudioAppManager", "MediaPlayer in invalid state: " + e.getMessage());
                        playing = false;
                    }
                    if (playing) {
                        mediaPlayer.stop();
                    }
                } catch (Exception ignored) {
                }
                try {
                    mediaPlayer.reset();
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            Log.w("AudioAppManager", "Error invalidating mediaPlayer: " + e.getMessage());
        }

        TtsExecutor.execute(new TtsRunnable(this, 0));

        deleteTempFile(tempFile);
        tempFile = null;
    }

    public void onFileFinished(String text, int genAtStart, boolean retried) {
        // A callback whose file started at generation 3 is ignored once reset has raised
        // generation to 4.
        if (released || genAtStart != generation) return;

        playingFile = false;

        deleteTempFile(tempFile);
        tempFile = null;

        // On the retried path busy stays set, and the same text goes straight to speak.
        if (retried) {
            speak(text);
            return;
        }

        busy = false;
        playNext();
    }

    public void speakDeferred(String text) {
        // Null or empty text is dropped; any other text is handed to the main-thread handler.
        if (text == null || text.isEmpty()) return;
        handler.post(new QueueRunnable(1, this, text));
    }

    public void speak(final String text) {
        if (released) {
            busy = false;
            return;
        }
        if (!ttsReady || tts == null) {
            // Engine not ready yet: put the item back and retry shortly
            if (tts != null && retryCount < 20) {
                retryCount++;
                queue.addFirst(text);
                busy = false;
                handler.postDelayed(new TtsRunnable(this, 5), 500L);
                return;
            }
            Log.w("AudioAppManager", "TTS unavailable, dropping item");
            busy = false;
            playingFile = false;
            playNext();
            return;
        }
        retryCount = 0;
        // A fresh id per utterance plus the captured generation let the completion path tell this
        // utterance apart from earlier ones.
        String id = utteranceId = UUID.randomUUID().toString();
        final int myGen = generation;
        TtsExecutor.execute(new TtsTask(this, myGen, text, id));
    }

    public void playNext() {
        if (released || paused || busy || playingFile) {
            return;
        }

        String text = null;

        while (!queue.isEmpty()) {
            String t = queue.poll();

            if (t != null && !t.isEmpty()) {
                text = t;

                break;
            }
        }

        if (text == null) {
            if (!busy && !playingFile && queue.isEmpty()) {
                VoidAction listener = finishListener;
                finishListener = null;
                if (listener != null) {
                    try {
                        listener.execute();
                    } catch (Exception e) {
                        Log.w("AudioAppManager", "Finish listener failed: " + e.getMessage());
                    }
                }
            }
            return;
        }

        busy = true;

        boolean enabled = false;

        // A stored voice is tried only if the voice for the current language is not "default" and
        // the remote enable_voice flag is true. Any exception here falls back to TTS.
        try {
            if (settings != null
                    && !"default".equals(settings.getVoice(settings.getLanguage()))) {
                enabled = RemoteConfig.getInstance().getBoolean("enable_voice");
            }
        } catch (Exception e) {
            Log.w("AudioAppManager", "RemoteConfig check failed, fallback to TTS: " + e.getMessage());
            enabled = false;
        }

        if (!enabled) {
            speak(text);
            return;
        }

        String dir;

        if (appContext != null && settings != null) {
            String base = String.valueOf(appContext.getFilesDir());
            String voice = settings.getLanguage();
            String lang = settings.getVoice(settings.getLanguage());

            // With getLanguage() "en" and voice "v1", this gives <filesDir>/voice/en/v1. The file
            // name is WorkoutUtils.md5(text). Without a context or settings the directory is
            // empty, so the path is "/" plus that name.
            dir = base + "/voice/" + voice + "/" + lang;
        } else {
            dir = "";
        }

        String hash = WorkoutUtils.md5(text);
        String path = dir + "/" + hash;
        File f = new File(path);

        if (!f.exists()) {
            speak(text);
            return;
        }

        int gen = generation;

        // Set before the task is submitted, so a playNext call during file playback returns early.
        playingFile = true;

        String t = text;

        executor.execute(new VoiceFileTask(this, gen, t, f));
    }
}
