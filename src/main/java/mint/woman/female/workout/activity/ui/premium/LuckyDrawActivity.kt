/*
 * Hosts a Compose lucky-wheel screen and hands it a shared colour theme plus two callbacks: one
 * opens the discount dialog and one closes the activity. The locale is switched before the base
 * context attaches, based on a stored language setting. Showing the dialog can be deferred: if
 * fragment state is already saved, discountPending is set and onPostResume retries the call. The
 * finishing flag makes repeated close requests act only once.
 */
package mint.woman.female.workout.activity.ui.premium

import app.ads.AdManager
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Locale
import prefs.PreferenceStore as AppPreferences
import app.premium.ActionDispatcher
import app.premium.ActivityFinisher
import app.premium.DiscountDialog
import app.signin.MealChangeListener as PremiumListener
import app.premium.LottoStaticMethods
import app.premium.PromoConstants
import app.premium.luckyWheelDialog
import app.signin.WorkoutUtils

class LuckyDrawActivity : AppCompatActivity(), PremiumListener {

    /**
     * Set on the first doClose call so that later calls return at once.
     */
    var finishing = false
    /**
     * True while a dialog request waits for fragment state to allow a transaction; cleared once
     * showDiscountDialog passes the saved-state check.
     */
    var discountPending = false

    companion object {
        val theme = LottoStaticMethods(
            listOf(Color(0xFFFF6FA0), Color(0xFFE91E63), Color(0xFF8E0F3E)),
            Color(0xFFFFD873)
        )
    }

    override fun attachBaseContext(newBase: Context) {
        val prefs = newBase.getSharedPreferences(
            AppPreferences.getSharedPreferencesName(newBase),
            Context.MODE_PRIVATE
        )
        val lang = prefs.getString("ST_LANGUAGE", "") ?: ""
        // Example: a stored "en_US" gives "en", while an empty or one-character value falls back
        // to the device language.
        val code = if (lang.length > 1) lang.substring(0, 2) else Locale.getDefault().language
        super.attachBaseContext(WorkoutUtils.setLocale(newBase, code))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(this).logEvent("lucky_draw_view", null)

        // Back presses are routed to ActionDispatcher, built with this activity and 0.
        onBackPressedDispatcher.addCallback(this, ActionDispatcher(this, 0))

        setContent { luckyWheelDialog(LuckyDrawActivity.theme, ::showDiscountDialog, ::doClose) }
    }

    override fun onPostResume() {
        super.onPostResume()
        if (discountPending) showDiscountDialog()
    }

    fun showDiscountDialog() {
        if (isFinishing || isDestroyed) return
        // The dialog cannot be shown after the state is saved; retry from onPostResume
        if (supportFragmentManager.isStateSaved) {
            discountPending = true
            return
        }
        discountPending = false
        // The tag lookup stops a second copy from stacking when a request repeats, such as a retry
        // from onPostResume.
        if (supportFragmentManager.findFragmentByTag("discount") == null) {
            // Passes the milliseconds left in the promo, which is negative once the end time has
            // passed.
            DiscountDialog.newInstance(PromoConstants.getPromoEndTime(this) - System.currentTimeMillis())
                .show(supportFragmentManager, "discount")
        }
    }

    fun doClose() {
        if (finishing) return
        finishing = true
        val sdf = SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault())
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        val edit = pref.edit()
        val premiumMember = pref.getBoolean("PREMIUM_MEMBER", false)
        // Showing an interstitial before closing is disabled
        if (1 == 0 && AdManager.getInstance().isInterstitialReady()) {
            AdManager.getInstance().showInterstitial(
                this,
                ActivityFinisher(this, 0)
            )
            return
        }
        finish()
    }
}
