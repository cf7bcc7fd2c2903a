package mint.woman.female.workout.activity.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.history.HistoryActivityTest;

/** The Report tab over three stored workouts of 10, 20 and 15 minutes: their count, minutes and calories; the weight card's edit chip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
public class ReportFragmentTest {

    @Test
    public void showsTheTotalCountAndMinutesOfTheWorkouts() throws Exception {
        HistoryActivityTest.threeWorkouts();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReportFragment report = new ReportFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();

        List<String> texts = HistoryActivityTest.waitFor(shown -> report.getUiState().completedWorkouts.getIntValue() == 3);
        texts = HistoryActivityTest.waitFor(shown -> shown.contains("45"));
        int workout = texts.indexOf(host.getString(R.string.txt_workout));
        assertEquals("3", texts.get(workout + 1));
        int minutes = texts.indexOf(host.getString(R.string.minutes));
        assertEquals("45", texts.get(minutes + 1));
        assertTrue(texts.contains("300"));

        // The weight card's chip opens the weight entry sheet.
        assertTrue(texts.contains(host.getString(R.string.txt_weight)));
        HistoryActivityTest.click("✎");
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("enter_weight") instanceof dialog.WeightEntrySheet);
    }
}
