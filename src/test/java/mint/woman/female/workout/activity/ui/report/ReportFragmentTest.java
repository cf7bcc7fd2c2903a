/*
 * Checks the Report tab in two ways: ReportFragment hosted alone in a bare AppCompatActivity over
 * three seeded workouts, and the full app start with the Report tab picked from the bottom
 * navigation. Both poll the visible texts through HistoryActivityTest.waitFor and read a figure as
 * the text right after its label. The second test takes the suggestion from the main screen's
 * HistoryViewModel and checks that tapping it starts PreviewActivity on that program's first day.
 */
package mint.woman.female.workout.activity.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.history.HistoryViewModel;
import mint.woman.female.workout.AppStart;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.history.HistoryActivityTest;
import mint.woman.female.workout.activity.ui.main.YogaActivity;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;

/** The Report tab over three stored workouts of 10, 20 and 15 minutes: their count, minutes and calories; the weight card's edit chip;
 * the next suggestion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
public class ReportFragmentTest {

    @Test
    public void showsTheTotalCountAndMinutesOfTheWorkouts() throws Exception {
        HistoryActivityTest.threeWorkouts();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReportFragment report = new ReportFragment();
        // commitNow attaches the fragment at once, so its UI state can be queried in the wait
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();

        // Waits first for the count, then for the minutes (10 + 20 + 15 = 45), since the two can
        // appear at different times.
        List<String> texts = HistoryActivityTest.waitFor(shown -> report.getUiState().completedWorkouts.getIntValue() == 3);
        texts = HistoryActivityTest.waitFor(shown -> shown.contains("45"));
        // Each figure is the text that follows its label in the visible order, hence label index +
        // 1.
        int workout = texts.indexOf(host.getString(R.string.txt_workout));
        assertEquals("3", texts.get(workout + 1));
        int minutes = texts.indexOf(host.getString(R.string.minutes));
        assertEquals("45", texts.get(minutes + 1));
        // The calories 50, 100 and 150 of the three seeded workouts add up to 300.
        assertTrue(texts.contains("300"));

        // The weight card's chip opens the weight entry sheet.
        assertTrue(texts.contains(host.getString(R.string.txt_weight)));
        HistoryActivityTest.click("✎");
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("enter_weight") instanceof dialog.WeightEntrySheet);
    }

    @Test
    public void theNextSuggestionOpensItsProgram() throws Exception {
        // With onboarding done and the first open over, the start lands on the main screen, which
        // is cast to YogaActivity below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("IS_ONBOARDED", true).putBoolean("IS_FIRST_OPEN", false).commit();
        Activity main = AppStart.start();
        // Taken from the main activity's own store, so it is the instance Home fills when it works
        // out the suggestion.
        HistoryViewModel model = new ViewModelProvider((YogaActivity) main).get(HistoryViewModel.class);
        // Home works out the suggestion of the day; the Report tab shows it under "Suggestion next".
        HistoryActivityTest.waitFor(shown -> model.loading.getValue() != null);
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_report);
        String label = main.getString(R.string.suggestion_next);
        HistoryActivityTest.waitFor(shown -> shown.contains(label));
        HistoryActivityTest.click(label);
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The started preview must name the suggestion's program and its first day.
        assertEquals(model.loading.getValue().getExerciseId(), preview.getIntExtra("PROGRAM_ID", -1));
        assertEquals(0, preview.getIntExtra("DAY_NUMBER", -1));
    }
}
