/*
 * Reads the workouts of the window that ends now from the repository. It then either sums them
 * against the equally long window before, or groups them by local calendar day. It hands one
 * result to the poster on whatever thread runs it. Both windows are measured from the same now, so
 * they meet with no gap or overlap at periodMs.
 */
package app.signin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

import app.exercise.WorkoutRecord;
import app.history.LiveDataPoster;
import repository.HistoryRepository;

/**
 * The Report tab's calorie figures over the last periodMs. Mode 0 posts a CaloriesTrendResult (the period's calories
 * against the period before it); mode 1 posts the period's calories per day, as {0: [(day "yyyy-MM-dd", kcal), …]}.
 */
public final class CalorieStatsTask implements Runnable {
    public final HistoryRepository repository;
    public final long periodMs;
    public final LiveDataPoster poster;
    public final int mode;

    public CalorieStatsTask(HistoryRepository repository, long periodMs, LiveDataPoster poster, int mode) {
        this.repository = repository;
        this.periodMs = periodMs;
        this.poster = poster;
        this.mode = mode;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        List<WorkoutRecord> period = repository.recordsBetween(now - periodMs, now + 1);
        if (mode == 0) {
            // The earlier window ends where the current one starts. For example, with periodMs of
            // 7 days it covers days -14 to -7, and the current one covers -7 to now.
            List<WorkoutRecord> before = repository.recordsBetween(now - 2 * periodMs, now - periodMs);
            int previous = 0;
            for (WorkoutRecord record : before) previous += record.getCalories();
            CaloriesTrendResult result = new CaloriesTrendResult();
            for (WorkoutRecord record : period) result.totalCalories += record.getCalories();
            // Example: 500 kcal now against 400 before gives a caloriesTrend of 100.
            // WeeklyStatsTask's helpers turn that into the percent and the text, including the
            // case where previous is 0.
            result.caloriesTrend = result.totalCalories - previous;
            result.caloriesTrendPercent = WeeklyStatsTask.percent(result.caloriesTrend, previous);
            result.caloriesTrendText = WeeklyStatsTask.trend(result.caloriesTrend);
            poster.onResult(result);
        } else {
            // SimpleDateFormat uses the default time zone, so a late-evening workout lands on its
            // local date.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // LinkedHashMap keeps days in the order their first record appears in period. Days
            // with no workout get no entry at all, rather than a zero.
            LinkedHashMap<String, Integer> byDay = new LinkedHashMap<>();
            for (WorkoutRecord record : period) {
                String day = format.format(new Date(record.getStartTime()));
                Integer sum = byDay.get(day);
                // The first record of a day starts from 0; later records on the same day add to
                // that day's sum.
                byDay.put(day, (sum == null ? 0 : sum) + record.getCalories());
            }
            ArrayList<Pair<String, Integer>> entries = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : byDay.entrySet()) {
                entries.add(new Pair<>(entry.getKey(), entry.getValue()));
            }
            HashMap<Integer, List<Pair<String, Integer>>> result = new HashMap<>();
            // The whole period goes under the single key 0.
            result.put(0, entries);
            poster.onResult(result);
        }
    }
}
