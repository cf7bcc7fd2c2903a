/*
 * Mutable result holder for today's card. It has a workout count and calorie and duration totals,
 * and for each of those three metrics a trend value, a trend percent and a trend text. Fields
 * start at zero or null and are filled by whoever computes the card, and toString prints every one
 * of them.
 */
package app.signin;

/**
 * Kết quả tính toán cho tính năng thẻ hôm nay
 */
public final class TodayWorkoutResult {
    public int workoutCount;
    public int totalCalories;
    public int totalDuration;
    /**
     * Each metric has a trio of fields: an int trend, a float percent and a String text. Nothing
     * here links them, so the code that fills them must keep them consistent.
     */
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
        // The texts are wrapped in single quotes, so a null text prints as 'null' inside the
        // quotes.
        return "TodayWorkoutResult{" +
                "workoutCount=" + workoutCount +
                ", totalCalories=" + totalCalories +
                ", totalDuration=" + totalDuration +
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
