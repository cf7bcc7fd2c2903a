/*
 * Mutable holder of a calorie total and of its trend as a number, a percent and text; toString
 * prints all four fields and quotes the text.
 */
package app.signin;

import androidx.annotation.NonNull;

public final class CaloriesTrendResult {

  public int totalCalories;

  public int caloriesTrend;

  public float caloriesTrendPercent;

  public String caloriesTrendText;

  @NonNull
  @Override
  public String toString() {
    return "CaloriesTrendResult{" +
        "totalCalories=" + totalCalories +
        ", caloriesTrend=" + caloriesTrend +
        ", caloriesTrendPercent=" + caloriesTrendPercent +
        ", caloriesTrendText='" + caloriesTrendText + '\'' +
        '}';
  }
}
