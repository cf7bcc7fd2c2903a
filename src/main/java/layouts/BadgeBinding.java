/*
 * Keeps the badge screen's views as final fields handed in by whoever inflated the layout. The
 * class does no lookups itself.
 */
package layouts;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout activity_badge (BadgeActivity). */
public final class BadgeBinding {
    public final LinearLayout root;
    public final ProgressBar summaryProgress;
    public final RecyclerView badgeList;
    public final TextView emptyText;
    public final TextView summaryText;

    /**
     * emptyText and summaryText are both TextView and sit side by side, so swapping them still
     * compiles.
     */
    public BadgeBinding(LinearLayout root, ProgressBar summaryProgress, RecyclerView badgeList, TextView emptyText, TextView summaryText) {
        this.root = root;
        this.summaryProgress = summaryProgress;
        this.badgeList = badgeList;
        this.emptyText = emptyText;
        this.summaryText = summaryText;
    }
}
