/*
 * Static helpers shared by the workout screens cover several jobs: day boundaries and durations,
 * window insets and edge-to-edge setup, user-built workouts, exercise feedback, recommendation
 * scoring, ANR reporting and locale switching. User-built workouts are stored as a JSON array in
 * files/custom/my_workouts.json and held in the static cachedWorkouts list. loadWorkouts fills
 * that list, saveWorkouts replaces it on success and clears it on failure, and findWorkoutById
 * reads through loadWorkouts. Per-program JSON files are looked up in files/custom before files/i,
 * and deleteWorkoutFiles removes the file from both folders. Workout data errors from
 * validateActions and ANRs from reportAnrs are both sent out through the Analytics wrapper.
 */
package app.signin;


import android.app.Activity;
import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.AtomicFile;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import analytics.Analytics;
import app.exercise.ActionStep;
import app.exercise.ExerciseItem;
import messaging.MessagingException;
import prefs.PreferenceStore;
import reminder.ReminderRepository;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.minfitness.decode.Decoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WorkoutUtils {

    /**
     * Shared cache of the user's workouts; null means the next loadWorkouts call reads the file
     * again, and a non-null value is returned as is without touching disk.
     */
    public static List<ExerciseItem> cachedWorkouts = null;

    /**
     * Uses the device's default time zone, so a timestamp of 15:42:10.500 local time comes back as
     * 00:00:00.000 of that same local day.
     */
    public static long startOfDay(long timestamp) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Splits minutes into hours and minutes, so 125 gives "02:05" and 0 gives "00:00"; hours are
     * not capped, so 6000 gives "100:00".
     */
    public static String formatDuration(int totalMinutes) {
        return String.format("%02d:%02d", totalMinutes / 60, totalMinutes % 60);
    }

    /**
     * Returns true only when every step's sequence is a key in actionMap; otherwise it logs the
     * first bad position and returns false. For example, if steps with sequences 4, 9 and 7 are
     * checked against a map holding 4 and 7, the result is index 1, id 9, reason
     * "missing_exercise".
     */
    public static boolean validateActions(Context ctx, String stage, int programId, int discover, int dataVersion, int dayIndex, ArrayList<ActionStep> actions, Map<Integer, ?> actionMap) {
        int mismatchIndex = -1;
        
        // The scan stops at the first step that is null, or whose sequence is absent from the map;
        // a null map counts as a mismatch at step 0.
        if (actions != null && !actions.isEmpty()) {
            for (int i = 0; i < actions.size(); i++) {
                ActionStep action = actions.get(i);
                if (action == null || actionMap == null || actionMap.get(Integer.valueOf(action.sequence)) == null) {
                    mismatchIndex = i;
                    break;
                }
            }
        } else {
            // A null or empty list is reported as a failure at index 0, so a day with no steps
            // never passes.
            mismatchIndex = 0;
        }

        if (mismatchIndex == -1) {
            return true;
        }

        // The failing step is looked up again so its sequence can be logged; when there is no
        // step, the id -1 is sent instead.
        ActionStep failedAction = (actions != null && mismatchIndex < actions.size()) ? actions.get(mismatchIndex) : null;
        // The reason is picked in order: "empty_actions" for a null or empty list, then
        // "null_action" for a null step, and otherwise "missing_exercise".
        String reason = (actions == null || actions.isEmpty()) ? "empty_actions" : (failedAction == null ? "null_action" : "missing_exercise");
        
        logWorkoutDataError(ctx, stage, programId, discover, dataVersion, dayIndex, mismatchIndex, failedAction != null ? failedAction.sequence : -1, reason);
        return false;
    }

    /**
     * Reports the same fields twice: as keys, a log line and a non-fatal IllegalStateException
     * through the Analytics wrapper, and as a Firebase "workout_data_error" event. Note that
     * setIntKey takes the value first and the key name second.
     */
    public static void logWorkoutDataError(Context context, String stage, int programId, int discover, int dataVersion, int dayIndex, int actionIndex, int actionId, String reason) {
        String message = new StringBuilder("Workout data error: stage=").append(stage).append(", reason=").append(reason).append(", programId=").append(programId)
                .append(", actionId=").append(actionId).append(", discover=").append(discover).append(", version=").append(dataVersion)
                .append(", dayIndex=").append(dayIndex).append(", actionIndex=").append(actionIndex).toString();
        Analytics analytics = Analytics.getInstance();
        analytics.setIntKey(programId, "PROGRAM_ID");
        analytics.setIntKey(actionId, "ACTION_ID");
        analytics.setIntKey(discover, "WORKOUT_DISCOVER");
        analytics.setIntKey(dataVersion, "WORKOUT_VERSION");
        analytics.setIntKey(dayIndex, "WORKOUT_DAY_INDEX");
        analytics.setIntKey(actionIndex, "WORKOUT_ACTION_INDEX");
        analytics.setStringKey("WORKOUT_ERROR_STAGE", stage);
        analytics.setStringKey("WORKOUT_ERROR_REASON", reason);
        analytics.log(message);
        // The keys are set before the exception is recorded, so the recorded report carries this
        // error's program, day and step.
        analytics.recordException(new IllegalStateException(message));
        Bundle bundle = new Bundle();
        bundle.putString("stage", stage);
        bundle.putString("reason", reason);
        bundle.putInt("program_id", programId);
        bundle.putInt("action_id", actionId);
        bundle.putInt("discover", discover);
        bundle.putInt("data_version", dataVersion);
        bundle.putInt("day_index", dayIndex);
        bundle.putInt("action_index", actionIndex);
        // The application context is passed to FirebaseAnalytics so an Activity context is not
        // held by the analytics singleton.
        FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent("workout_data_error", bundle);
    }

    /**
     * Entry point that forwards to applyCutoutInsets.
     */
    public static void applyInsets(View view, Insets insets) {
        applyCutoutInsets(view, insets);
    }

    /**
     * Spreads display-cutout insets through the view tree in three ways. A plain ViewGroup with no
     * background and at most one child passes them down to that child. Any other view that is not
     * a ConstraintLayout gets them added to its original padding. A ConstraintLayout gets them
     * added to the margins of each child anchored to its edges.
     */
    public static void applyCutoutInsets(View view, Insets insets) {
        // Only a bare wrapper is treated as a pass-through: it has no background that would show
        // under the cutout and no second child that would need them too.
        if ((view instanceof ViewGroup) && !(view instanceof ConstraintLayout) && view.getBackground() == null && ((ViewGroup) view).getChildCount() <= 1) {
            ViewGroup viewGroup = (ViewGroup) view;
            // The listener is installed only the first time, while the tag is still empty; later
            // calls just update the stored insets so the listener sees the latest values.
            if (viewGroup.getTag(R.id.tag_cutout_inset) == null) {
                viewGroup.setOnHierarchyChangeListener(new CutoutHierarchyListener());
            }
            viewGroup.setTag(R.id.tag_cutout_inset, insets);
            // A wrapper with no children just keeps the insets in its tag and changes nothing
            // else.
            if (viewGroup.getChildCount() == 1) {
                applyCutoutInsets(viewGroup.getChildAt(0), insets);
                return;
            }
            return;
        }
        // Padding is always rebuilt from the first-seen padding, not the current one, so calling
        // this again with new insets replaces the old insets instead of adding to them.
        if (!(view instanceof ConstraintLayout)) {
            int[] basePadding = getBasePadding(view);
            int newLeft = basePadding[0] + insets.left;
            int newTop = basePadding[1] + insets.top;
            int newRight = basePadding[2] + insets.right;
            int newBottom = basePadding[3] + insets.bottom;
            // setPadding is skipped when nothing changed, which avoids requesting a new layout on
            // every inset dispatch.
            if (view.getPaddingLeft() != newLeft || view.getPaddingTop() != newTop || view.getPaddingRight() != newRight || view.getPaddingBottom() != newBottom) {
                view.setPadding(newLeft, newTop, newRight, newBottom);
                return;
            }
            return;
        }
        // For a ConstraintLayout, insets go to the margins of the children rather than to the
        // layout's own padding.
        ConstraintLayout group = (ConstraintLayout) view;
        // A value of 1 is View.LAYOUT_DIRECTION_RTL; in that case the left and right insets are
        // swapped onto the start and end sides.
        boolean isRtl = view.getLayoutDirection() == 1;
        int childCount = group.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View child = group.getChildAt(i2);
            if (child.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                // An anchor value of 0 means the side is constrained to the parent
                boolean atParentStart = layoutParams.topToTop == 0;
                boolean atParentEnd = layoutParams.bottomToBottom == 0;
                // The start side counts as touching the parent if startToStart is set, or if the
                // physical side matching the layout direction is set: rightToRight in RTL and
                // leftToLeft otherwise.
                boolean atLeftBoundary = (layoutParams.startToStart == 0 || (isRtl ? layoutParams.rightToRight : layoutParams.leftToLeft) == 0) && true;
                boolean atRightBoundary = (layoutParams.endToEnd == 0 || (isRtl ? layoutParams.leftToLeft : layoutParams.rightToRight) == 0) && true;
                // A child anchored to the parent on all four sides is left alone.
                if (atParentStart && atParentEnd && atLeftBoundary && atRightBoundary) continue;
                // The first margins seen are cached on the child, so repeated calls always add
                // insets to the same base values. Example in LTR: a child with topToTop and
                // startToStart set to the parent, base margins {8, 8, 0, 0}, and insets with left
                // 0 and top 24. It ends with start 8, top 32, end 0 and bottom 0.
                int[] baseMargins = (int[]) child.getTag(R.id.tag_cutout_base_margins);
                if (baseMargins == null) {
                    baseMargins = new int[]{layoutParams.getMarginStart(), layoutParams.topMargin, layoutParams.getMarginEnd(), layoutParams.bottomMargin};
                    child.setTag(R.id.tag_cutout_base_margins, baseMargins);
                }
                int leftInset = isRtl ? insets.right : insets.left;
                int rightInset = isRtl ? insets.left : insets.right;
                // A child anchored both top and bottom gets no top or bottom inset, only the start
                // and end ones it qualifies for.
                boolean isHorizontallyFlexible = atParentStart && atParentEnd;
                int newStart = baseMargins[0] + (atLeftBoundary ? leftInset : 0);
                int newTop = baseMargins[1] + (atParentStart && !isHorizontallyFlexible ? insets.top : 0);
                int newEnd = baseMargins[2] + (atRightBoundary ? rightInset : 0);
                int newBottom = baseMargins[3] + (atParentEnd && !isHorizontallyFlexible ? insets.bottom : 0);
                // New layout params are assigned only when a margin really changed, so an
                // unchanged pass does not trigger another layout.
                if (layoutParams.getMarginStart() != newStart || layoutParams.topMargin != newTop || layoutParams.getMarginEnd() != newEnd || layoutParams.bottomMargin != newBottom) {
                    layoutParams.setMarginStart(newStart);
                    layoutParams.setMarginEnd(newEnd);
                    layoutParams.topMargin = newTop;
                    layoutParams.bottomMargin = newBottom;
                    child.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Captures the view's padding as {left, top, right, bottom} the first time it is asked and
     * stores it in a view tag. Later calls return that same array, even after the padding has been
     * changed by insets.
     */
    public static int[] getBasePadding(View view) {
        int i = R.id.tag_cutout_base_padding;
        int[] iArr = (int[]) view.getTag(i);
        if (iArr == null) {
            iArr = new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
            view.setTag(i, iArr);
        }
        return iArr;
    }

    /**
     * Returns the digest as 32 lowercase hex characters, or "" if MD5 is unavailable. The string
     * is turned into bytes with the platform default charset.
     */
    public static String md5(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes(), 0, str.getBytes().length);
            byte[] digest = messageDigest.digest();
            if (digest == null) {
                return "";
            }
            StringBuffer stringBuffer = new StringBuffer(digest.length * 2);
            for (byte b : digest) {
                // Each byte is split into its high and low four bits, and each half indexes the
                // hex digit string. For example, the byte 0xA7 gives 'a' then '7'; masking with 15
                // removes the sign extension of negative bytes.
                stringBuffer.append("0123456789abcdef".charAt((b >> 4) & 15));
                stringBuffer.append("0123456789abcdef".charAt(b & 15));
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the in-memory form of a user workout. The total is raised to at least 1, the type is
     * set to 3 and the level to 1, and premium is cleared so the filters in selectWorkout never
     * drop it for being premium.
     */
    public static ExerciseItem createCustomWorkout(int id, int total, String name, String image, String plan) {
        ExerciseItem item = new ExerciseItem(0);
        item.setExerciseId(id);
        item.setExerciseName(name);
        item.setTotal(Math.max(1, total));
        // A null or empty image name falls back to the default custom workout image.
        item.setImage((image != null && !image.isEmpty()) ? image : "custom_workout.webp");
        item.setPlan(plan);
        item.setExerciseType(3);
        item.setLevel(1);
        item.clearPremium();
        return item;
    }

    /**
     * Key used in the feedback preferences, such as "2_105" for discover 2 and exercise 105.
     */
    public static String feedbackKey(int discover, int exerciseId) {
        return discover + "_" + exerciseId;
    }

    /**
     * Key that places the name between the two ids. getDislikedExerciseIds cannot read these keys,
     * because the text after the prefix is not a plain number.
     */
    public static String feedbackKeyWithName(int discover, int exerciseId, String exerciseName) {
        return discover + "_" + exerciseName + "_" + exerciseId;
    }

    /**
     * A feedback value of 0 deletes the entry instead of storing it, so only non-zero ratings take
     * space in the preference file.
     */
    public static void saveFeedback(Context ctx, int discover, int exerciseId, int feedback) {
        if (feedback == 0) {
            ctx.getSharedPreferences("exercise_feedback_pref", 0).edit().remove(feedbackKey(discover, exerciseId)).apply();
        } else {
            ctx.getSharedPreferences("exercise_feedback_pref", 0).edit().putInt(feedbackKey(discover, exerciseId), feedback).apply();
        }
    }

    /**
     * Scans every entry of the feedback preferences and keeps those that start with this
     * discover's prefix and hold exactly the Integer -1. With discover 3, the entry "3_42" = -1
     * adds 42, while "31_42" is skipped because it does not start with "3_".
     */
    public static HashSet<Integer> getDislikedExerciseIds(Context ctx, int discover) {
        HashSet<Integer> dislikedIds = new HashSet<>();
        SharedPreferences prefs = ctx.getSharedPreferences("exercise_feedback_pref", 0);
        String prefix = discover + "_";
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // The prefix includes the underscore, so discover 1 does not match keys of discover
            // 12. Keys whose remaining text does not parse as an integer are skipped silently.
            if (entry.getKey().startsWith(prefix) && Integer.valueOf(-1).equals(entry.getValue())) {
                try {
                    dislikedIds.add(Integer.parseInt(entry.getKey().substring(prefix.length())));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return dislikedIds;
    }

    /**
     * Resolves one theme attribute to a color and falls back to defaultColor when it is missing or
     * cannot be read as a color.
     */
    public static int getThemeColor(Activity activity, int attr, int defaultColor) {
        TypedArray ta = activity.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return ta.getColor(0, defaultColor);
        } catch (Exception e) {
            return defaultColor;
        } finally {
            // The TypedArray is recycled on every path, including the early return and the
            // exception path.
            ta.recycle();
        }
    }

    /**
     * Makes a full-width, zero-height view on a FrameLayout at the given gravity, so it takes no
     * space until its height is changed.
     */
    public static  View createSpacerView(Activity ctx, int color, int gravity) {
        View view = new View(ctx);
        view.setBackgroundColor(color);
        view.setClickable(false);
        view.setFocusable(false);
        // A value of 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, which keeps the spacer out of screen
        // readers, just as it is not clickable or focusable.
        view.setImportantForAccessibility(2);
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, 0, gravity));
        return view;
    }

    /**
     * Depth-first search for an AppBarLayout with fitsSystemWindows set. An AppBarLayout answers
     * with its own flag without looking at its children, and views that are not groups count as
     * false.
     */
    public static boolean hasFitsSystemWindows(View view) {
        if (view instanceof AppBarLayout) {
            return view.getFitsSystemWindows();
        }
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (hasFitsSystemWindows(parent.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates the files/custom folder if needed; the mkdirs result is not checked, so a failure
     * only shows later, when the file is read or written.
     */
    public static AtomicFile getWorkoutsFile(Context context) {
        File dir = new File(context.getFilesDir(), "custom");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new AtomicFile(new File(dir, "my_workouts.json"));
    }

    /**
     * Returns the cached list when present. Otherwise it parses the JSON file, or, when the file
     * does not exist yet, runs a one-time migration from the legacy store. Entries need "id" and
     * "plan"; a missing name reads as "", and a missing total or image gets 1 or the default
     * image.
     */
    public static List<ExerciseItem> loadWorkouts(Context context) {
        if (cachedWorkouts != null) {
            return cachedWorkouts;
        }
        List<ExerciseItem> workouts = new ArrayList<>();
        AtomicFile file = getWorkoutsFile(context);

        // If parsing stops partway, the entries read before the bad one are kept, and that partial
        // list is cached below.
        if (file.getBaseFile().exists()) {
            try {
                byte[] bytes = file.readFully();
                JSONArray jsonArray = new JSONArray(new String(bytes, StandardCharsets.UTF_8));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    int id = json.getInt("id");
                    String name = json.optString("name");
                    int total = json.optInt("total", 1);
                    String image = json.optString("image", "custom_workout.webp");
                    String plan = json.getString("plan");
                    workouts.add(createCustomWorkout(id, total, name, image, plan));
                }
            } catch (Exception e) {
                Analytics.getInstance().recordException(e);
            }
        } else {
            // Backward compatibility migration
            workouts = new ArrayList<>();
            // A stored flag makes the migration run at most until it succeeds. Once the flag is
            // set and the file is missing, the result is an empty list.
            if (!context.getSharedPreferences(PreferenceStore.getPrefsName(context), 0).getBoolean("MY_WORKOUTS_MIGRATED_FROM_SQL", false)) {
                try {
                    ReminderRepository repository = FitnessApplication.instance.reminderRepository;
                    if (repository != null) {
                        ArrayList<ExerciseItem> oldWorkouts = repository.loadLegacyWorkouts();
                        for (ExerciseItem item : oldWorkouts) {
                            // Legacy workouts with a null or empty plan are dropped during
                            // migration.
                            if (item.getPlan() != null && !item.getPlan().isEmpty()) {
                                workouts.add(createCustomWorkout(item.getExerciseId(), item.getTotal(), item.getExerciseName(), item.getImage(), item.getPlan()));
                            }
                        }
                    }
                } catch (Exception e) {
                    Analytics.getInstance().recordException(e);
                    // On a legacy read failure the empty list is returned without caching and
                    // without setting the flag, so the next load tries the migration again.
                    return workouts;
                }

                // The flag is set only after the migrated list was written, so a failed write
                // leaves the migration to run again.
                if (saveWorkouts(context, workouts)) {
                    context.getSharedPreferences(PreferenceStore.getPrefsName(context), 0).edit().putBoolean("MY_WORKOUTS_MIGRATED_FROM_SQL", true).apply();
                }
            }
        }

        // The list is cached even when it came from a partial parse or a skipped migration, so
        // later calls do not read the file again until saveWorkouts fails or the cache is reset.
        cachedWorkouts = workouts;
        return workouts;
    }

    /**
     * Reads and decodes a workout JSON file from the "custom" folder, falling back to the "i" folder.
     */
    public static String readWorkoutJson(Context context, String jsonFileName) {
        // A null or empty name, or a name found in neither folder, leaves target null, and the
        // method returns null.
        File target = null;
        if (jsonFileName != null && !jsonFileName.isEmpty()) {
            File custom = new File(new File(context.getFilesDir(), "custom"), jsonFileName);
            if (custom.isFile()) {
                target = custom;
            } else {
                File cover = new File(new File(context.getFilesDir(), "i"), jsonFileName);
                if (cover.isFile()) {
                    target = cover;
                }
            }
        }
        try {
            if (target != null) {
                byte[] b = Decoder.a(target.getPath());
                if (b != null) {
                    return new String(b, StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            Analytics.getInstance().recordException(e);
        }
        // Null covers every failure: no file, a null result from Decoder, or an exception, which
        // is recorded in Analytics.
        return null;
    }

    /**
     * Encodes and writes workout program JSON for {@link #readWorkoutJson}.
     *
     * @return {@code true} if the file exists after writing
     */
    public static boolean saveWorkoutJson(Context context, String jsonFileName, String json) {
        // Writes only to the custom folder, which readWorkoutJson checks first, so a saved file
        // takes precedence over one of the same name in the i folder.
        try {
            File dir = new File(context.getFilesDir(), "custom");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File out = new File(dir, jsonFileName);
            byte[] plain = json.getBytes(StandardCharsets.UTF_8);
            Decoder.d(out.getPath(), plain);
            // Success is judged by the file being present afterwards, not by a return value; a
            // null json throws inside the try and gives false.
            return out.isFile();
        } catch (Exception e) {
            Analytics.getInstance().recordException(e);
            return false;
        }
    }

    /**
     * Serialises id, name, total, image and plan for each workout, which are the same fields
     * loadWorkouts reads back, and writes them through AtomicFile. Either the whole new content
     * replaces the old file or the old file stays.
     */
    public static boolean saveWorkouts(Context context, List<ExerciseItem> workouts) {
        AtomicFile file = getWorkoutsFile(context);
        FileOutputStream fos = null;
        try {
            JSONArray jsonArray = new JSONArray();
            for (ExerciseItem w : workouts) {
                JSONObject json = new JSONObject();
                json.put("id", w.getExerciseId());
                json.put("name", w.getExerciseName());
                json.put("total", w.getTotal());
                json.put("image", w.getImage());
                json.put("plan", w.getPlan());
                jsonArray.put(json);
            }
            // The JSON is built completely before startWrite, so an error while building it never
            // opens or damages the file.
            fos = file.startWrite();
            fos.write(jsonArray.toString().getBytes(StandardCharsets.UTF_8));
            file.finishWrite(fos);
            // The caller's list object becomes the cache itself, so later changes to that list
            // show up in loadWorkouts without another save.
            cachedWorkouts = workouts;
            return true;
        } catch (Exception e) {
            if (fos != null) {
                file.failWrite(fos);
            }
            Analytics.getInstance().recordException(e);
            // A failed write clears the cache, so the next loadWorkouts reads what is really on
            // disk.
            cachedWorkouts = null;
            return false;
        }
    }

    /**
     * Linear search by exercise id through loadWorkouts, which may read the file on first use;
     * returns null when no workout has that id.
     */
    public static synchronized ExerciseItem findWorkoutById(ContextWrapper context, int id) {
        for (ExerciseItem w : loadWorkouts(context)) {
            if (w.getExerciseId() == id) {
                return w;
            }
        }
        return null;
    }

    /**
     * Removes the named file from both the custom and the i folder; whether each delete succeeded
     * is ignored.
     */
    public static void deleteWorkoutFiles(Context context, String jsonFileName) {
        if (jsonFileName == null || jsonFileName.isEmpty()) return;
        new File(new File(context.getFilesDir(), "custom"), jsonFileName).delete();
        new File(new File(context.getFilesDir(), "i"), jsonFileName).delete();
    }

    /**
     * Null becomes "" so the result can be joined into search text; lowercasing uses Locale.US so
     * results do not depend on the device language.
     */
    public static String toLowerLocale(String str) {
        return str == null ? "" : str.toLowerCase(Locale.US);
    }

    /**
     * Only the keywords are lowercased here, so callers must pass text that is already lowercase;
     * null keywords are skipped, and null or empty text always gives false.
     */
    public static boolean containsAny(String text, String... keywords) {
        if (text != null && !text.isEmpty()) {
            for (String keyword : keywords) {
                if (keyword != null && text.contains(keyword.toLowerCase(Locale.US))) return true;
            }
        }
        return false;
    }

    public static final int[] swipeOffsets = {-15, -8, 0, 8, 15};

    /**
     * Filters the catalog, scores each remaining item, and returns the highest scorer, or null
     * when nothing survives the filters. totalCount selects the allowed levels and the level
     * bonus, and maxTotal is the target item total.
     */
    public static ExerciseItem selectWorkout(ArrayList<ExerciseItem> catalog, int totalCount, boolean isPro, String timeOfDay, Set<Integer> historySet, int previousExperienceLevel, int maxTotal, String focusArea) {
        if (catalog.isEmpty()) {
            return null;
        }

        // Any label other than morning, afternoon or evening, after trimming and lowercasing,
        // becomes "any", which gives no time bonus.
        String todLabel = timeOfDay.toLowerCase(Locale.US).trim();
        String timeCategory;
        switch (todLabel) {
            case "morning":
                timeCategory = "morning";
                break;
            case "afternoon":
                timeCategory = "afternoon";
                break;
            case "evening":
                timeCategory = "evening";
                break;
            default:
                timeCategory = "any";
                break;
        }

        ArrayList<ProgramSelection> candidates = new ArrayList<>();

        for (ExerciseItem item : catalog) {
            // Items that are null, have no level or total, are premium for non-pro users, or are
            // of type 1 are never candidates.
            if (item == null || item.getLevel() <= 0 || item.getTotal() <= 0) continue;
            if (!isPro && item.getPremium() == 1) continue;
            if (item.getExerciseType() == 1) continue;

            // Counts up to 7 allow only level 1, counts from 8 to 30 allow levels 1 and 2, and
            // higher counts allow every level.
            if (totalCount <= 7 && item.getLevel() != 1) continue;
            if (totalCount > 7 && totalCount <= 30 && item.getLevel() > 2) continue;

            int level = item.getLevel();
            int clampedOffset = Math.max(0, Math.min(100, 0));
            int score = 0;

            String searchableText = toLowerLocale(item.getExerciseName()) + " "
                    + toLowerLocale(item.getTag()) + " "
                    + toLowerLocale(item.getFocus()) + " "
                    + toLowerLocale(item.getBody()) + " "
                    + toLowerLocale(item.getDescription());

            // Experience Level Logic
            if (totalCount <= 14) {
                // Level bonus by count: up to 14, level 1 gets 30; from 15 to 45, level 2 gets 30
                // and level 1 gets 10; above 45, level 3 gets 30 and level 2 gets 15.
                score += level == 1 ? 30 : 0;
            } else if (totalCount <= 45) {
                score += (level == 2 ? 30 : 0) + (level == 1 ? 10 : 0);
            } else {
                score += (level == 3 ? 30 : 0) + (level == 2 ? 15 : 0);
            }

            // Closeness to the target total
            int totalDiff = Math.abs(item.getTotal() - maxTotal);
            int targetDiff = 0;
            // Distance from maxTotal: up to 3 gives +30, 4 to 5 gives +20, 6 to 10 gives +5, 11 to
            // 14 gives 0, 15 to 19 gives -50, and 20 or more gives -200. With maxTotal 10, a total
            // of 12 earns 30 and a total of 31 loses 200; a maxTotal of 0 or less turns this off.
            if (maxTotal > 0) {
                if (totalDiff <= 3) {
                    targetDiff = 30;
                } else {
                    if (totalDiff <= 5) {
                        targetDiff = 20;
                    } else if (totalDiff <= 10) {
                        targetDiff = 5;
                    } else if (totalDiff >= 20) {
                        targetDiff = -200;
                    } else if (totalDiff >= 15) {
                        targetDiff = -50;
                    }
                }
            }
            score += targetDiff;

            // Intensity Targeting
            if (previousExperienceLevel >= 4) {
                // For previousExperienceLevel 4 and above, short items are favoured: totals up to
                // 15 give +30, 16 to 25 give +10, and longer ones -30, and level 3 items lose
                // another 50.
                int intensityBonus;
                if (item.getTotal() <= 15) {
                    intensityBonus = 30;
                } else if (item.getTotal() <= 25) {
                    intensityBonus = 10;
                } else {
                    intensityBonus = -30;
                }
                int hardPenalty = (level == 3) ? -50 : 0;
                score += intensityBonus + hardPenalty;
            }

            if (clampedOffset == 0) {
                score += 20;
            } else if (clampedOffset > 0 && clampedOffset < 90) {
                score += 50;
            } else if (clampedOffset >= 90) {
                score -= 30;
            }

            // Penalize workouts already in the history
            if (historySet.contains(item.getExerciseId())) {
                // Items whose id is in the history lose 50, which usually moves repeats below
                // fresh items with similar scores.
                score -= 50;
            }

            // Time of Day Matching
            int timeBonus = 0;
            // A 20-point bonus applies when the name, tag, focus, body or description contains a
            // keyword for the time of day.
            if (!"any".equals(timeCategory)) {
                if ("morning".equals(timeCategory)) {
                    timeBonus = containsAny(searchableText, "morning", "wake", "energy", "warmup") ? 20 : 0;
                } else if ("afternoon".equals(timeCategory)) {
                    timeBonus = containsAny(searchableText, "focus", "office", "mobility", "tension") ? 20 : 0;
                } else if ("evening".equals(timeCategory)) {
                    timeBonus = containsAny(searchableText, "relax", "sleep", "calm", "meditation", "wind-down") ? 20 : 0;
                }
            }
            score += timeBonus;

            // Foundation bonus for very low counts
            if (totalCount <= 2 && containsAny(searchableText, "basic", "foundation", "warmup", "intro")) {
                // When totalCount is 0 to 2, items that look introductory get 50 extra points.
                score += 50;
            }

            // Focus areas
            if (focusArea != null && !focusArea.trim().isEmpty()) {
                // The trimmed, lowercased focus area is matched as a substring of the item's focus
                // only, for 40 points.
                if (containsAny(toLowerLocale(item.getFocus()), focusArea.trim().toLowerCase(Locale.US))) {
                    score += 40;
                }
            }

            // The score is stored in the pair's index field, and the sort below orders by it.
            candidates.add(new ProgramSelection(item, score));
        }

        Collections.shuffle(candidates);
        // Collections.sort is stable, so shuffling first and then sorting by score from highest
        // down means items tied on the top score are picked at random.
        Collections.sort(candidates, (a, b) -> Integer.compare(b.index, a.index));

        return candidates.isEmpty() ? null : candidates.get(0).program;
    }

    /**
     * Maps a body part id to its string resource; ids 15 and 16 both mean adductors, and any
     * unlisted id, such as 1, 13 or 14, falls back to abs.
     */
    public static int getBodyPartNameRes(int bodyPartId) {
        switch (bodyPartId) {
            case 2: return R.string.back;
            case 3: return R.string.triceps;
            case 4: return R.string.biceps;
            case 5: return R.string.forearms;
            case 6: return R.string.chest;
            case 7: return R.string.shoulders;
            case 8: return R.string.glutes;
            case 9: return R.string.quadriceps;
            case 10: return R.string.hamstrings;
            case 11: return R.string.calves;
            case 12: return R.string.traps;
            case 15:
            case 16: return R.string.adductors;
            case 17: return R.string.neck;
            default: return R.string.abs;
        }
    }

    /**
     * Reports each ANR exit recorded by the system that is newer than the stored timestamp. Each
     * one is sent as keys, trace lines and a recorded MessagingException, and the timestamp is
     * then advanced so the same ANR is not sent twice.
     */
    public static void reportAnrs(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService("activity");
        if (activityManager == null) {
            return;
        }
        SharedPreferences prefs = ctx.getSharedPreferences(PreferenceStore.getPrefsName(ctx), 0);
        long lastReportedTs = prefs.getLong("anr_last_reported_timestamp", 0L);
        // Passing 0 for both pid and maximum asks for all recorded exits of this package.
        List<ApplicationExitInfo> historicalExits = activityManager.getHistoricalProcessExitReasons(ctx.getPackageName(), 0, 0);
        Analytics analytics = Analytics.getInstance();
        long newestTs = lastReportedTs;
        for (ApplicationExitInfo info : historicalExits) {
            // A reason of 6 is ApplicationExitInfo.REASON_ANR; other exits, and ANRs at or before
            // the last reported time, are skipped.
            if (info.getReason() != 6 || info.getTimestamp() <= lastReportedTs) continue;
            newestTs = Math.max(newestTs, info.getTimestamp());
            String desc = String.valueOf(info.getDescription());
            String trace = "";
            try {
                int truncatePos;
                InputStream inputStream = info.getTraceInputStream();
                if (inputStream != null) {
                    String text;
                    try {
                        StringBuilder sb = new StringBuilder();
                        String line;
                        // Reading stops once about 12000 characters are collected; the check comes
                        // before each line, so the last line read can take the text past that
                        // length.
                        truncatePos = 12000;
                        java.io.BufferedReader bufferedReader = new java.io.BufferedReader(new java.io.InputStreamReader(inputStream, java.nio.charset.StandardCharsets.UTF_8));
                        while ((line = bufferedReader.readLine()) != null && sb.length() < truncatePos) {
                            sb.append(line).append('\n');
                        }
                        text = sb.toString();
                    } catch (Throwable th) {
                        try {
                            inputStream.close();
                        } catch (Throwable th2) {
                            try {
                                th.addSuppressed(th2);
                            } catch (Exception e) {
                            }
                        }
                        // When reading fails, the stream is closed first and any error from
                        // closing is attached as suppressed. The original error is then rethrown,
                        // and the outer catch swallows it, leaving the trace empty.
                        throw th;
                    }
                    inputStream.close();
                    trace = text;
                }
            } catch (Exception e2) {
            }
            analytics.setStringKey("anr_description", desc);
            analytics.setIntKey(info.getImportance(), "anr_importance");
            long timestamp = info.getTimestamp();
            analytics.setStringKey("anr_timestamp", Long.toString(timestamp));
            analytics.setStringKey("anr_process", String.valueOf(info.getProcessName()));
            
            // Log trace lines
            String[] lines = trace.split("\n");
            // Each trace line goes to the Analytics log before the exception is recorded, so it is
            // attached to that report.
            for (String line : lines) {
                analytics.log(line);
            }
            
            String subject = "unknown";
            for (String line : trace.split("\n")) {
                // The text after the 8-character "Subject:" prefix becomes the subject; with no
                // such line, "unknown" is used.
                if (line.startsWith("Subject:")) {
                    subject = line.substring(8).trim();
                    break;
                }
            }
            analytics.recordException(new MessagingException("ANR: " + subject + " | " + desc));
        }
        // The stored time only moves forward, so an empty or older exit list leaves it unchanged.
        if (newestTs > lastReportedTs) {
            prefs.edit().putLong("anr_last_reported_timestamp", newestTs).apply();
        }
    }

    /**
     * A null window is a no-op. The status and navigation bars are hidden and come back for a while on a
     * swipe.
     */
    public static void setupEdgeToEdge(Window window) {
        if (window == null) {
            return;
        }
        // Turning off decor fitting lets content draw under the system bars, which is why views
        // need the inset handling above.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        // Bar colors and contrast enforcement are set only on API 29 and above, where the contrast
        // setters exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.setNavigationBarContrastEnforced(false);
        }
        View decorView = window.getDecorView();
        // The hide call and the swipe behaviour act on both the status bar and the navigation bar
        // together.
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
        insetsController.hide(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /**
     * Alias for setLocale.
     */
    public static Context updateLocale(Context context, String language) {
        return setLocale(context, language);
    }

    /**
     * Alias for getDislikedExerciseIds.
     */
    public static HashSet<Integer> getDislikedExercises(Context ctx, int discover) {
        return getDislikedExerciseIds(ctx, discover);
    }

    /**
     * Saves the language tag in preferences, makes its locale the process default, and returns a
     * new context configured for that locale and its layout direction. The context passed in is
     * left unchanged, so callers must use the returned one.
     */
    public static Context setLocale(Context context, String language) {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(context).edit();
        editor.putString("Language.Helper.Selected.Language", language);
        editor.apply();
        // The tag is split on '_' or '-', so "pt-BR" and "pt_BR" both give language "pt" and
        // country "BR", while "de" gives a language-only locale.
        String[] parts = language.split("[_-]");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Configuration config = new Configuration();
        LocaleList localeList = new LocaleList(locale);
        // Setting the default LocaleList affects locale-sensitive formatting across the whole
        // process, not only the returned context.
        LocaleList.setDefault(localeList);
        config.setLayoutDirection(locale);
        config.setLocales(localeList);
        // The layout direction follows the locale, so an RTL language flips the direction used by
        // applyCutoutInsets.
        return context.createConfigurationContext(config);
    }
}
