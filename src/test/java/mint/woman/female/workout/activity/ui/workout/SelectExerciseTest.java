package mint.woman.female.workout.activity.ui.workout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import mint.woman.female.workout.R;

/** Search narrows the exercise list by name; Back returns the picked ids in the order they were picked. */
@RunWith(RobolectricTestRunner.class)
public class SelectExerciseTest {

    private static RecyclerView laidOut(RecyclerView rv) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    @Test
    public void searchPickAndReturnAddActions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectExerciseActivity.class).putExtra("PARENT", 0);
        SelectExerciseActivity activity = Robolectric.buildActivity(SelectExerciseActivity.class, intent).setup().get();
        assertEquals(9, activity.adapter.getItemCount());

        activity.onQueryTextChange("CRUNCH");
        assertEquals(2, activity.adapter.getItemCount()); // Crunches, Bicycle Crunches
        laidOut(activity.exerciseList).getChildAt(1).performClick(); // Bicycle Crunches (4)
        activity.onQueryTextChange("");
        laidOut(activity.exerciseList).getChildAt(2).performClick(); // Crunches (2)
        laidOut(activity.exerciseList).getChildAt(0).performClick();
        laidOut(activity.exerciseList).getChildAt(0).performClick(); // picked and unpicked again

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(4, 2), shadowOf(activity).getResultIntent().getIntegerArrayListExtra("ADD_ACTIONS"));
    }
}
