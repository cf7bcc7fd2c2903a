package app.achievements;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.minfitness.decode.Decoder;

import app.workout.task.WorkoutTask;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BadgeLoader {
    /**
     * A single thread, so loads run one at a time in the order they were submitted.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final Handler mainHandler = MAIN_HANDLER;
    /** The normalized catalog with its texts translated, built for the language tag below. */
    public static volatile Catalog catalog;
    public static volatile String languageTag;

    public static void load(Context context, LoadListener listener) {
        // The application context keeps the queued task from holding on to an Activity.
        Context appContext = context.getApplicationContext();
        EXECUTOR.execute(new WorkoutTask(13, appContext, listener));
    }

    /** The catalog in an asset (read through the content decoder), or null when it is missing or unreadable. */
    public static Catalog readAsset(Context context, String path) {
        byte[] bytes = Decoder.decryptFromAssets(context.getAssets(), path);
        if (bytes == null) return null;
        try {
            return new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), Catalog.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The translated texts for the locale (badges/badges_<language>.json), or null when there are none. */
    public static Catalog readTranslations(Context context, Locale locale) {
        return readAsset(context, "badges/badges_" + locale.getLanguage() + ".json");
    }
}
