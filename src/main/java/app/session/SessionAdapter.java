/*
 * Wraps one delegate object chosen by an int type tag and adds a ViewBinding-style bind for a
 * shimmer ad placeholder layout. The streak methods cast the delegate to HistoryDao, so they
 * require the adapter to have been built around one. hasEnoughUsage sums passed durations for one
 * dateId with a raw Room query. countConsecutiveDays walks backwards a day at a time while that
 * check holds. computeStreak combines today's check, that streak and the five most recent records
 * into a RuleState.
 */
package app.session;

import android.content.Context;
import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import mint.woman.female.workout.R;

import app.signin.RuleState;
import app.signin.HistoryDao;
import app.signin.WorkoutUtils;

import app.exercise.WorkoutRecord;

public class SessionAdapter {

    /**
     * Type tag: the single-int constructor only acts on 18, the list constructor fixes it at 6 and
     * bind uses 0.
     */
    public final int type;

    public Object delegate;

    public SessionAdapter(int type) {
        this.type = type;
        switch (type) {
            // Only type 18 gets a delegate here, an empty ConcurrentHashMap; any other type leaves
            // delegate null.
            case 18: {
                delegate = new ConcurrentHashMap<>();
                new AtomicInteger(0);
                break;
            }
        }
    }

    public SessionAdapter(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Only the first list is kept, and it must be an AbstractCollection or the cast throws
     * ClassCastException.
     */
    public SessionAdapter(List items, List otherItems) {
        this.type = 6;
        this.delegate = (AbstractCollection) items;
    }

    /**
     * missingId always holds the ID of the child being checked, so the exception names the first
     * absent one; for example, a missing icon reports native_ad_icon_load. The root view must be a
     * ShimmerFrameLayout.
     */
    public static SessionAdapter bind(View view) {
        int missingId = R.id.ad_choices_container_load;
        LinearLayout layoutAdChoicesContainer =
                (LinearLayout) ViewBindings.findChildViewById(view, R.id.ad_choices_container_load);
        if (layoutAdChoicesContainer != null) {
            missingId = R.id.native_ad_icon_load;
            ImageView layoutNativeAdIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.native_ad_icon_load);
            if (layoutNativeAdIcon != null) {
                missingId = R.id.native_ad_sponsored_label_load;
                TextView layoutNativeAdSponsoredLabel =
                        (TextView) ViewBindings.findChildViewById(view, R.id.native_ad_sponsored_label_load);
                if (layoutNativeAdSponsoredLabel != null) {
                    missingId = R.id.native_ad_title;
                    TextView btnNativeAdTitle = (TextView) ViewBindings.findChildViewById(view, R.id.native_ad_title);
                    if (btnNativeAdTitle != null) {
                        return (new SessionAdapter((ShimmerFrameLayout) view, 0));
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(missingId)));
    }

    /**
     * dateId should be a start-of-day value in the same form as HistoryItem.dateId. The walk stops
     * at the first day below the threshold, so the result is 0 when dateId itself fails.
     */
    public int countConsecutiveDays(long dateId) {
        HashSet<Long> uniqueDays = new HashSet<>();
        int days = 0;
        long currentIndex = dateId;

        while (hasEnoughUsage(currentIndex)) {
            if (!uniqueDays.contains(currentIndex)) {
                days++;
                uniqueDays.add(currentIndex);
            }

            // Calendar.add on DAY_OF_YEAR keeps the time of day and rolls over month and year
            // ends, so midnight stays midnight even across a 23- or 25-hour day.
            Calendar prevDay = Calendar.getInstance();
            prevDay.setTimeInMillis(currentIndex);
            prevDay.add(Calendar.DAY_OF_YEAR, -1);
            currentIndex = prevDay.getTimeInMillis();
        }

        return days;
    }

    public RuleState computeStreak() {
        long today = WorkoutUtils.startOfDay(System.currentTimeMillis());
        boolean todayOk = hasEnoughUsage(today);
        // This is true only when the DAO returns no records for today at all, whatever their
        // duration.
        boolean todayMissing = ((HistoryDao) this.delegate).findByDateId(today).isEmpty();

        long currentDay = WorkoutUtils.startOfDay(System.currentTimeMillis());
        boolean currentDayOk = hasEnoughUsage(currentDay);
        int streak = 0;
        // An unfinished today does not break the streak. If yesterday and the two days before it
        // qualify but today does not, the streak is 3.
        if (currentDayOk) {
            streak = countConsecutiveDays(currentDay);
        } else {
            // Count the streak from the previous day when the current one is not complete
            Calendar prevDay = Calendar.getInstance();
            prevDay.setTimeInMillis(currentDay);
            prevDay.add(Calendar.DAY_OF_YEAR, -1);
            long dayBefore = prevDay.getTimeInMillis();
            if (hasEnoughUsage(dayBefore)) {
                streak = countConsecutiveDays(dayBefore);
            }
        }

        // Index 0 is treated as the latest record and index 1 as the one before it.
        ArrayList<WorkoutRecord> recentSessions = ((HistoryDao) this.delegate).getRecentRecords(5);

        int status;
        if (recentSessions.isEmpty()) {
            // No recent workout days recorded
            if (todayMissing || todayOk) {
                status = 1;
            } else {
                status = 3;
            }
        } else {
            WorkoutRecord latest = recentSessions.get(0);
            long lastWorkoutDay = latest.getDateId();
            // The difference of dateId values is converted from milliseconds to whole calendar days.
            int daysSinceLastWorkout = (int) Math.round((today - lastWorkoutDay) / (double) TimeUnit.DAYS.toMillis(1));

            if (todayOk) {
                // Only exact lengths count: a streak of 8 falls through to the gap check.
                if (streak > 0 && (streak == 7 ||
                        streak == 14 ||
                        streak == 21 ||
                        streak == 30)) {
                    status = 6; // streak reached a milestone length
                } else {
                    if (recentSessions.size() > 1) {
                        long previousWorkoutDay = recentSessions.get(1).getDateId();
                        int daysBetweenLastWorkouts =
                                (int) Math.round((lastWorkoutDay - previousWorkoutDay) / (double) TimeUnit.DAYS.toMillis(1));
                        // A gap of more than one day between the last two records gives 5. A
                        // continuous run, or a single record, gives 2.
                        if (daysBetweenLastWorkouts > 1) {
                            status = 5;
                        } else {
                            status = 2;
                        }
                    } else {
                        status = 2;
                    }
                }
            } else if (todayMissing && streak <= 0) {
                if (daysSinceLastWorkout <= 7) {
                    status = 4;
                } else {
                    status = 1;
                }
            } else {
                // This covers today having records whose total is under 180, or a streak that
                // still reaches yesterday.
                status = 3;
            }
        }

        return new RuleState(streak, todayOk, status);
    }

    // A day counts once the passed history items of that day add up to a duration of at least 180
    public boolean hasEnoughUsage(long dateId) {
        HistoryDao historyDao = (HistoryDao) this.delegate;
        // COALESCE turns the sum of zero rows into 0 instead of NULL, so a day with nothing logged
        // reads as 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COALESCE(SUM(duration), 0) FROM HistoryItem WHERE dateId = ? AND passed = 1", 1);
        query.bindLong(1, dateId);
        RoomDatabase database = historyDao.db;
        // Room throws here if this runs inside a suspending transaction; the query below blocks
        // the calling thread.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        int totalDuration;
        try {
            // The aggregate always yields one row; the fallback only guards an empty cursor.
            totalDuration = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
        // The bound is inclusive: a total of 179 fails and 180 passes.
        return totalDuration >= 180;
    }

    // The names WorkoutTask calls the streak role by (imported there as HistoryStats).
    public boolean hasWorkout(long dateId) {
        return hasEnoughUsage(dateId);
    }

    /**
     * This is a thin alias, like summary below, so both share the delegate requirement of the
     * methods they call.
     */
    public int streakAt(long dateId) {
        return countConsecutiveDays(dateId);
    }

    public RuleState summary() {
        return computeStreak();
    }

}
