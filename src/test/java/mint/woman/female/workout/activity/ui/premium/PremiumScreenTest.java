/*
 * Holds helpers and a test for the Compose premium screen. find walks the view tree to each
 * Compose root and then searches that root's semantics tree depth-first for a node whose text
 * matches exactly. tap retries find while advancing the looper clock, then invokes the found
 * node's click action. The test checks the three prices, then picks two plans in turn and
 * continues each time. It compares the purchases TestBilling records, then presses back and checks
 * the result and the stored premium flag.
 */
package mint.woman.female.workout.activity.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.android.billingclient.api.TestBilling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import prefs.PreferenceStore;

/** The Compose premium screen over the billing stand-in (a JVM of its own: Compose's snapshot notifier is set up once a process). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class PremiumScreenTest {

    /**
     * A ViewRootForTest hands the search to its root semantics node; any other ViewGroup is
     * searched child by child, the first match wins, and a view that is neither yields null.
     */
    static SemanticsNode find(View view, String text) {
        if (view instanceof ViewRootForTest) return find(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            SemanticsNode found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The node is checked before its children, so in the merged tree a parent whose merged text
     * includes the wanted text is returned first, which is what tap needs to reach the click
     * action.
     */
    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) for (AnnotatedString s : texts) if (s.getText().equals(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the (merged) clickable node that shows the text. */
    static void tap(Activity activity, String text) {
        SemanticsNode node = null;
        // Up to 20 tries, each after 100 ms of looper time, give the text up to 2 s of clock to
        // appear.
        for (int i = 0; i < 20 && node == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            node = find(activity.getWindow().getDecorView(), text);
        }
        assertNotNull("no " + text, node);
        // get() fails when the found node has no click action, so the text must sit on a clickable
        // merged node.
        AccessibilityAction<?> onClick = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        ((kotlin.jvm.functions.Function0<?>) onClick.getAction()).invoke();
        // Lets the effects of the click run before the caller checks them.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void thePremiumScreenShowsThePricesAndBuysThePickedPlan() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // One second of looper time lets the screen load and show its prices before the checks
        // below.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (String price : new String[] {"$59.99 / year", "$9.99 / month", "$99.99 once"}) {
            assertNotNull(price, find(premium.getWindow().getDecorView(), price));
        }
        tap(premium, "Monthly");
        tap(premium, "Continue");
        tap(premium, "Lifetime");
        tap(premium, "Continue");
        // One entry per Continue, in tap order; the plan tapped just before each Continue decides
        // which product and offer it launched.
        assertEquals(Arrays.asList("premium_monthly premium_monthly/premium-monthly-base", "premium_lifetime premium_lifetime"),
                TestBilling.launched());
        // Unpaid: the screen stays, and back closes it reporting a user who is not premium.
        assertFalse(premium.isFinishing());
        // Back goes through the dispatcher, the same path a system back takes.
        premium.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(premium.isFinishing());
        // The default of true makes a missing extra fail the check, so the extra must be present
        // and false.
        assertFalse(shadowOf(premium).getResultIntent().getBooleanExtra("PREMIUM_MEMBER", true));
        assertFalse(new PreferenceStore(premium).isPremium());
    }
}
