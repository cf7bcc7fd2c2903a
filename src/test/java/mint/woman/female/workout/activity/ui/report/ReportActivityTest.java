/*
 * Seeds three workouts through HistoryActivityTest, opens ReportActivity and waits for the calorie
 * chart to get data, then checks one bar per workout day with its calories and the good-weight
 * text for the default height.
 */
package mint.woman.female.workout.activity.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.signin.WorkoutUtils;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.history.HistoryActivityTest;

/** The report charts: one calorie bar per workout day (days since the epoch) and the good weight of the stored height. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void theCalorieChartHasABarPerWorkoutDay() throws Exception {
        long[] starts = HistoryActivityTest.threeWorkouts();
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // Polls up to 300 times, 10 ms apart (about 3 s), because the chart's data is set later:
        // sleeping gives other threads time, and idling runs what they posted to the main looper.
        for (int i = 0; i < 300 && activity.binding.calorieBarChart.getData() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        BarData data = activity.binding.calorieBarChart.getData();
        assertNotNull(data);
        Map<Float, Float> bars = new HashMap<>();
        // Bars are keyed by their x value, days since the epoch, so two workouts on one day would
        // collapse into one key; three distinct keys prove three separate days.
        for (BarEntry e : data.getDataSetByIndex(0).getEntries()) bars.put(e.getX(), e.getY());
        assertEquals(3, bars.size());
        for (int i = 0; i < 3; i++) {
            float day = TimeUnit.MILLISECONDS.toDays(WorkoutUtils.startOfDay(starts[i]));
            // The i-th seeded workout carries 50 × (i + 1) calories, so the bars must be exactly
            // 50, 100 and 150 on their days.
            assertEquals(50f * (i + 1), bars.get(day), 0f);
        }
        // 22.9 x 1.75 m x 1.75 m for the default height of 175 cm.
        assertTrue(activity.binding.goodWeightText.getText().toString()
                .startsWith(activity.getString(R.string.txt_good_weight) + " " + String.format("%.1f", 22.9f * 1.75f * 1.75f)));
        assertNotNull(activity.binding.weightLineChart.getData());
    }
}
