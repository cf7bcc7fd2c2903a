/*
 * Mutable result holder for the weekly progress card. It has completed and goal days with a
 * progress percent, workout, duration and calorie totals, and a list of completed days. For
 * duration, calories and workout count it also keeps a trend value, a percent and a text. Fields
 * start at defaults and are set by the code that builds the card. toString prints each field,
 * showing the list through its own toString and the texts in single quotes.
 */
package app.signin;

import java.util.ArrayList;

/**
 * Kết quả tính toán cho tính năng thẻ tiến độ tuần
 */
public final class WeeklyProgressResult {
    public int completedDays;
    public int goalDays;
    public float progressPercent;
    public int completedWorkouts;
    public int totalDuration;
    public int totalCalories;
    /**
     * Raw ArrayList with no element type, so readers must cast its entries themselves.
     */
    public ArrayList completedDaysList;
    public int durationTrend;
    public int caloriesTrend;
    public int workoutCountTrend;

    public float durationTrendPercent;
    public float caloriesTrendPercent;
    public float workoutCountTrendPercent;

    public String durationTrendText;
    public String caloriesTrendText;
    public String workoutCountTrendText;

    @Override
    public final String toString() {
        return "WeeklyProgressResult{" +
                "completedDays=" + completedDays +
                ", goalDays=" + goalDays +
                ", progressPercent=" + progressPercent +
                ", completedWorkouts=" + completedWorkouts +
                ", totalDuration=" + totalDuration +
                ", totalCalories=" + totalCalories +
                ", completedDaysList=" + completedDaysList +
                ", durationTrend=" + durationTrend +
                ", caloriesTrend=" + caloriesTrend +
                ", workoutCountTrend=" + workoutCountTrend +
                ", durationTrendPercent=" + durationTrendPercent +
                ", caloriesTrendPercent=" + caloriesTrendPercent +
                ", workoutCountTrendPercent=" + workoutCountTrendPercent +
                ", durationTrendText='" + durationTrendText + '\'' +
                ", caloriesTrendText='" + caloriesTrendText + '\'' +
                ", workoutCountTrendText='" + workoutCountTrendText + '\'' +
                '}';
    }
}
