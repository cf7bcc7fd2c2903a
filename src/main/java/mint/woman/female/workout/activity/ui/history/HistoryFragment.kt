/*
 * Shows a month calendar above a one-column list, with an optional banner ad. onCreateView looks
 * up each required child view and builds the binding. onViewCreated then sets up the list adapter,
 * the view model, the calendar listeners, the weekend decorator and the ad. loadMonth turns a
 * CalendarDay into start and end millis and moves observation to a new LiveData from the view
 * model's repository; setup calls it for today's month. viewModel must be assigned before the
 * first loadMonth, because loadMonth reads its repository.
 */
package mint.woman.female.workout.activity.ui.history

import com.prolificinteractive.materialcalendarview.DayViewDecorator
import adapters.BodyAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ViewUpdateObserver
import app.history.HistoryFragmentListener
import app.history.HistoryViewModel
import app.ui.AdLoadListener
import databinding.HistoryBinding as ExerciseDetailBinding
import prefs.PreferenceStore
import androidx.fragment.app.Fragment
import mint.woman.female.workout.R
import com.google.android.gms.ads.AdRequest
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBindings
import com.prolificinteractive.materialcalendarview.CalendarDay
import org.threeten.bp.LocalDate
import com.google.android.gms.ads.AdView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import dialog.WeekendDecorator
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Locale

open class HistoryFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it is ready by the time onViewCreated runs.
     */
    lateinit var binding: ExerciseDetailBinding

    @JvmField val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    lateinit var adapter: BodyAdapter
    lateinit var viewModel: HistoryViewModel
    lateinit var adManager: PreferenceStore
    /**
     * The month's LiveData this fragment observes, null before the first load; it is kept so the
     * next load can drop its observers.
     */
    private var monthData: LiveData<*>? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity's title is set in onCreate, before any view exists.
        requireActivity().setTitle(R.string.mn_history)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = layoutInflater.inflate(R.layout.fragment_history, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.adView
        // Lookups run in a fixed order and stop at the first null. missingId is moved to each id
        // just before its lookup, so the exception names only the first missing view.
        val sheetView = ViewBindings.findChildViewById<View>(rootView, R.id.adView) as AdView?
        if (sheetView != null) {
            missingId = R.id.calendarView
            val headerView = ViewBindings.findChildViewById<View>(rootView, R.id.calendarView) as MaterialCalendarView?
            if (headerView != null) {
                missingId = R.id.progressBarHistory
                val dateView = ViewBindings.findChildViewById<View>(rootView, R.id.progressBarHistory) as ProgressBar?
                if (dateView != null) {
                    missingId = R.id.rc_history
                    val monthView = ViewBindings.findChildViewById<View>(rootView, R.id.rc_history) as RecyclerView?
                    if (monthView != null) {
                        missingId = R.id.txt_no_workout
                        val yearView = ViewBindings.findChildViewById<View>(rootView, R.id.txt_no_workout) as TextView?
                        if (yearView != null) {
                            // The layout's root must be a RelativeLayout for this cast to succeed.
                            val footerView = rootView as RelativeLayout
                            binding = ExerciseDetailBinding(footerView, sheetView, headerView, dateView, monthView, yearView)
                            return footerView
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returns null; for example, a layout without
        // txt_no_workout reports that id's resource name.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is made each time the view is created.
        adapter = BodyAdapter()
        (binding.recyclerView as RecyclerView).isNestedScrollingEnabled = false
        (binding.recyclerView as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 1)
        (binding.recyclerView as RecyclerView).adapter = adapter

        // Look up the view model under its default key
        val store = viewModelStore
        val factory = defaultViewModelProviderFactory
        val provider = ViewModelProvider(store, factory, defaultViewModelCreationExtras)
        val modelClass = HistoryViewModel::class
        val modelName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The view model is held in the fragment's own viewModelStore, so it is a separate
        // instance from the one HistoryActivity gets.
        viewModel = provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$modelName", modelClass]
        (binding.noWorkoutText as TextView).visibility = View.GONE
        (binding.progressBar as ProgressBar).visibility = View.VISIBLE

        // Loads today's month right away. This needs viewModel from the lines above, and loadMonth
        // shows the progress bar again.
        loadMonth(CalendarDay.from(LocalDate.now()))
        (binding.calendarView as MaterialCalendarView).setOnDateChangedListener(HistoryFragmentListener(this))
        (binding.calendarView as MaterialCalendarView).setOnMonthChangedListener(HistoryFragmentListener(this))
        // Add the decorators and refresh the calendar's pager
        val calendarView = binding.calendarView as MaterialCalendarView
        // A one-element list holding only WeekendDecorator.
        val decorators = Arrays.asList<DayViewDecorator>(WeekendDecorator())
        if (decorators != null) {
            calendarView.addDecorators(decorators)
        }

        adManager = PreferenceStore(requireContext())
        (binding.adView as AdView).visibility = View.GONE
        // The ad request is made only when both preference checks pass; otherwise the banner stays
        // GONE as set just above.
        if (adManager.shouldShowAds() && adManager.isAdAllowed()) {
            val adRequest = AdRequest.Builder().build()
            (binding.adView as AdView).loadAd(adRequest)
            (binding.adView as AdView).setAdListener(AdLoadListener(this, 4))

        }
    }

    /**
     * month.month is one-based while Calendar months are zero-based: a month of 3 gives a start of March 1
     * 00:00 and, by passing it unchanged, an end of April 1 00:00. For 12 the end month value
     * 12 rolls over to January 1 of the next year, because Calendar is lenient by default.
     */
    fun loadMonth(month: CalendarDay) {
        val start = Calendar.getInstance().apply {
            set(Calendar.YEAR, month.year)
            set(Calendar.MONTH, month.month - 1)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Both calendars start from the current time, but every field from year down to
        // millisecond is overwritten, so nothing of the current moment remains in either bound.
        val end = Calendar.getInstance().apply {
            set(Calendar.YEAR, month.year)
            set(Calendar.MONTH,month.month)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        (binding.progressBar as ProgressBar).visibility = View.VISIBLE

        // Each call subscribes a new observer under the view's lifecycle, after removing the one
        // made for the previously shown month.
        monthData?.removeObservers(viewLifecycleOwner)
        // Each call gets a new LiveData for the range, stored before it is observed.
        val data = viewModel.repository.loadHistory(start, end)
        monthData = data
        // A new ViewUpdateObserver is made for each month. Because it is tied to
        // viewLifecycleOwner, it also stops when the fragment's view is destroyed, even while the
        // fragment itself lives on.
        data.observe(viewLifecycleOwner, ViewUpdateObserver(this, 4))
    }
}
