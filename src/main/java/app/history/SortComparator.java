package app.history;

import androidx.core.view.ViewCompat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.exercise.WorkoutRecord;
import app.report.WeightEntry;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import track.Track;

/**
 * One comparator for many element types. Kind picks the branch, and each branch casts both
 * arguments, so a value of the wrong type throws ClassCastException.
 */
public final class SortComparator implements Comparator {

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
                return Long.compare(valueA, valueB);

            case 1:
                // Sort WorkoutRecord in descending order of start time
                return Long.compare(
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
                return Long.compare(
                        ((WorkoutRecord) o1).getStartTime(),
                        ((WorkoutRecord) o2).getStartTime()
                );

            case 4:
                // Sort ReportItem in ascending order of order value
                return Long.compare(
                        ((WeightEntry) o1).getTimestamp(),
                        ((WeightEntry) o2).getTimestamp()
                );

            case 5:
                // General comparable interface comparison
                Comparable<Object> comp1 = (Comparable<Object>) o1;
                // Throws ClassCastException if o1 is not Comparable; compareTo may also reject
                // o2's type.
                Object comp2 = (Comparable) o2;
                return comp1.compareTo(comp2);

            case 10:
                // Sort OrderedItem in ascending order of order value
                Track ordered1 = (Track) o1;
                Track ordered2 = (Track) o2;
                return Integer.compare(ordered1.getOrder(), ordered2.getOrder());

            case 12:
                // Sort Long values in ascending order
                Long long1 = (Long) o1;
                Long long2 = (Long) o2;
                return Long.compare(long1, long2);

            case 14:
                // Higher elevation comes first
                View zView1 = (View) o1;
                View zView2 = (View) o2;
                float zIndexA = ViewCompat.getZ(zView1);
                float zIndexB = ViewCompat.getZ(zView2);
                // A NaN z fails both tests, so it ties with every view.
                if (zIndexA > zIndexB) {
                    result = -1;
                } else if (zIndexA < zIndexB) {
                    result = 1;
                }
                return result;

            default:
                // Sort map entries by key length, longest first
                Map.Entry entry = (Map.Entry) o1;
                // Covers kinds above 17 and negative kinds. Keys must be Strings, and longer keys
                // come first: "abc" sorts before "ab".
                return ((String) ((Map.Entry) o2).getKey()).length() - ((String) entry.getKey()).length();
        }
    }
}
