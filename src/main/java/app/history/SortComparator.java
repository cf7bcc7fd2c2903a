package app.history;

import viewcompat.ViewCompat;
import viewcompat.ViewCompatCache;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.exercise.WorkoutRecord;
import app.report.ReportItem;

import comparisons.Comparisons;

import com.google.android.gms.common.internal.H_2;

import scroll.ScrollItem;

import scoring.ScoredItem;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import schedule.ScheduleItem;

import ranking.RankedItem;

import ordering.OrderedItem;

import weekdays.WeekDays;

import version.VersionInfo;

import timeline.TimestampedItem;

import pinning.PinnedLayoutParams;
import pinning.SortableItem;

/**
 * One comparator for many element types. Kind picks the branch, and each branch casts both
 * arguments, so a value of the wrong type throws ClassCastException.
 */
public final class SortComparator implements Comparator {

    // Shared instance that orders strings by their position in the week-day list
    public static final SortComparator listOrder = new SortComparator(15);

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    // Implements the compare logic based on the type of object passed
    @Override
    public final int compare(Object o1, Object o2) {
        // Stays 0 unless changed, and is the tie result for kinds 11 and 14.
        int result = 0;
        // Starts at -1 and is reused as the result by kinds 6 and 17.
        int result2 = -1;

        switch (kind) {

            case 0:
                // Sort two numbers in descending order
                long valueA = ((Number) o2).longValue();
                // Arguments are read in swapped order, giving descending order: 5 sorts before 3.
                long valueB = ((Number) o1).longValue();
                return Comparisons.compareLongs(valueA, valueB);

            case 1:
                // Sort WorkoutRecord in descending order of start time
                return Comparisons.compareLongs(
                        ((WorkoutRecord) o2).getStartTime(),
                        ((WorkoutRecord) o1).getStartTime()
                );

            case 2:
                // Sort Views in ascending order of top position
                View view1 = (View) o1;
                View view2 = (View) o2;
                // Plain subtraction; it overflows only when the tops lie near the int limits.
                return view1.getTop() - view2.getTop();

            case 3:
                // Sort WorkoutRecord in ascending order of start time
                return Comparisons.compareLongs(
                        ((WorkoutRecord) o1).getStartTime(),
                        ((WorkoutRecord) o2).getStartTime()
                );

            case 4:
                // Sort ReportItem in ascending order of order value
                return Comparisons.compareLongs(
                        ((ReportItem) o1).order,
                        ((ReportItem) o2).order
                );

            case 5:
                // General comparable interface comparison
                Comparable<Object> comp1 = (Comparable<Object>) o1;
                // Throws ClassCastException if o1 is not Comparable; compareTo may also reject
                // o2's type.
                Object comp2 = (Comparable) o2;
                return comp1.compareTo(comp2);

            case 6:
                // Sort ScrollItem objects with priority on:
                // 1. Items with non-null recyclerView
                // 2. Pinned items first
                // 3. Higher positions first (descending order), then lower offsets

                ScrollItem item1 = (ScrollItem) o1;
                ScrollItem item2 = (ScrollItem) o2;

                RecyclerView recyclerView1 = item1.recyclerView;
                boolean isNull1 = recyclerView1 == null;
                RecyclerView recyclerView2 = item2.recyclerView;
                boolean isNull2 = recyclerView2 == null;

                // Items without a recyclerView sort after those that have one.
                if (isNull1 != isNull2) {
                    if (recyclerView1 == null) {
                        return 1; // item1 has no recyclerView
                    } else {
                        return result2; // item2 has no recyclerView
                    }
                }

                // The pinned state is only compared when both items have a recyclerView or both
                // lack one.
                boolean pinnedSame = item1.pinned == item2.pinned;

                if (pinnedSame) {
                    // Same pinned state: higher position first, then lower offset
                    int positionDiff = item2.position - item1.position;
                    // On equal positions the smaller offset comes first: offsets 4 and 10 give -6.
                    if (positionDiff == 0) {
                        int offsetDiff = item1.offset - item2.offset;
                        return (offsetDiff == 0) ? 0 : offsetDiff;
                    }
                    return positionDiff;
                } else {
                    // If only one is pinned, return: pinned in front
                    return (!item1.pinned) ? 1 : -1;
                }

            case 7:
                // Delegate to ScoredItem's own comparison
                return ((ScoredItem) o1).compareWith((ScoredItem) o2);

            case 8:
                // Compare two ScheduleItem based on their calculated position
                ScheduleItem position1 = (ScheduleItem) o1;
                ScheduleItem position2 = (ScheduleItem) o2;
                return position1.position - position2.position;

            case 9:
                // Sort RankedItem in ascending order of rank
                RankedItem ranked1 = (RankedItem) o1;
                RankedItem ranked2 = (RankedItem) o2;
                return ranked1.rank - ranked2.rank;

            case 10:
                // Sort OrderedItem in ascending order of order value
                OrderedItem ordered1 = (OrderedItem) o1;
                OrderedItem ordered2 = (OrderedItem) o2;
                return Integer.compare(ordered1.getOrder(), ordered2.getOrder());

            case 11:
                // Sort VersionInfo by major, then minor, ascending
                VersionInfo version1 = (VersionInfo) o1;
                VersionInfo version2 = (VersionInfo) o2;
                H_2.h(version1);
                H_2.h(version2);
                int major1 = version1.major;
                int major2 = version2.major;
                // Major decides unless the majors are equal; 2.0 against 1.9 returns 1. Only -1, 0
                // or 1 is ever returned.
                if (major1 != major2) {
                    if (major1 >= major2) {
                        return 1;
                    }
                } else {
                    int minor1 = version1.minor;
                    int minor2 = version2.minor;
                    if (minor1 == minor2) {
                        return result;
                    }
                    if (minor1 >= minor2) {
                        return 1;
                    }
                }
                // Reached when o1 has the smaller major or, on equal majors, the smaller minor.
                return -1;

            case 12:
                // Sort Long values in ascending order
                Long long1 = (Long) o1;
                Long long2 = (Long) o2;
                return Long.compare(long1, long2);

            case 13:
                // Sort TimestampedItem in ascending order of timestamp
                return Comparisons.compareLongs(
                        ((TimestampedItem) o1).timestamp,
                        ((TimestampedItem) o2).timestamp
                );

            case 14:
                // Higher elevation comes first
                View zView1 = (View) o1;
                View zView2 = (View) o2;
                WeakHashMap transitionNames = ViewCompatCache.transitionNames;
                float zIndexA = ViewCompat.getZ(zView1);
                float zIndexB = ViewCompat.getZ(zView2);
                // A NaN z fails both tests, so it ties with every view.
                if (zIndexA > zIndexB) {
                    result = -1;
                } else if (zIndexA < zIndexB) {
                    result = 1;
                }
                return result;

            case 15:
                // Sort strings by their position in the week-day list
                String key2 = (String) o2;
                String key1 = (String) o1;
                List dayOrder = WeekDays.dayOrder;
                // indexOf gives -1 for strings missing from dayOrder, so an unknown key sorts
                // before every listed day (-1 - 0 = -1).
                return dayOrder.indexOf(key1) - dayOrder.indexOf(key2);

            case 16:
                // Sort SortableItem in ascending order of order value
                SortableItem sortable1 = (SortableItem) o1;
                SortableItem sortable2 = (SortableItem) o2;
                // Subtraction assumes the order values are small enough not to overflow int; the
                // same holds for kinds 8, 9 and 17.
                return sortable1.order - sortable2.order;

            case 17:
                // Unpinned views first, then ascending order value
                View paramView1 = (View) o1;
                View paramView2 = (View) o2;
                // Assumes every view's layout params are PinnedLayoutParams; any other type throws
                // ClassCastException.
                PinnedLayoutParams params1 = (PinnedLayoutParams) paramView1.getLayoutParams();
                PinnedLayoutParams params2 = (PinnedLayoutParams) paramView2.getLayoutParams();
                boolean pinned1 = params1.pinned;
                // When the pinned flags differ, the pinned view sorts last (1) and the unpinned
                // one first (the initial -1).
                if (pinned1 != params2.pinned) {
                    if (pinned1) {
                        result2 = 1;
                    }
                } else {
                    result2 = params1.order - params2.order;
                }
                return result2;

            default:
                // Sort map entries by key length, longest first
                Map.Entry entry = (Map.Entry) o1;
                // Covers kinds above 17 and negative kinds. Keys must be Strings, and longer keys
                // come first: "abc" sorts before "ab".
                return ((String) ((Map.Entry) o2).getKey()).length() - ((String) entry.getKey()).length();
        }
    }
}
