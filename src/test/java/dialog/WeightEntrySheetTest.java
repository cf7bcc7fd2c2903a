/*
 * Robolectric tests that drive WeightEntrySheet through its Compose semantics rather than through
 * views. find walks the view tree into each Compose root and then through the merged semantics
 * nodes. node matches a node by its shown text or content description, tap runs a node's click
 * action, and typeWeight runs the first set-text action found. After each action the main looper
 * runs for 100 ms of its clock, so recomposition and posted work catch up. The first two tests
 * show the sheet in a bare themed activity and read the user database off the main thread; the
 * third starts the whole app through AppStart and reads the Report tab's texts.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.exercise.UserBodyInfo;
import mint.woman.female.workout.AppStart;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.history.HistoryActivityTest;
import mint.woman.female.workout.utils.UserDatabase;
import prefs.PreferenceStore;

/** The weight entry sheet's picker: a weight typed and a height stepped are saved to the user database; a weight out of range is refused;
 * a weight saved from the Report tab's weight card shows there at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class WeightEntrySheetTest {

    /**
     * setTheme is called on the built but not yet created activity, so the app theme is in place
     * when setup creates the activity.
     */
    static WeightEntrySheet showSheet() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        WeightEntrySheet sheet = new WeightEntrySheet();
        sheet.show(host.getSupportFragmentManager(), "enter_weight");
        // Idling runs the show transaction and the first composition, so the sheet's view and
        // semantics nodes exist before any lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    /** Room refuses the main thread, so the read runs on a thread of its own. */
    static UserBodyInfo latest() throws Exception {
        // Each call makes a new single-thread executor. get() waits for the read and rethrows its
        // failure, and the result is null when the database has no row.
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                () -> UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().getLatestUser()).get();
    }

    /** The sheet's Compose nodes (merged, as a user sees them). */
    static SemanticsNode find(View view, java.util.function.Predicate<SemanticsNode> match) {
        // The search goes into a Compose view's semantics tree and never below it; otherwise each
        // child view is searched depth first, and the first match wins.
        if (view instanceof ViewRootForTest) return find(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), match);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            SemanticsNode found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    static SemanticsNode find(SemanticsNode node, java.util.function.Predicate<SemanticsNode> match) {
        // A node is tested before its children, so a matching outer node is returned ahead of any
        // inner one.
        if (match.test(node)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, match);
            if (found != null) return found;
        }
        return null;
    }

    static SemanticsNode node(WeightEntrySheet sheet, String textOrDescription) {
        SemanticsNode node = find(sheet.requireView(), n -> {
            // getOrElseNullable gives null when the property is absent, so a node with no text or
            // description simply fails to match.
            List<AnnotatedString> texts = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            List<String> said = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
            // The text must equal the whole string; for example, "OK" does not match a node that
            // shows "OK!".
            return (texts != null && texts.stream().anyMatch(t -> t.getText().equals(textOrDescription)))
                    || (said != null && said.contains(textOrDescription));
        });
        // When nothing matches, the failure message names the text that was sought, such as "no
        // OK".
        assertNotNull("no " + textOrDescription, node);
        return node;
    }

    static void tap(WeightEntrySheet sheet, String textOrDescription) {
        // get throws when the node has no click action, so tapping a node that cannot be clicked
        // fails at this point.
        AccessibilityAction<?> onClick = node(sheet, textOrDescription).getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
        // Runs 100 ms of the main looper's clock so that the click's recomposition and follow-ups
        // have run before the next step.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Types into the weight field (the sheet's one text field). */
    static void typeWeight(WeightEntrySheet sheet, String text) {
        // Takes the first node that carries a set-text action, searching in the same depth-first
        // order as find.
        SemanticsNode field = find(sheet.requireView(), n -> n.getConfig().contains(SemanticsActions.INSTANCE.getSetText()));
        assertNotNull(field);
        AccessibilityAction<?> setText = field.getConfig().get(SemanticsActions.INSTANCE.getSetText());
        ((kotlin.jvm.functions.Function1<AnnotatedString, ?>) setText.getAction()).invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aWeightSavedFromTheSheetReadsBackFromTheUserDatabase() throws Exception {
        WeightEntrySheet sheet = showSheet();
        typeWeight(sheet, "62.5");
        // Height opens its ruler; one step up from the 175 cm default.
        tap(sheet, "Height");
        tap(sheet, "+1.0");
        tap(sheet, "OK");
        // The insert runs on the IO dispatcher, its follow-up (closing the sheet) on the main thread.
        for (int i = 0; i < 200 && sheet.isAdded(); i++) {
            // Real sleeps give the IO thread time to work, and idling hands its result to the main
            // thread. At most 200 rounds of 10 ms, about two seconds, run before the check below.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The sheet being removed shows that the OK path ran to its end, not only that OK was
        // tapped.
        assertFalse(sheet.isAdded());
        assertEquals("Weight saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        UserBodyInfo entry = latest();
        assertEquals(62.5f, entry.weight, 0.01f);
        // This is one ruler step above the 175 cm default: 175 + 1.0 = 176.
        assertEquals(176f, entry.height, 0.01f);
    }

    @Test
    public void aWeightOutOfRangeIsRefused() throws Exception {
        WeightEntrySheet sheet = showSheet();
        // The baseline may be null on an empty database. The refused save must leave it unchanged.
        UserBodyInfo before = latest();
        typeWeight(sheet, "20");
        // The refusal is checked twice: in the view model's state flag, and in the OK node's
        // disabled property.
        assertTrue(sheet.weightEntryViewModel.getState().getValue().isWeightOutOfRange());
        assertTrue(node(sheet, "OK").getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        // tap calls the click action directly, past the disabled state a finger would meet. This
        // checks that the action itself does not save or close.
        tap(sheet, "OK");
        // A short real wait gives time for any save that was started on another thread.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isAdded());
        UserBodyInfo after = latest();
        // This passes when both reads are null, or when both exist with equal weight. A new row or
        // a changed weight fails.
        assertTrue(after == null ? before == null : before != null && after.weight == before.weight);
    }

    @Test
    public void aWeightSavedFromTheReportTabShowsAtOnceInItsWeightAndBmi() throws Exception {
        // A new process: no store, user database or view-model factory, bound to the last test's application.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
        // Null singleton fields are rebuilt against this test's application the next time they are
        // used.
        ReflectionHelpers.setStaticField(UserDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        // commit writes both flags before the app starts and reads its preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("IS_ONBOARDED", true).putBoolean("IS_FIRST_OPEN", false).commit();
        // start runs the launcher activity and follows the activities it starts until one stays
        // up. The returned screen holds the bottom navigation.
        Activity main = AppStart.start();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_report);
        // Nothing stored yet: 65 kg at 175 cm, a BMI of 21.2.
        HistoryActivityTest.waitFor(shown -> shown.contains("65.0 kg") && shown.contains("21.2"));
        // HistoryActivityTest.click taps the weight card's edit control by its shown symbol, which
        // opens the sheet under the tag enter_weight.
        HistoryActivityTest.click("\u270E");
        // The sheet sits in the child fragment manager of the nav host's current fragment, not in
        // the activity's own manager.
        WeightEntrySheet sheet = (WeightEntrySheet) ((AppCompatActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().findFragmentByTag("enter_weight");
        typeWeight(sheet, "81");
        tap(sheet, "OK");
        // 81 kg at 175 cm: a BMI of 26.4, overweight.
        List<String> shown = HistoryActivityTest.waitFor(texts -> !sheet.isAdded() && texts.contains("81.0 kg") && texts.contains("26.4"));
        assertTrue(shown.contains(main.getString(R.string.txt_overweight)));
        // The old 65.0 kg must be replaced, not shown next to the new value.
        assertFalse(shown.contains("65.0 kg"));
    }
}
