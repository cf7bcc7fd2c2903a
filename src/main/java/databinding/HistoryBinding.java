/*
 * Holds the history screen's views as final fields that the constructor sets once. The caller
 * finds each view in the inflated layout and passes it in, so the class does no lookup itself.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/** View binding of layout fragment_history (HistoryFragment): the calendar, the day list and its empty and loading views. */
public final class HistoryBinding {
    public final RelativeLayout root;
    /**
     * adView is an AdView from Google Mobile Ads rather than a layout placeholder.
     */
    public final AdView adView;
    public final MaterialCalendarView calendarView;
    /**
     * progressBar and noWorkoutText are the loading view and the empty view for the day list.
     */
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView noWorkoutText;

    public HistoryBinding(RelativeLayout root, AdView adView, MaterialCalendarView calendarView, ProgressBar progressBar,
                          RecyclerView recyclerView, TextView noWorkoutText) {
        this.root = root;
        this.adView = adView;
        this.calendarView = calendarView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.noWorkoutText = noWorkoutText;
    }
}
