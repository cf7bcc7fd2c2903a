package app.history;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Composable body that draws one history day from a timestamp and the items recorded for it.
 */
public final class HistoryDayContent implements Function2 {

    // Timestamp for the specific day in milliseconds
    public final long timestamp;

    // Items to display for this day
    public final List StartWorkoutItem;

    // Constructor to initialize timestamp and list of workout items
    public HistoryDayContent(long timestamp, List StartWorkoutItem, int unused) {
        // Stored unchanged and passed as the first argument to historyDay.
        this.timestamp = timestamp;
        this.StartWorkoutItem = StartWorkoutItem;
    }

    // Called to compose the UI for the given day's content
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;

        // The flags given to historyDay come from updateChangedFlags(1), not from this value, so
        // every call passes the same flags.
        int i = (Integer) changedFlags;

        // Update changed flags for optimization purposes
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);

        // Call the historyDay Composable with the timestamp and data
        HomeComposables.historyDay(timestamp, StartWorkoutItem, composer2, changed);

        // Return Unit as required by Function2 for composable content
        return Unit.INSTANCE;
    }
}
