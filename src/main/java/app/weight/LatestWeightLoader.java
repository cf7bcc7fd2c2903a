/*
 * Coroutine body that finds the most recent stored body record dated strictly before a given
 * timestamp and copies its weight into the view model's screen state. When no such record exists,
 * that field is set to null instead. The query runs against the Room database held by the view
 * model's user DAO holder, and the first cursor row is mapped into a UserBodyInfo. The state is
 * then replaced by a compare-and-set loop. invoke creates a fresh instance for each launch and
 * runs invokeSuspend at once; the body has no suspension points.
 */
package app.weight;

import android.database.Cursor;

import app.db.CursorColumns;
import app.exercise.UserBodyInfo;
import app.room.RoomQuery;
import app.signin.TaggedHolder;
import app.util.ResultUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import suspension.E_2;

import mint.woman.female.workout.utils.UserDatabase_Impl;

import p4.x_2;

public final class LatestWeightLoader extends SuspendLambda implements Function2 {
    /**
     * Exclusive upper bound, bound into the query's single placeholder and compared against the
     * stored date column.
     */
    public final long date;
    public final WeightViewModel viewModel;

    public LatestWeightLoader(WeightViewModel weightViewModel, long j, Continuation continuation) {
        super(2, continuation);
        this.viewModel = weightViewModel;
        this.date = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LatestWeightLoader(this.viewModel, this.date, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LatestWeightLoader latestWeightLoader = (LatestWeightLoader) create((E_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        latestWeightLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        UserBodyInfo userBodyInfo;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtil.throwOnFailure(obj);
        WeightViewModel weightViewModel = this.viewModel;
        TaggedHolder taggedHolder = weightViewModel.userDao;
        taggedHolder.getClass();
        // The strict less-than, descending order and LIMIT 1 together select the newest row before
        // the bound. A row dated exactly at the bound is skipped.
        RoomQuery acquire = RoomQuery.acquire(1, "SELECT * FROM UserObject WHERE date < ? ORDER BY date DESC LIMIT 1");
        acquire.bindLong(1, this.date);
        i3.t_2 roomDatabase = (UserDatabase_Impl) taggedHolder.primary;
        roomDatabase.b();
        Cursor query = x_2.u(roomDatabase, acquire, false);
        // The finally block closes the cursor and releases the query object even if reading a
        // column throws. It runs before the state is touched.
        try {
            int columnIndex = CursorColumns.columnIndex(query, "date");
            int columnIndex2 = CursorColumns.columnIndex(query, "weight");
            int columnIndex3 = CursorColumns.columnIndex(query, "height");
            int columnIndex4 = CursorColumns.columnIndex(query, "waist");
            // An empty result leaves userBodyInfo null, which later turns into a null weight in
            // the state.
            if (query.moveToFirst()) {
                UserBodyInfo userBodyInfo2 = new UserBodyInfo();
                userBodyInfo2.truncateToDay(query.getLong(columnIndex));
                userBodyInfo2.weight = query.getFloat(columnIndex2);
                userBodyInfo2.height = query.getFloat(columnIndex3);
                userBodyInfo2.targetWeight = query.getFloat(columnIndex4);
                userBodyInfo = userBodyInfo2;
            } else {
                userBodyInfo = null;
            }
        } finally {
            query.close();
            acquire.release();
        }
        pb.Q_2 mutableState;
        Object value;
        WeightEntryState weightEntryState;
        Float f;
        // Reads the current state and tries to swap in a copy carrying f. If another writer
        // changed the state in between, the swap fails and the loop retries with the fresh value,
        // so that writer's update is not lost.
        do {
            mutableState = weightViewModel.state;
            value = mutableState.getValue();
            weightEntryState = (WeightEntryState) value;
            if (userBodyInfo != null) {
                f = Float.valueOf(userBodyInfo.weight);
            } else {
                f = null;
            }
        } while (!mutableState.i(value, WeightEntryState.copy$default(weightEntryState, null, false, null, null, null, null, null, null, false, false, null, null, 0L, false, f, false, 49151)));
        return Unit.INSTANCE;
    }
}
