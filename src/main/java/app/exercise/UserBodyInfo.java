/*
 * Holds a user's height, weight and target weight, with a record date normalised to local
 * midnight.
 */
package app.exercise;

import java.util.Calendar;

public final class UserBodyInfo {
    public long dateMillis;
    public float height;
    public float targetWeight;
    public float weight;

    /**
     * Gives non-zero starting values; dateMillis stays 0 until truncateToDay runs.
     */
    public UserBodyInfo() {
        this.weight = 65.0f;
        this.height = 175.0f;
        this.targetWeight = 75.0f;
    }

    /**
     * Uses the default time zone, so for example 18:30 on a day becomes 00:00 of that same day.
     */
    public final void truncateToDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        this.dateMillis = calendar.getTimeInMillis();
    }

    // 不初始化任何字段的构造方法
    public UserBodyInfo(int i) {}
}
