package app.premium

import android.content.Context
import android.preference.PreferenceManager
import config.RemoteConfig

/**
 * The discount promo's timing. Its state lives in the default preferences, where the paywalls, the
 * discount dialog and the home screen read it: PROMO_END_TIME (when the running promo ends),
 * PROMO_LAST_START, PROMO_STARTS (comma-separated start times) and PROMO_WINBACK_PENDING.
 */
object PromoConstants {
    const val DAY_MS = 24L * 60 * 60 * 1000
    const val MONTH_MS = 30L * DAY_MS
    /** How long a rotated paywall offer is kept before a new one is picked. */
    const val ROTATE_WINDOW_MS = 7L * DAY_MS
    /** How long one promo runs; the discount dialog counts it down. */
    const val PROMO_DURATION_MS = 60L * 60 * 1000

    @JvmStatic
    fun getLong(key: String): Long = RemoteConfig.getInstance().getLong(key)

    /** The end of the running promo, or null when none runs at [now]. */
    @JvmStatic
    fun activePromoEnd(context: Context, now: Long): Long? {
        val end = PreferenceManager.getDefaultSharedPreferences(context).getLong("PROMO_END_TIME", 0L)
        return if (end > now) end else null
    }

    /** The stored promo end, or one promo length from now when none is stored. */
    @JvmStatic
    fun getPromoEndTime(context: Context): Long {
        val end = PreferenceManager.getDefaultSharedPreferences(context).getLong("PROMO_END_TIME", 0L)
        return if (end > 0L) end else System.currentTimeMillis() + PROMO_DURATION_MS
    }

    @JvmStatic
    fun startPromo(context: Context, now: Long) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val starts = prefs.getString("PROMO_STARTS", "").orEmpty()
        prefs.edit()
            .putLong("PROMO_END_TIME", now + PROMO_DURATION_MS)
            .putLong("PROMO_LAST_START", now)
            .putString("PROMO_STARTS", if (starts.isEmpty()) "$now" else "$starts,$now")
            .putBoolean("PROMO_WINBACK_PENDING", false)
            .apply()
    }
}
