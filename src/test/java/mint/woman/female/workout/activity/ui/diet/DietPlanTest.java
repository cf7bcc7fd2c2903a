/*
 * Robolectric tests that walk the diet plan through its screens and check the day-done flags kept
 * in PreferenceStore. Each screen is built by hand from the intent its predecessor starts: the
 * Compose day grid in a bare FragmentActivity, MealDetailActivity, DietActivity's RecyclerView
 * grid and ShoppingListActivity. Confirmation dialogs are accepted with pressOk, and the main
 * looper is idled before any view is read. Compose cells are found by walking the semantics tree,
 * and RecyclerView rows only after a forced measure and layout. WorkoutRepository.instance is
 * cleared after each test so the next one starts with a fresh repository.
 */
package mint.woman.female.workout.activity.ui.diet;

import static mint.woman.female.workout.AppStart.clickNode;
import static mint.woman.female.workout.AppStart.composeRoot;
import static mint.woman.female.workout.AppStart.holdsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.fitness.ui.ShoppingListFragment;
import app.signin.WorkoutRepository;
import prefs.PreferenceStore;

/** The 30-day diet plan (the Diet tab and DietActivity), a day's meals, the reset and the shopping list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class DietPlanTest {

    @Test
    public void aDayOpensItsMealsTheToggleChangesThemAndTheDayShowsDone() {
        ActivityController<FragmentActivity> host = hostDietTab();
        // The grid must hold exactly 30 cells; the list is zero-based, so index 2 is the cell
        // labelled 3.
        List<SemanticsNode> days = dayCells(host.get());
        assertEquals(30, days.size());
        assertTrue(holdsText(days.get(2), "3"));

        // The click does not open the screen under Robolectric; the test takes the queued intent
        // and builds MealDetailActivity from it, so the extras the detail screen reads are exactly
        // the ones the grid sent.
        clickNode(days.get(2));
        Intent open = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(MealDetailActivity.class.getName(), open.getComponent().getClassName());
        MealDetailActivity meals = Robolectric.buildActivity(MealDetailActivity.class, open).setup().get();
        assertEquals("Day 3", meals.getTitle().toString());
        // Four meal rows; row 2 is the third meal of the day, the one whose recipe changes with
        // the vegetarian toggle.
        assertEquals(4, meals.mealAdapter.getItemCount());
        assertEquals("-Tuna wrap with greens\n", recipes(meals, 2));

        meals.vegetarianButton.performClick();
        assertEquals("-Vegetable wrap with beans\n", recipes(meals, 2));

        // The done icon shows a confirmation dialog, and the day is only marked done once OK is
        // pressed.
        meals.doneIcon.performClick();
        pressOk();
        assertTrue(new PreferenceStore(meals).isDayDone(3));

        // The host is paused and resumed, as when the user comes back to the tab, and the cells
        // are collected again before the check mark is looked for; only day 3 was marked, so its
        // neighbour stays unchecked.
        host.pause().resume();
        days = dayCells(host.get());
        assertTrue(holdsText(days.get(2), "✓"));
        assertFalse(holdsText(days.get(3), "✓"));
    }

    @Test
    public void resetOnTheDietTabAndInDietActivityClearsTheDoneFlags() {
        // Every day is marked done before the tab exists, so a dialog is already on screen when
        // hostDietTab returns and pressOk can confirm it at once.
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        for (int day = 1; day <= 30; day++) prefs.setDayDone(day, true);
        ActivityController<FragmentActivity> host = hostDietTab();
        pressOk();
        // The loop starts at 0, so a flag for day 0 must also be clear, not just days 1 to 30.
        for (int day = 0; day <= 30; day++) assertFalse(prefs.isDayDone(day));
        // Once its flag is cleared, the last cell shows its number 30 again.
        assertTrue(holdsText(dayCells(host.get()).get(29), "30"));

        for (int day = 1; day <= 30; day++) prefs.setDayDone(day, true);
        // Same reset from DietActivity: after OK it starts a fresh DietActivity and finishes
        // itself.
        DietActivity diet = Robolectric.buildActivity(DietActivity.class).setup().get();
        pressOk();
        for (int day = 0; day <= 30; day++) assertFalse(prefs.isDayDone(day));
        assertEquals(DietActivity.class.getName(), shadowOf(diet).getNextStartedActivity().getComponent().getClassName());
        assertTrue(diet.isFinishing());
    }

    @Test
    public void dietActivityOpensADayAndTheShoppingList() {
        DietActivity diet = Robolectric.buildActivity(DietActivity.class).setup().get();
        // laidOut forces a layout, since the RecyclerView has no child views before one.
        RecyclerView grid = laidOut(diet.contentBinding);
        assertEquals(30, diet.dayAdapter.getItemCount());
        assertEquals("Day 5", ((TextView) grid.getChildAt(4).findViewById(mint.woman.female.workout.R.id.txt_diet_day)).getText().toString());
        grid.getChildAt(4).findViewById(mint.woman.female.workout.R.id.rl_diet).performClick();
        Intent open = shadowOf(diet).getNextStartedActivity();
        assertEquals(MealDetailActivity.class.getName(), open.getComponent().getClassName());
        // The DAY extra is one-based: the fifth child (index 4) sends 5.
        assertEquals(5, open.getIntExtra("DAY", 0));

        diet.findViewById(mint.woman.female.workout.R.id.btn_shopping_list).performClick();
        assertEquals(ShoppingListActivity.class.getName(), shadowOf(diet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCheckedProductStaysCheckedAfterTheScreenIsReopened() {
        ActivityController<ShoppingListActivity> first = Robolectric.buildActivity(ShoppingListActivity.class).setup();
        assertEquals(5, first.get().tabs.getTabCount());
        assertEquals("Week 1", first.get().tabs.getTabAt(0).getText().toString());
        // productRow takes week 0 and list row 1; the second row of the first week is the eggs
        // box.
        CheckBox eggs = productRow(first.get(), 0, 1);
        assertEquals("Eggs", eggs.getText().toString());
        assertFalse(eggs.isChecked());
        eggs.performClick();
        assertTrue(eggs.isChecked());
        // The first screen is fully destroyed, so the reopened one can only learn the checked
        // state from what was stored.
        first.pause().stop().destroy();

        ShoppingListActivity again = Robolectric.buildActivity(ShoppingListActivity.class).setup().get();
        assertTrue(productRow(again, 0, 1).isChecked());
        assertFalse(productRow(again, 0, 2).isChecked());
    }

    /** Each test is a new process: the next test's Application builds its own content repository. */
    @After
    public void newProcess() {
        // The repository is a static singleton that would otherwise survive into the next test's
        // Application.
        WorkoutRepository.instance = null;
    }

    // --- helpers ---------------------------------------------------------------------------------

    private static ActivityController<FragmentActivity> hostDietTab() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously; the idle then lets its posted work and
        // Compose's first composition run before the cells are searched.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DietFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        return host;
    }

    /** Presses OK in the dialog on screen. */
    private static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's handler may post work to the main looper, so it is run before anything is
        // checked.
        ShadowLooper.idleMainLooper();
    }

    private static String recipes(MealDetailActivity activity, int row) {
        // Reads the recipe text from the given row of the meal list after a forced layout.
        return ((TextView) laidOut(activity.mealList).getChildAt(row).findViewById(mint.woman.female.workout.R.id.txt_recipes)).getText().toString();
    }

    /** The product check box at row of the week page's list. */
    private static CheckBox productRow(ShoppingListActivity activity, int week, int row) {
        // Idling lets the pager attach its pages. The matching page is then found by comparing its
        // product group's groupId with the week's entry in standardItems. If no attached page
        // matches, the test fails.
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            ShoppingListFragment page = (ShoppingListFragment) f;
            if (page.standardProducts.groupId == ((app.exercise.ProductGroup) activity.standardItems.get(week)).groupId) {
                return (CheckBox) laidOut(page.productList).getChildAt(row).findViewById(mint.woman.female.workout.R.id.cb_select_rm);
            }
        }
        throw new AssertionError("no page for week " + week);
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        ShadowLooper.idleMainLooper();
        // An exact 1080×4000 size gives the list room for every row the tests reach, so
        // getChildAt(row) finds a view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The day cells of the diet grid: the clickable nodes that hold the "Day" label and their number or check. */
    private static List<SemanticsNode> dayCells(Activity activity) {
        ShadowLooper.idleMainLooper();
        List<SemanticsNode> out = new ArrayList<>();
        // Starts from the Compose root inside the decor view and walks the unmerged tree, so each
        // cell's two children stay separate nodes.
        collectDays(composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        return out;
    }

    private static void collectDays(SemanticsNode node, List<SemanticsNode> out) {
        List<SemanticsNode> children = node.getChildren();
        // A cell is a clickable node with exactly two children whose first holds "Day". The walk
        // stops at a match, so a cell's inner nodes are never added. Children are visited in
        // order, so cells come out in tree order, which is how days.get(2) can stand for day 3.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && children.size() == 2 && holdsText(children.get(0), "Day")) {
            out.add(node);
            return;
        }
        for (SemanticsNode child : children) collectDays(child, out);
    }
}
