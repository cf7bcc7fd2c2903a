package mint.woman.female.workout.activity.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.brinerex.SetGoalActivity;
import prefs.PreferenceStore;

/** The Home tab as YogaActivity shows it, and the weekly goal it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class HomeTabTest {

    @Test
    public void theWeeklyGoalScreenSavesGoalAndFirstDay() {
        SetGoalActivity goal = Robolectric.buildActivity(SetGoalActivity.class).setup().get();
        goal.getGoalPicker().setIntValue(3);
        click(goal, DateFormatSymbols.getInstance().getWeekdays()[Calendar.MONDAY]);
        click(goal, goal.getString(R.string.txt_save));
        assertTrue(goal.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(goal).getResultCode());
        PreferenceStore pref = new PreferenceStore(goal);
        assertEquals(3, pref.getWeeklyGoal());
        assertEquals(Calendar.MONDAY, pref.getWeekStartDay());
    }

    /** Clicks the clickable node that holds the given text. */
    static void click(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        SemanticsNode node = find(root(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        assertNotNull("no clickable node with " + text, node);
        AccessibilityAction<?> onClick = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
        ShadowLooper.idleMainLooper();
    }

    private static ViewRootForTest root(View view) {
        if (view instanceof ViewRootForTest) return (ViewRootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = root(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The clickable node that holds the text itself or through its children. */
    private static SemanticsNode find(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        if (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return null;
        return holds(node, text) ? node : null;
    }

    private static boolean holds(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (s.getText().equals(text)) return true;
        for (SemanticsNode child : node.getChildren()) if (holds(child, text)) return true;
        return false;
    }
}
