package app.click

import android.content.SharedPreferences
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import app.ads.AdManager as NativeAdLoader
import config.RemoteConfig as RemoteSettings
import loadingview.LoadingBinding as PlaceholderBinding
import loadingview.LoadingBinding as ShimmerBinding
import androidx.lifecycle.lifecycleScope
import app.home.ui.HomeStatsLoader
import kotlinx.coroutines.launch
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import app.exercise.WorkoutRecord
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale
import java.util.TreeMap
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.boarding.BoardingActivity
import mint.woman.female.workout.activity.ui.home.HomeFragment
import mint.woman.female.workout.activity.ui.history.HistoryActivity
import mint.woman.female.workout.activity.ui.language.LanguageActivity

/**
 * Dispatches on kind, and each branch casts target and value to the types that kind expects. A
 * kind paired with the wrong target or value type fails with ClassCastException.
 */
class ViewUpdateObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val t = target

        when (kind) {
            1 -> {
                val ad = value as NativeAd?
                t as BoardingActivity

                // A null ad hides the container entirely instead of leaving an empty shimmer slot.
                if (ad != null) {
                    NativeAdLoader.populateNativeAd(
                        t,
                        ad,
                        R.layout.native_admob_medium_layout,
                        t.binding.adContainer as FrameLayout,
                        (t.binding.loading as ShimmerBinding).shimmer as ShimmerFrameLayout
                    )
                } else {
                    (t.binding.adContainer as FrameLayout).visibility = View.GONE
                }
            }
            5 -> {
                t as HomeFragment
                val items = value as List<WorkoutRecord>
                // Insertion order is kept and repeated programIds collapse to one entry, so
                // programs load in first-seen order.
                val ids: MutableSet<Int?> = LinkedHashSet()

                val its = items.iterator()
                while (its.hasNext()) {
                    val e = its.next()
                    // recentProgramIds stops growing once it holds two entries. ids still gets
                    // every record's programId.
                    if (t.recentProgramIds.size < 2) t.recentProgramIds.add(e.programId)
                    ids.add(e.programId)
                }

                t.viewLifecycleOwner.lifecycleScope.launch { HomeStatsLoader(t, ids as LinkedHashSet<Int>).load() }
            }
            6 -> {
                val ad = value as NativeAd?
                t as LanguageActivity

                if (ad != null) {
                    val nativeStyle = RemoteSettings.getInstance().getString("native_layout_style")
                    // Only "large_video" selects the language layout. Any other value, or none,
                    // uses the default native layout.
                    val adLayoutId = if (nativeStyle == "large_video") {
                        R.layout.native_ad_language_layout
                    } else R.layout.native_fo_admob

                    t.binding.apply {
                        NativeAdLoader.populateNativeAd(
                            t,
                            ad, adLayoutId, adContainer as FrameLayout,
                            (loading as PlaceholderBinding).shimmer as ShimmerFrameLayout
                        )
                    }
                } else {
                    (t.binding.adContainer as FrameLayout).visibility = View.GONE
                }
            }
            3 -> {
                t as HistoryActivity
                val items = value as List<*>
                val state = t.uiState
                state.records.value = items as List<WorkoutRecord>
                state.isLoading.value = false
            }
            // Held until their screens compile: kinds 0, 2, 4 and the rest (see /tmp/gen/held).
            else -> {}
        }
    }
}
