package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.exercise.UserBodyInfo;
import app.weight.WeightViewModel;
import mint.woman.female.workout.R;
import mint.woman.female.workout.utils.UserDatabase;

/** The weight entry sheet: a value in range is saved to the user database, one out of range is refused. */
@RunWith(RobolectricTestRunner.class)
public class WeightEntrySheetTest {

    static WeightEntrySheet showSheet() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        WeightEntrySheet sheet = new WeightEntrySheet();
        sheet.show(host.getSupportFragmentManager(), "enter_weight");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    /** Room refuses the main thread, so the read runs on a thread of its own. */
    static UserBodyInfo latest() throws Exception {
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                () -> UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().getLatestUser()).get();
    }

    @Test
    public void aWeightSavedFromTheSheetReadsBackFromTheUserDatabase() throws Exception {
        WeightViewModel model = showSheet().weightEntryViewModel;
        model.onWeightChanged("62.5", true);
        model.onHeightChanged("168", "", "", true);
        model.onWaistChanged("70", "", "", true);
        boolean[] saved = {false};
        model.save(() -> { saved[0] = true; return kotlin.Unit.INSTANCE; });
        // The insert runs on the IO dispatcher, its follow-up on the main thread.
        for (int i = 0; i < 200 && !saved[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(saved[0]);
        UserBodyInfo entry = latest();
        assertEquals(62.5f, entry.weight, 0.01f);
        assertEquals(168f, entry.height, 0.01f);
    }

    @Test
    public void aWeightOutOfRangeIsRefused() throws Exception {
        WeightViewModel model = showSheet().weightEntryViewModel;
        UserBodyInfo before = latest();
        model.onWeightChanged("20", true);
        assertTrue(model.getState().getValue().isWeightOutOfRange());
        assertFalse(model.getState().getValue().isValid());
        boolean[] saved = {false};
        model.save(() -> { saved[0] = true; return kotlin.Unit.INSTANCE; });
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved[0]);
        UserBodyInfo after = latest();
        assertTrue(after == null ? before == null : before != null && after.weight == before.weight);
    }
}
