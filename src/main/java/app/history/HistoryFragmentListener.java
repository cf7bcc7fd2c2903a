package app.history;

import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;

import androidx.lifecycle.LiveData;

import mint.woman.female.workout.activity.ui.history.HistoryFragment;

// Unified listener implementing both ChartListener and ChartCallback
public final class HistoryFragmentListener implements OnDateSelectedListener, OnMonthChangedListener {

    // Reference to the fragment where the listener is attached
    public final HistoryFragment fragment;

    // Data of the most recently selected day, observed by the fragment's view
    private LiveData<?> selectedDayData;

    // Constructor to initialize the callback with the fragment reference
    public HistoryFragmentListener(HistoryFragment fragment) {
        // Held for the listener's whole lifetime, so the listener keeps the fragment reachable
        // while it is registered.
        this.fragment = fragment;
    }

    /** A tapped day shows that day's workouts alone (HistoryListObserver); its range runs from 00:00 to the next day. */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(date.getYear(), date.getMonth() - 1, date.getDay());
        long start = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        fragment.binding.progressBar.setVisibility(View.VISIBLE);
        track(fragment.viewModel.repository.loadHistory(start, day.getTimeInMillis()))
                .observe(fragment.getViewLifecycleOwner(), new HistoryListObserver(fragment, start));
    }

    /** Stops observing the previously selected day and remembers the new one. */
    private <T> LiveData<T> track(LiveData<T> data) {
        if (selectedDayData != null) {
            selectedDayData.removeObservers(fragment.getViewLifecycleOwner());
        }
        selectedDayData = data;
        return data;
    }

    /** Paging the calendar loads the new month's workouts. */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        fragment.loadMonth(date);
    }
}
