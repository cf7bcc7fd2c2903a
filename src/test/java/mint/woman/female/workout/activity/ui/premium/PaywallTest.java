package mint.woman.female.workout.activity.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.TestBilling;
import com.google.firebase.remoteconfig.TestRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import mint.woman.female.workout.activity.ui.preview.PreviewActivity;
import prefs.PreferenceStore;

/** The paywall over the billing stand-in: unpaid unless the test itself makes a purchase. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    @Before
    public void setUp() throws Exception {
        TestBilling.reset();
        TestRemoteConfig.reset();
        // The tests of a class share a process: the view-model factory that the first test's activity made
        // keeps that test's Application (and its preferences) for every later activity, as it would in
        // one app process. Each test starts from its own.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
        TestRemoteConfig.set("paywall_show_monthly", "true");
    }

    /** The paywall as the end of onboarding opens it (first open) or as any other screen does. */
    private static PaywallActivity open(boolean first) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaywallActivity.class).putExtra("IS_FIRST", first);
        PaywallActivity paywall = Robolectric.buildActivity(PaywallActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return paywall;
    }

    private static void buy(PaywallActivity paywall, View plan) {
        plan.performClick();
        paywall.viewBinding.btnContinue.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsThreePlansAndEachBuysItsOwnProduct() {
        PaywallActivity paywall = open(false);
        assertEquals(View.VISIBLE, paywall.viewBinding.planSpecial.root.getVisibility());
        assertEquals("$39.99 / year instead of $59.99", paywall.viewBinding.planSpecial.periodLabel.getText().toString());
        assertEquals("$59.99 / year", paywall.viewBinding.planTrial.periodLabel.getText().toString());
        assertEquals("$9.99 / month", paywall.viewBinding.planMonthly.periodLabel.getText().toString());
        assertTrue(paywall.viewBinding.btnContinue.isEnabled());

        buy(paywall, paywall.viewBinding.planSpecial.root);
        buy(paywall, paywall.viewBinding.planTrial.root);
        buy(paywall, paywall.viewBinding.planMonthly.root);
        assertEquals(Arrays.asList(
                "premium_yearly premium_yearly/yearly-special-34-off",
                "premium_yearly premium_yearly/premium-yearly-base",
                "premium_monthly premium_monthly/premium-monthly-base"), TestBilling.launched());
        // The stand-in's buyer leaves every sheet unpaid: the paywall stays and the user is not premium.
        assertFalse(paywall.isFinishing());
        assertFalse(new PreferenceStore(paywall).isPremium());
    }

    /** Whether the premium program's day (Abs Intermediate) is locked behind the unlock dialog. */
    private static boolean dayIsLocked() {
        Intent day = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("PROGRAM_ID", 11).putExtra("DAY_NUMBER", 0);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, day).setup().get();
        ShadowLooper.idleMainLooper();
        return preview.getSupportFragmentManager().findFragmentByTag("UnlockTraining") != null;
    }

    @Test
    public void aPurchaseTheTestGrantsMakesTheUserPremiumAndLiftsTheLockedDaysGate() throws Exception {
        assertTrue(dayIsLocked());
        PaywallActivity paywall = open(true);
        buy(paywall, paywall.viewBinding.planTrial.root);
        TestBilling.buy("premium_yearly");
        ShadowLooper.idleMainLooper();
        assertTrue(paywall.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).getResultCode());
        assertTrue(shadowOf(paywall).getResultIntent().getBooleanExtra("PREMIUM_MEMBER", false));
        assertTrue(new PreferenceStore(paywall).isPremium());
        assertFalse(dayIsLocked());
    }

    @Test
    public void restoreFindsOnlyAPurchaseTheStoreOwns() throws Exception {
        PaywallActivity paywall = open(false);
        paywall.viewBinding.tvRestore.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("No purchase to restore.", ShadowToast.getTextOfLatestToast());
        assertFalse(paywall.isFinishing());
        assertTrue(paywall.viewBinding.tvRestore.isEnabled());

        TestBilling.own("premium_lifetime");
        paywall.viewBinding.tvRestore.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Your purchase is restored.", ShadowToast.getTextOfLatestToast());
        assertTrue(paywall.isFinishing());
        assertTrue(new PreferenceStore(paywall).isPremium());
    }

    @Test
    public void closingTheFirstPaywallOffersTheLuckyDrawWhenTheFlagIsOn() {
        TestRemoteConfig.set("paywall_exit_offer_enabled", "true");
        PaywallActivity first = open(true);
        first.viewBinding.ivClose.performClick();
        Intent offer = shadowOf(first).getNextStartedActivity();
        assertEquals(LuckyDrawActivity.class.getName(), offer.getComponent().getClassName());
        assertFalse(first.isFinishing());
        // The offer closing closes the paywall too, reporting the user as not premium.
        shadowOf(first).receiveResult(offer, Activity.RESULT_CANCELED, null);
        assertTrue(first.isFinishing());
        assertFalse(shadowOf(first).getResultIntent().getBooleanExtra("PREMIUM_MEMBER", true));

        // Opened from anywhere but onboarding, close just closes (no ad is ever loaded here).
        PaywallActivity later = open(false);
        later.viewBinding.ivClose.performClick();
        assertNull(shadowOf(later).getNextStartedActivity());
        assertTrue(later.isFinishing());
    }
}
