package mint.woman.female.workout.activity.ui.workout;

import static mint.woman.female.workout.AppStart.composeRoots;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.custom.CustomMyWorkoutActivity;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;
import prefs.PreferenceStore;

/** A challenge of the catalog (program 1, seven days, day 4 a rest day) on its day path. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class ChallengeTest {

    /** Frames come as the clock moves: the day path's pulse is an endless animation. */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Lets the screen settle: queued work, then a few frames' time, twice (a dialog's button posts its click). */
    public static void settle() {
        for (int i = 0; i < 2; i++) ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** Opens program 1 the way Explore and Home open a challenge. */
    static ActivityController<ChallengeActivity> open(int programId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeActivity.class).putExtra("PROGRAM_ID", programId);
        return Robolectric.buildActivity(ChallengeActivity.class, intent).setup();
    }

    /**
     * One journey (Compose keeps its frame clock across the tests of a class, so the screen's recompositions are
     * tried in one test): the days, the next day's preview, a later day shut, a chosen start day, the rest day
     * finished on its screen, the progress on return, the restart, the editor and back.
     */
    @Test
    public void itIsFollowedDayByDayAndRestarted() {
        ActivityController<ChallengeActivity> controller = open(1);
        ChallengeActivity challenge = controller.get();
        assertNotNull(find(challenge, "7-Day Full Body Challenge"));
        assertNotNull(find(challenge, "Day 1 of 7 · 7 days left"));
        for (int day = 1; day <= 7; day++) assertNotNull("day " + day, find(challenge, String.valueOf(day)));

        click(challenge, "Start day 1");
        Intent preview = shadowOf(challenge).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("PROGRAM_ID", -1));
        assertEquals(0, preview.getIntExtra("DAY_NUMBER", -1));
        click(challenge, "3");
        assertNull(shadowOf(challenge).getNextStartedActivity());
        assertEquals("Finish day 1 first", ShadowToast.getTextOfLatestToast());

        click(challenge, "⋮");
        click(challenge, challenge.getString(R.string.txt_start_day));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        firstOf(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(find(challenge, "Day 4 of 7 · 4 days left"));

        // Day 4 has no exercises: the rest screen opens, and its Finish counts the day.
        click(challenge, "Start day 4");
        Intent rest = shadowOf(challenge).getNextStartedActivity();
        assertEquals(RestTimeActivity.class.getName(), rest.getComponent().getClassName());
        controller.pause().stop();
        RestTimeActivity restDay = Robolectric.buildActivity(RestTimeActivity.class, rest).setup().get();
        restDay.findViewById(R.id.btn_finish).performClick();
        assertTrue(restDay.isFinishing());
        assertEquals(4, new PreferenceStore(challenge).getCompletedDays(1));
        controller.restart().resume();
        assertNotNull(find(challenge, "Day 5 of 7 · 3 days left"));
        assertNotNull(find(challenge, "57%"));

        click(challenge, "↻");
        assertEquals(0, new PreferenceStore(challenge).getCompletedDays(1));
        assertNotNull(find(challenge, "Day 1 of 7 · 7 days left"));

        // The menu's Edit opens the day editor of this program; the arrow closes the screen.
        click(challenge, "⋮");
        click(challenge, challenge.getString(R.string.txt_edit));
        Intent edit = shadowOf(challenge).getNextStartedActivity();
        assertEquals(CustomMyWorkoutActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("PROGRAM_ID", -1));
        click(challenge, "←");
        assertTrue(challenge.isFinishing());
    }

    // --- Compose semantics, over every window (the menu is a popup) ---

    public static void click(Activity activity, String text) {
        settle();
        SemanticsNode node = null;
        for (SemanticsNode root : composeRoots()) {
            node = clickable(root, text);
            if (node != null) break;
        }
        assertNotNull("no clickable node with " + text, node);
        AccessibilityAction<?> onClick = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
        settle();
    }

    /** The node that shows exactly this text, or null. */
    public static SemanticsNode find(Activity activity, String text) {
        settle();
        for (SemanticsNode root : composeRoots()) {
            SemanticsNode found = withText(root, text);
            if (found != null) return found;
        }
        return null;
    }

    static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode withText(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (s.getText().equals(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    private static SemanticsNode clickable(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child, text);
            if (found != null) return found;
        }
        if (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return null;
        return withText(node, text) != null ? node : null;
    }
}
