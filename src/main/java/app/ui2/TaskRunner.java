package app.ui2;

import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import app.bridge.CallbackBridge;
import app.collections.ListHelper;
import app.cursor.CursorColumns;
import app.exercise.UserBodyInfo;
import app.history.LiveDataPoster;
import app.launch.LaunchEntry;
import app.launch.ResultCallback;
import app.query.CursorUtil;
import app.result.ActivityResultHolder;
import app.room.RoomDatabase;
import app.room.RoomQuery;
import app.signin.TaggedHolder;
import app.signin.WeightTrendResult;
import app.sink.ResponseSink;
import mint.woman.female.workout.utils.UserDatabase_Impl;

/**
 * The kind picks the work; target and payload are cast per kind, so a mismatched pair throws
 * ClassCastException.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object payload;

    public TaskRunner(Object target, int index, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ActivityResultHolder holder = (ActivityResultHolder) this.payload;
                ItemOption option = (ItemOption) this.target;
                String key = (String) option.keys.get(this.index);
                // A null key at this index makes the run a no-op.
                if (key != null) {
                    LaunchEntry entry = (LaunchEntry) option.entries.get(key);
                    ResultCallback callback = entry != null ? entry.callback : null;
                    Object result = holder.result;
                    // With no callback the result is parked in results and removed from pending;
                    // with one, it is delivered only if the key was still launched, so each launch
                    // delivers at most once.
                    if (callback == null) {
                        option.pending.remove(key);
                        option.results.put(key, result);
                    } else if (option.launched.remove(key)) {
                        callback.onResult(result);
                    }
                }
                return;
            case 1:
                // Result code 0 is Activity.RESULT_CANCELED; the send exception travels in the
                // extra, reported under request code index.
                int resultCode = 0;
                Intent payload = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                (IntentSender.SendIntentException) this.payload);
                ((ItemOption) this.target).dispatchResult(this.index, resultCode, payload);
                return;
            case 2:
                CallbackBridge bridge = (CallbackBridge) this.target;
                ((ResponseSink) bridge.sink).deliver(this.index, (Serializable) this.payload);
                return;
            default:
                app.repository.HistoryRepository repository = (app.repository.HistoryRepository) this.target;
                app.repository.HistoryRepository repo = repository;
                // The index holds the number of days to look back; 86400000 ms is one day.
                long end = System.currentTimeMillis();
                // The product is computed in long, so large day counts do not overflow int; 7 days
                // puts start 604800000 ms before end.
                long start = end - this.index * 86400000L;
                TaggedHolder tagged = (TaggedHolder) repo.taggedHolder;
                // Both bounds are inclusive and rows come oldest first.
                RoomQuery query = RoomQuery.acquire(2, "SELECT * FROM UserObject WHERE date >= ? AND date <= ? ORDER BY date ASC");
                query.bindLong(1, start);
                query.bindLong(2, end);

                UserDatabase_Impl dao = (UserDatabase_Impl) tagged.primary;
                RoomDatabase roomDatabase = dao;
                roomDatabase.assertOpen();
                Cursor cursor = CursorUtil.query(roomDatabase, query, false);
                ArrayList list;
                // The finally block closes the cursor and releases the query even if reading a row
                // throws.
                try {
                    int dateIndex = CursorColumns.columnIndex(cursor, "date");
                    int weightIndex = CursorColumns.columnIndex(cursor, "weight");
                    int heightIndex = CursorColumns.columnIndex(cursor, "height");
                    int waistIndex = CursorColumns.columnIndex(cursor, "waist");
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UserBodyInfo item = new UserBodyInfo();
                        long time = cursor.getLong(dateIndex);
                        item.truncateToDay(time);
                        item.weight = cursor.getFloat(weightIndex);
                        item.height = cursor.getFloat(heightIndex);
                        item.waist = cursor.getFloat(waistIndex);
                        list.add(item);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }

                WeightTrendResult result;
                if (list.isEmpty()) {
                    // An empty window gives NO_DATA with zero numbers but still reports the time
                    // range.
                    result = new WeightTrendResult(0.0F, 0.0F, "NO_DATA", start, end, 0.0F, 0.0F);
                } else {
                    float startWeight = ((UserBodyInfo) list.get(0)).weight;
                    UserBodyInfo currentInfo = (UserBodyInfo) ListHelper.itemAt(list, 1);
                    float endWeight = currentInfo.weight;
                    float difference = endWeight - startWeight;
                    float percentChange;
                    // A zero start weight would divide by zero, so the change is reported as 0
                    // percent; start 60 and end 57 give difference -3 and -5 percent.
                    if (startWeight != 0.0F) {
                        percentChange = difference / startWeight * 100.0F;
                    } else {
                        percentChange = 0.0F;
                    }

                    String direction;
                    // Changes within 0.5 either way, including exactly 0.5 and -0.5, count as
                    // STABLE.
                    if (difference > 0.5F) {
                        direction = "UP";
                    } else if (difference < -0.5F) {
                        direction = "DOWN";
                    } else {
                        direction = "STABLE";
                    }

                    result = new WeightTrendResult(difference, percentChange, direction, start, end, startWeight, endWeight);
                }

                LiveDataPoster post = (LiveDataPoster) this.payload;
                // Kinds 6 and 7 each publish to their own trend; any other kind goes to the
                // default trend.
                switch (post.kind) {
                    case 6:
                        post.viewModel.kind6Trend.publish(result);
                        break;
                    case 7:
                        post.viewModel.kind7Trend.publish(result);
                        break;
                    default:
                        post.viewModel.defaultKindTrend.publish(result);
                }
        }
    }
}
