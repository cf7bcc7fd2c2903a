package mint.woman.female.workout.activity.ui.history

import Ja.i_2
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
import views.ExerciseDetailBinding
import storage.PreferenceStore
import k2.t_2
import mint.woman.female.workout.R
import n6.g_2
import n6.h_2
import com.google.android.gms.ads.AdView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import dialog.WeekendDecorator
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Locale

open class HistoryFragment : t_2() {

    lateinit var binding: ExerciseDetailBinding

    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    lateinit var adapter: BodyAdapter
    lateinit var viewModel: HistoryViewModel
    lateinit var adManager: PreferenceStore

    final override fun K(savedInstanceState: Bundle?) {
        super.K(savedInstanceState)
        q().setTitle(R.string.mn_history)
    }

    /**
     * Each required view is looked up in turn, and missingId always holds the id being looked up,
     * so the exception names the first one absent from the layout.
     */
    final override fun L(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = t().inflate(R.layout.fragment_history, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.adView
        val sheetView = t8.b_2.o(rootView, R.id.adView) as AdView?
        if (sheetView != null) {
            missingId = R.id.calendarView
            val headerView = t8.b_2.o(rootView, R.id.calendarView) as MaterialCalendarView?
            if (headerView != null) {
                missingId = R.id.progressBarHistory
                val dateView = t8.b_2.o(rootView, R.id.progressBarHistory) as ProgressBar?
                if (dateView != null) {
                    missingId = R.id.rc_history
                    val monthView = t8.b_2.o(rootView, R.id.rc_history) as RecyclerView?
                    if (monthView != null) {
                        missingId = R.id.txt_no_workout
                        val yearView = t8.b_2.o(rootView, R.id.txt_no_workout) as TextView?
                        if (yearView != null) {
                            // The layout's root must be a RelativeLayout; any other root type
                            // fails this cast.
                            val footerView = rootView as RelativeLayout
                            binding = ExerciseDetailBinding(footerView, sheetView, headerView, dateView, monthView, yearView)
                            return footerView
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
    }

    final override fun W(savedInstanceState: Bundle?, view: View) {
        adapter = BodyAdapter()
        (binding.recyclerView as RecyclerView).isNestedScrollingEnabled = false
        (binding.recyclerView as RecyclerView).layoutManager = GridLayoutManager(1)
        (binding.recyclerView as RecyclerView).adapter = adapter

        // Look up the view model under its default key
        val store = g()
        val factory = d()
        val provider = j0.t_2.e(factory, "factory", store, factory, e())
        val modelClass = HistoryViewModel::class
        val modelName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.z(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$modelName") as HistoryViewModel
        (binding.noWorkoutText as TextView).visibility = View.GONE
        (binding.progressBar as ProgressBar).visibility = View.VISIBLE

        loadMonth(Ja.b_2.a(wc.e_2.B0()))
        (binding.calendarView as MaterialCalendarView).setOnDateChangedListener(HistoryFragmentListener(this))
        (binding.calendarView as MaterialCalendarView).setOnMonthChangedListener(HistoryFragmentListener(this))
        // Add the decorators and refresh the calendar's pager
        val calendarView = binding.calendarView as MaterialCalendarView
        val decorators = Arrays.asList<i_2>(WeekendDecorator())
        if (decorators != null) {
            val allDecorators = calendarView.G
            // Decorators are appended to the existing list, so running this block twice would add
            // the weekend decorator twice.
            allDecorators.addAll(decorators)
            val pagerAdapter = calendarView.f
            pagerAdapter.r = allDecorators
            pagerAdapter.k()
        }

        adManager = PreferenceStore(s())
        (binding.adView as AdView).visibility = View.GONE
        // The ad view stays hidden unless both checks pass; only then is a request made and a
        // listener attached.
        if (adManager.shouldShowAds() && adManager.isAdAllowed()) {
            val adRequest = h_2(g_2(6))
            (binding.adView as AdView).b(adRequest)
            (binding.adView as AdView).setAdListener(AdLoadListener(this, 4))

        }
    }

    /**
     * month.a.f is one-based while Calendar months are zero-based: f = 3 gives a start of March 1
     * 00:00 and, by passing f unchanged, an end of April 1 00:00. For f = 12 the end month value
     * 12 rolls over to January 1 of the next year, because Calendar is lenient by default.
     */
    fun loadMonth(month: Ja.b_2) {
        val start = Calendar.getInstance().apply {
            set(Calendar.YEAR, month.a.e)
            set(Calendar.MONTH, month.a.f - 1)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val end = Calendar.getInstance().apply {
            set(Calendar.YEAR, month.a.e)
            set(Calendar.MONTH,month.a.f)
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        (binding.progressBar as ProgressBar).visibility = View.VISIBLE

        // Each call subscribes a new observer, and subscriptions made for earlier months are not
        // removed here.
        viewModel.repository.loadHistory(start, end).e(q(), ViewUpdateObserver(this, 4))
    }
}
