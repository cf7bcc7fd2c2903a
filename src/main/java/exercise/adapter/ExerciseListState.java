/*
 * Plain mutable list state shared with ExerciseDayAdapter; the adapter reads only its expanded
 * field.
 */
package exercise.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ExerciseListState {
    public int pendingStart;
    public int pendingEnd;
    public boolean expanded;
    public RecyclerView recyclerView;
    public ExerciseDayAdapter adapter;
    public int pendingCount;
    public long lastUpdateTime;
}
