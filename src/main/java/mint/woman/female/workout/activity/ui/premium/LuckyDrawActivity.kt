package mint.woman.female.workout.activity.ui.premium

import app.ads.AdManager
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui2.m_2
import ui.compose.c_2
import h0.d_2
import java.text.SimpleDateFormat
import java.util.Locale
import prefs.AppPreferences
import app.premium.ActionDispatcher
import app.premium.ActivityFinisher
import app.premium.DiscountDialog
import premium.PremiumListener
import app.premium.PromoConstants
import app.premium.PurchaseConfig
import app.home.ui.SwitchLambda
import app.signin.WorkoutUtils

class LuckyDrawActivity : AppCompatActivity(), PremiumListener {

    var finishing = false
    var discountPending = false

    companion object {
        val theme = PurchaseConfig(
            listOf(Color(0xFFFF6FA0), Color(0xFFE91E63), Color(0xFF8E0F3E)),
            Color(0xFFFFF4DC), Color(0xFFFFD873), Color(0xFF7B1FA2),
            Color(0xFFC2185B), Color.c, listOf(Color(0xFFFF6699), Color(0xFFE91E63))
        )
    }

    override fun attachBaseContext(newBase: Context) {
        val prefs = newBase.getSharedPreferences(
            AppPreferences.getSharedPreferencesName(newBase),
            Context.MODE_PRIVATE
        )
        val lang = prefs.getString("ST_LANGUAGE", "") ?: ""
        // Only the first two characters of the saved language are used, so "en_US" becomes "en";
        // an empty or one-character value falls back to the device language.
        val code = if (lang.length > 1) lang.substring(0, 2) else Locale.getDefault().language
        super.attachBaseContext(WorkoutUtils.setLocale(newBase, code))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        m_2.a(this, null, 3)
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(this).a(null, "lucky_draw_view")

        onBackPressedDispatcher.addCallback(this, ActionDispatcher(this, 0))

        c_2.a(this, d_2(-576872851, SwitchLambda(this, 1), true))
    }

    override fun onPostResume() {
        super.onPostResume()
        // Shows a dialog that was deferred because state had already been saved.
        if (discountPending) showDiscountDialog()
    }

    fun showDiscountDialog() {
        if (isFinishing || isDestroyed) return
        // The dialog cannot be shown after the state is saved; retry from onPostResume
        if (supportFragmentManager.isStateSaved) {
            discountPending = true
            return
        }
        // Cleared so a later onPostResume does not show the dialog again.
        discountPending = false
        // The tag check keeps a retried call from stacking a second dialog.
        if (supportFragmentManager.findFragmentByTag("discount") == null) {
            // The dialog gets the time left, in milliseconds, until the promo ends, measured at
            // the moment it is shown.
            DiscountDialog.newInstance(PromoConstants.getPromoEndTime(this) - System.currentTimeMillis())
                .show(supportFragmentManager, "discount")
        }
    }

    fun doClose() {
        // Back press and close actions can both reach here; the flag makes the activity finish
        // only once.
        if (finishing) return
        finishing = true
        val sdf = SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault())
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        val edit = pref.edit()
        val premiumMember = pref.getBoolean("PREMIUM_MEMBER", false)
        // Showing an interstitial before closing is disabled
        if (1 == 0 && AdManager.getInstance().isLoaded()) {
            AdManager.getInstance().showInterstitial(
                this,
                ActivityFinisher(this, 0)
            )
            return
        }
        finish()
    }
}
