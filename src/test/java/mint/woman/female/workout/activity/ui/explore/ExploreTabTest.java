/*
 * Robolectric tests that open the app as an onboarded user through AppStart.start, switch the
 * bottom navigation to Explore and wait for its sections to appear. Screens are reached by
 * clicking Compose semantics nodes (click) or views. Each resulting intent is turned into a real
 * activity with follow, so every step checks both the target class and the extras it carries. Text
 * checks read either the Compose semantics texts (visibleTexts) or plain TextViews under a view
 * (texts). The search and filter tests use SearchActivity's chips, each of which starts a new
 * FilterProgramActivity.
 */
package mint.woman.female.workout.activity.ui.explore;

import static mint.woman.female.workout.AppStart.clickNode;
import static mint.woman.female.workout.AppStart.clickableNodes;
import static mint.woman.female.workout.AppStart.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsNode;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mint.woman.female.workout.AppStart;
import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ExploreDetailActivity;
import mint.woman.female.workout.activity.ui.main.YogaActivity;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;
import mint.woman.female.workout.activity.ui.workout.CategoryDetailActivity;
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity;

/** The Explore tab as a returning user reaches it from the app's start, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class ExploreTabTest {
    private Activity main;

    @Before
    public void openExplore() throws Exception {
        // These two flags make AppStart.start land on YogaActivity; commit writes them
        // synchronously, so they are stored before the app reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("IS_ONBOARDED", true).putBoolean("IS_FIRST_OPEN", false).commit();
        main = AppStart.start();
        assertEquals(YogaActivity.class, main.getClass());
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.nav_explore);
        // The sections are built off the main thread, then published on it.
        for (int i = 0; i < 100 && !visibleTexts(main).contains("Thigh Toning 12 min"); i++) Thread.sleep(60);
    }

    @Test
    public void exploreListsTheShippedProgramsBySection() {
        // assertInOrder only asks for these texts as a subsequence, so other texts may sit between
        // them.
        List<String> texts = visibleTexts(main);
        assertInOrder(texts, "Training", "Hot", "Full Body Burn", "Beginner", "Intermediate", "Advanced",
                "Reach goal fast", "Thigh Toning 12 min", "Pro tip: start with your core", "Abs Beginner 10 min", "Abs Intermediate 14 min");
        // A section whose programs the catalog doesn't hold is left out.
        assertFalse(texts.contains(main.getString(R.string.random_workout)));
    }

    @Test
    public void aCategoryOpensItsLevels() {
        // Index 0 is the first clickable node holding the text; follow checks the intent's target
        // class and builds the category screen from that intent.
        Activity levels = follow(click(main, "Full Body Burn", 0), CategoryDetailActivity.class);
        assertInOrder(visibleTexts(levels), "Full Body Burn", "Beginner", "Intermediate", "Advanced");
        // The levels screen opens PreviewActivity for a program at day index 0; the test ties
        // Intermediate in this category to program 346.
        Intent preview = click(levels, "Intermediate", 0);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(346, preview.getIntExtra("PROGRAM_ID", -1));
        assertEquals(0, preview.getIntExtra("DAY_NUMBER", -1));
    }

    @Test
    public void seeAllListsItsSection() {
        // The second "See all" belongs to the list section; the hero section has none.
        Activity all = follow(click(main, "See all ›", 1), ExploreDetailActivity.class);
        // This section's list must not repeat the hero section's program.
        List<String> texts = visibleTexts(all);
        assertInOrder(texts, "Pro tip: start with your core", "Abs Beginner 10 min", "Abs Intermediate 14 min");
        assertFalse(texts.contains("Thigh Toning 12 min"));
        Intent preview = click(all, "Abs Intermediate 14 min", 0);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(11, preview.getIntExtra("PROGRAM_ID", -1));
    }

    @Test
    public void aSearchFindsAProgramByAWordOfItsNameAndNothingForAWordNoneHas() {
        SearchActivity search = (SearchActivity) follow(click(main, "Search…", 0), SearchActivity.class);
        // The query has surrounding spaces and upper case, and still matches a name in another
        // case, so the search trims and ignores case.
        type(search, " TONING ");
        assertEquals(View.VISIBLE, search.findViewById(R.id.layoutResults).getVisibility());
        // Each result row holds two TextViews, the program's name and the second word shown under
        // it, read in view order.
        assertEquals(Arrays.asList("Thigh Toning", "thigh"), texts(search.resultsRecycler));
        // The first result row opens PreviewActivity for program 24.
        search.resultsRecycler.getChildAt(0).performClick();
        Intent preview = shadowOf(search).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(24, preview.getIntExtra("PROGRAM_ID", -1));

        // A word no program holds hides the list and shows the no-results text instead of an empty
        // list.
        type(search, "zumba");
        assertEquals(View.VISIBLE, search.noResultsText.getVisibility());
        assertEquals(View.GONE, search.resultsRecycler.getVisibility());
    }

    @Test
    public void aFilterNarrowsTheList() {
        SearchActivity search = (SearchActivity) follow(click(main, "Search…", 0), SearchActivity.class);
        // A chip click does not filter in place; it starts FilterProgramActivity, which follow
        // builds from the queued intent.
        chip(search.levelGroup, "Beginner").performClick();
        FilterProgramActivity filter = (FilterProgramActivity) follow(shadowOf(search).getNextStartedActivity(), FilterProgramActivity.class);
        // Each result card contributes its name then its duration, so four cards give eight texts.
        List<String> texts = texts(filter.resultsContainer);
        assertEquals(Arrays.asList("7-Day Full Body Challenge", "15 minutes", "Abs Beginner", "10 minutes",
                "Thigh Toning", "12 minutes", "Full Body Burn", "10 minutes"), texts);
        // The challenge opens as a challenge.
        filter.resultsContainer.getChildAt(0).findViewById(R.id.card_view).performClick();
        // The first card is a challenge, and it opens ChallengeActivity rather than the preview.
        assertEquals(ChallengeActivity.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());

        // No shipped program is shorter than ten minutes.
        chip(search.durationGroup, search.getString(R.string.fast_workout)).performClick();
        // Every chip click starts a new FilterProgramActivity, so each check reads the newest one.
        filter = (FilterProgramActivity) follow(shadowOf(search).getNextStartedActivity(), FilterProgramActivity.class);
        assertEquals(Arrays.asList(search.getString(R.string.search_no_matching_programs)), texts(filter.resultsContainer));

        // Every shipped program is longer than seven minutes, none shorter.
        chip(search.durationGroup, search.getString(R.string.longer_than_7_minutes)).performClick();
        filter = (FilterProgramActivity) follow(shadowOf(search).getNextStartedActivity(), FilterProgramActivity.class);
        // One card per program in the repository's map when every program passes the filter.
        assertEquals(FitnessApplication.instance.repository.getProgramMap().size(), filter.resultsContainer.getChildCount());
        chip(search.durationGroup, search.getString(R.string.less_than_7_minute)).performClick();
        filter = (FilterProgramActivity) follow(shadowOf(search).getNextStartedActivity(), FilterProgramActivity.class);
        assertEquals(Arrays.asList(search.getString(R.string.search_no_matching_programs)), texts(filter.resultsContainer));
    }

    private static void type(SearchActivity search, String text) {
        // setText fires the search; the idle then lets results post, and the recycler is measured
        // and laid out so its rows exist as children.
        EditText input = search.searchInput;
        input.setText(text);
        ShadowLooper.idleMainLooper();
        search.resultsRecycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        search.resultsRecycler.layout(0, 0, 720, 2000);
    }

    /** The texts of the shown TextViews under the view, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A GONE or INVISIBLE view hides its whole subtree. The walk is depth-first with the
        // parent before its children, so texts come out in on-screen order.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static Chip chip(ChipGroup group, String text) {
        // Matches on the chip's exact text and fails the test when no chip in the group has it.
        for (int i = 0; i < group.getChildCount(); i++) {
            Chip chip = (Chip) group.getChildAt(i);
            if (chip.getText().toString().equals(text)) return chip;
        }
        throw new AssertionError("no chip " + text);
    }

    private static void assertInOrder(List<String> texts, String... expected) {
        // Greedy match: at moves on only when the next expected text is seen. For expected [A, B],
        // the texts [A, X, B] take at from 0 to 1 to 2 and pass, while [B, A] leave at = 1 and
        // fail.
        int at = 0;
        for (String text : texts) if (at < expected.length && text.equals(expected[at])) at++;
        assertTrue("not in order: " + Arrays.toString(expected) + " in " + texts, at == expected.length);
    }

    /** Starts the activity that the intent names, as Android would, checking it is the expected one. */
    private static Activity follow(Intent intent, Class<? extends Activity> expected) {
        // Failing here means the click started a different screen than the test expected.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Clicks the index-th clickable Compose node that holds the text; returns the activity it starts. */
    private static Intent click(Activity activity, String text, int index) {
        // The index picks among several nodes with the same text, such as the second "See all".
        // The click must start an activity, or the test fails.
        List<SemanticsNode> found = clickableNodes(activity.getWindow().getDecorView(), text);
        assertTrue("no clickable node " + index + " with " + text, found.size() > index);
        clickNode(found.get(index));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue("the click on " + text + " started nothing", next != null);
        return next;
    }
}
