/*
 * Builds one WeeklyProgressResult per run and hands it to the poster. run anchors a single
 * Calendar at local midnight of this week's first day and derives this week's and last week's
 * windows from it. It reads both weeks' records from the repository, then fills in passed days
 * against the goal, the totals, and the change from last week as a difference, a percent and a
 * label.
 */
package app.signin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;

import app.exercise.WorkoutRecord;
import app.history.LiveDataPoster;
import repository.HistoryRepository;

/**
 * This week's progress against the weekly goal (the Home week strip and the Report tab's weekly card), with this
 * week's totals compared to last week's. The week starts on weekStartDay as HomeFragment lays it out.
 */
public final class WeeklyStatsTask implements Runnable {
    public final HistoryRepository repository;
    /**
     * A Calendar.DAY_OF_WEEK value, compared with today's in run.
     */
    public final int weekStartDay;
    public final int weeklyGoal;
    public final LiveDataPoster poster;

    public WeeklyStatsTask(HistoryRepository repository, int weekStartDay, int weeklyGoal, LiveDataPoster poster) {
        this.repository = repository;
        this.weekStartDay = weekStartDay;
        this.weeklyGoal = weeklyGoal;
        this.poster = poster;
    }

    @Override
    public void run() {
        Calendar calendar = Calendar.getInstance();
        // Days back to the week's first day; the +7 keeps the left side non-negative before the %.
        // Today Sunday (1) with weekStartDay Monday (2) gives (1 - 2 + 7) % 7 = 6.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - weekStartDay + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long weekStart = calendar.getTimeInMillis();
        // The one Calendar is moved in order: +7 days gives this week's end, then -14 from there
        // lands on last week's start.
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        long weekEnd = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, -14);
        long lastWeekStart = calendar.getTimeInMillis();

        List<WorkoutRecord> thisWeek = repository.recordsBetween(weekStart, weekEnd);
        List<WorkoutRecord> lastWeek = repository.recordsBetween(lastWeekStart, weekStart);

        WeeklyProgressResult result = new WeeklyProgressResult();
        // An ordered set of date ids, so two passed workouts on one day count as one completed
        // day.
        LinkedHashSet<Long> days = new LinkedHashSet<>();
        for (WorkoutRecord record : thisWeek) {
            if (record.isPassed()) days.add(record.getDateId());
            // Counted for every record, passed or not; only passed ones add a day.
            result.completedWorkouts++;
            result.totalDuration += record.getDuration();
            result.totalCalories += record.getCalories();
        }
        int lastDuration = 0;
        int lastCalories = 0;
        for (WorkoutRecord record : lastWeek) {
            lastDuration += record.getDuration();
            lastCalories += record.getCalories();
        }
        result.completedDays = days.size();
        result.completedDaysList = new ArrayList<>(days);
        result.goalDays = weeklyGoal;
        // 3 days against a goal of 5 gives 60; 6 days gives 120, capped to 100; a goal of 0 or
        // less gives 0.
        result.progressPercent = weeklyGoal > 0 ? Math.min(100f, result.completedDays * 100f / weeklyGoal) : 0f;
        result.durationTrend = result.totalDuration - lastDuration;
        result.caloriesTrend = result.totalCalories - lastCalories;
        result.workoutCountTrend = result.completedWorkouts - lastWeek.size();
        result.durationTrendPercent = percent(result.durationTrend, lastDuration);
        result.caloriesTrendPercent = percent(result.caloriesTrend, lastCalories);
        result.workoutCountTrendPercent = percent(result.workoutCountTrend, lastWeek.size());
        result.durationTrendText = trend(result.durationTrend);
        result.caloriesTrendText = trend(result.caloriesTrend);
        result.workoutCountTrendText = trend(result.workoutCountTrend);
        poster.onResult(result);
    }

    /** The change as a percent of last week's value; 0 when last week had none. */
    static float percent(int delta, int previous) {
        // A duration of 90 against last week's 60 gives delta 30 and 30 * 100 / 60 = 50.
        return previous != 0 ? delta * 100f / previous : 0f;
    }

    static String trend(int delta) {
        return delta > 0 ? "UP" : delta < 0 ? "DOWN" : "STABLE";
    }
}
