/*
 * Routes LiveData updates to several screens through a single Observer type, where the integer
 * kind picks a branch that casts target to one screen class and updates that screen's views or
 * state. Kinds 1, 2 and 6 place a loaded native ad into the screen's container, or hide the
 * container when the value is null. Kind 5 collects program ids from workout records for the home
 * fragment. Kinds 3 and 4 pass workout records to the history activity and the history fragment,
 * and every other kind refreshes a player fragment's music icon. Because target is stored as Any,
 * the kind must match the target's real class, or the cast in the chosen branch throws.
 */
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
import mint.woman.female.workout.activity.ui.firstsetup.FirstSetupActivity
import mint.woman.female.workout.activity.ui.home.HomeFragment
import mint.woman.female.workout.activity.ui.history.HistoryActivity
import mint.woman.female.workout.activity.ui.history.HistoryFragment
import com.prolificinteractive.materialcalendarview.CalendarDay as CalendarDate
import ui.adapter.HistoryBinder as HistoryDaySection
import ui.adapter.SetFilter as WorkoutDayDecorator
import mint.woman.female.workout.activity.ui.language.LanguageActivity
import app.fitness.ui.PlayFragment as WorkoutPlayer

class ViewUpdateObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val t = target

        when (kind) {
            1 -> {
                // A null ad means none is available, so the container is hidden instead of filled.
                val ad = value as NativeAd?
                t as BoardingActivity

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
                // A LinkedHashSet drops repeated program ids but keeps first-seen order; records
                // with ids 4, 7, 4 give the set 4, 7.
                val ids: MutableSet<Int?> = LinkedHashSet()

                val its = items.iterator()
                while (its.hasNext()) {
                    val e = its.next()
                    // recentProgramIds only grows while it holds fewer than two entries, and that
                    // count includes entries left from earlier updates, so once it holds two
                    // nothing more is added.
                    if (t.recentProgramIds.size < 2) t.recentProgramIds.add(e.programId)
                    ids.add(e.programId)
                }

                // The loader runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                t.viewLifecycleOwner.lifecycleScope.launch { HomeStatsLoader(t, ids as LinkedHashSet<Int>).load() }
            }
            2 -> {
                val ad = value as NativeAd?
                t as FirstSetupActivity

                if (ad != null) {
                    NativeAdLoader.populateNativeAd(
                        t,
                        ad,
                        R.layout.native_admob_medium_layout,
                        t.binding.layoutAdNative as FrameLayout,
                        (t.binding.loading as ShimmerBinding).shimmer as ShimmerFrameLayout
                    )
                } else {
                    (t.binding.layoutAdNative as FrameLayout).visibility = View.GONE
                }
            }
            6 -> {
                val ad = value as NativeAd?
                t as LanguageActivity

                if (ad != null) {
                    val nativeStyle = RemoteSettings.getInstance().getString("native_layout_style")
                    // Only the exact remote value "large_video" picks the language-screen ad
                    // layout; any other value picks native_fo_admob.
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
                // Both values are replaced on every update, including an empty list, so loading
                // ends whatever arrives.
                state.records.value = items as List<WorkoutRecord>
                state.isLoading.value = false
            }
            4 -> {
                t as HistoryFragment
                val items = value as List<WorkoutRecord>?

                (t.binding.progressBar as ProgressBar).visibility = View.GONE
                // A null or empty list takes the else branch, which clears the sections and the
                // calendar marks and shows the no-workout text.
                if (items != null && items.isNotEmpty()) {
                    (t.binding.noWorkoutText as TextView).visibility = View.GONE

                    // Emptying the adapter first keeps sections from an earlier update from
                    // staying beside the new ones.
                    t.adapter.clear()

                    // Reverse key order puts the largest dateId first; records dated 300, 100, 300
                    // give the group 300 holding the first and third records, then the group 100
                    // holding the second.
                    val groupedItems: MutableMap<Long, MutableList<WorkoutRecord>> =
                        TreeMap(Collections.reverseOrder())

                    for (item in items) {
                        val dateInMillis = item.dateId
                        // putIfAbsent creates the list the first time a dateId appears; later
                        // records with that dateId are appended in input order.
                        groupedItems.putIfAbsent(dateInMillis, ArrayList())
                        groupedItems[dateInMillis]?.add(item)
                    }
                    val groupedItemsList: MutableList<MutableList<WorkoutRecord>> =
                        ArrayList(groupedItems.values)

                    val calendarDays = ArrayList<CalendarDate>()

                    val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

                    for (itemsGroup in groupedItemsList) {
                        if (itemsGroup.isEmpty()) continue
                        val dateInMillis = itemsGroup[0].dateId
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = dateInMillis

                        val year = calendar[Calendar.YEAR]
                        val month = calendar[Calendar.MONTH]
                        val day = calendar[Calendar.DAY_OF_MONTH]

                        // Calendar.MONTH counts from zero, so one is added before building
                        // CalendarDate; a March date has month 2 and is passed as 3.
                        calendarDays.add(CalendarDate.from(year, month + 1, day))

                        // Each dateId group becomes one section, titled with the day, full month
                        // name and year produced by sdf.
                        t.adapter.addItem(
                            HistoryDaySection(
                                t.requireActivity(), sdf.format(dateInMillis), itemsGroup, t
                            )
                        )
                    }

                    val decorator = WorkoutDayDecorator(calendarDays)
                    (t.binding.calendarView as MaterialCalendarView).apply {
                        // Old decorators are removed so that days from a previous update are no
                        // longer marked.
                        removeDecorators()
                        addDecorator(decorator)
                    }
                    // The adapter is told of the change once, after every section has been added.
                    t.adapter.notifyDataSetChanged()
                } else {

                    (t.binding.calendarView as MaterialCalendarView).removeDecorators()
                    t.adapter.clear()
                    t.adapter.notifyDataSetChanged()

                    (t.binding.noWorkoutText as TextView).visibility = View.VISIBLE

                }
            }
            // Kind 0 is left out (README).
            else -> {
                val b = value as Boolean?
                t as WorkoutPlayer
                // When binding is null nothing is updated; otherwise the icon follows MUSIC_ON,
                // read with a default of true, so music shows as on until the setting is stored as
                // false.
                t.binding?.let {
                    (it.imgMusic as ImageView).setImageResource(
                        if ((t.settings.sharedPreferences as SharedPreferences).getBoolean("MUSIC_ON", true)) R.drawable.ic_player_music
                        else R.drawable.ic_player_music_off
                    )
                }
            }
        }
    }
}
