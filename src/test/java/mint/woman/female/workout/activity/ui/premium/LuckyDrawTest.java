/*
 * Drives LuckyDrawActivity with the choreographer paused. PremiumScreenTest.tap presses the
 * Compose GO button, then looper clock time lets the spin finish and the "discount" dialog
 * fragment appear. A click on its claim button must start PremiumActivity marked as first and
 * sourced from the discount, and must finish the draw.
 */
package mint.woman.female.workout.activity.ui.premium;

import static mint.woman.female.workout.activity.ui.premium.PremiumScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import mint.woman.female.workout.R;

/** The paywall's exit offer: the lucky wheel, its discount ticket and the claim. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class LuckyDrawTest {

    @Test
    public void theLuckyDrawWinsTheDiscountWhoseClaimOpensThePremiumScreen() {
        // The wheel's lights and button pulse for ever: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        LuckyDrawActivity draw = Robolectric.buildActivity(LuckyDrawActivity.class).setup().get();
        tap(draw, "GO");
        // Five seconds of looper time cover the spin, after which the dialog is looked up by its
        // tag.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        DialogFragment discount = (DialogFragment) draw.getSupportFragmentManager().findFragmentByTag("discount");
        assertNotNull(discount);
        // Another second lets the dialog create its view and fill in the ticket's texts before
        // requireView reads them.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View ticket = discount.requireView();
        assertEquals("$29.99 for the first year", ((TextView) ticket.findViewById(R.id.tv_discount_total)).getText().toString());
        ticket.findViewById(R.id.btn_claim_discount).performClick();
        // A short idle lets work posted by the click start the next activity and finish the draw.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(draw).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FIRST", false));
        assertEquals("discount", next.getStringExtra("SOURCE"));
        assertTrue(draw.isFinishing());
    }
}
