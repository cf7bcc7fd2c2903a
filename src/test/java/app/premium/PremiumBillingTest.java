/*
 * Robolectric tests of PremiumViewModel against a billing client that the test drives through
 * TestBilling. They cover prices and trial length read from the listed products, a launched
 * purchase flow that ends with nothing bought, a purchase the test makes itself, and a restore
 * that finds a product only once it is owned. setUp clears TestBilling's owned and launched lists
 * and builds a new view model before each test, so no purchase carries over from an earlier test.
 */
package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.TestBilling;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.PreferenceStore;

/** PremiumViewModel over the billing stand-in: unpaid unless the test itself makes a purchase. */
@RunWith(RobolectricTestRunner.class)
public class PremiumBillingTest {
    private Application app;
    private PremiumViewModel vm;

    @Before
    public void setUp() {
        TestBilling.reset();
        app = RuntimeEnvironment.getApplication();
        vm = new PremiumViewModel(app);
        // Runs what the view model's constructor posted to the main looper, so that the tests read
        // LiveData values set during start-up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsProductsAndAPurchaseFlowLeavesTheUserUnpaid() {
        // The monthly price goes through pickDefaultOffer and the yearly one through findOffer.
        // Both then pass through findRecurringPhase, so each offer lookup is checked against a
        // known price.
        assertEquals("$9.99", BillingOffers.findRecurringPhase(BillingOffers.pickDefaultOffer(vm.getProductDetailsById("premium_monthly"))).getFormattedPrice());
        assertEquals("$59.99", BillingOffers.findRecurringPhase(vm.findOffer("premium_yearly")).getFormattedPrice());
        assertEquals("$99.99", vm.inAppProductsLiveData.getValue().get("premium_lifetime").getOneTimePurchaseOfferDetails().getFormattedPrice());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(0, vm.launchBillingFlow(activity, "premium_monthly", null));
        shadowOf(Looper.getMainLooper()).idle();
        // TestBilling records each launch as the product id, a space and the offer token. This
        // shows that the default monthly offer's token was the one passed.
        assertEquals("premium_monthly premium_monthly/premium-monthly-base", TestBilling.launched().get(0));
        assertEquals(6, (int) vm.purchaseResultLiveData.getValue()); // cancelled: nothing paid
        assertFalse(vm.premiumStatusLiveData.getValue());
        assertFalse(new PreferenceStore(app).isPremium());
    }

    @Test
    public void aPurchaseTheTestMakesTurnsTheUserPremium() throws Exception {
        TestBilling.buy("premium_yearly");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vm.premiumStatusLiveData.getValue());
        assertTrue(new PreferenceStore(app).isPremium());
    }

    @Test
    public void restoreFindsAnOwnedPurchaseAndOnlyThen() throws Exception {
        // retryConnection is called twice in this test: first with nothing owned, then after
        // TestBilling.own adds a purchase. Only the second call may restore.
        vm.retryConnection();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, (int) vm.purchaseResultLiveData.getValue()); // nothing to restore
        assertFalse(vm.premiumStatusLiveData.getValue());

        TestBilling.own("premium_lifetime");
        vm.retryConnection();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, (int) vm.purchaseResultLiveData.getValue()); // restored
        assertTrue(vm.premiumStatusLiveData.getValue());
    }

    @Test
    public void trialDaysComeFromTheFreePhase() {
        assertEquals(7, BillingOffers.getTrialDays(BillingOffers.findYearlyTrialOffer(vm.getProductDetailsById("premium_yearly"))));
        // A null offer must give zero trial days rather than throw.
        assertEquals(0, BillingOffers.getTrialDays(null));
    }
}
