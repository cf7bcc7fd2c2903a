/*
 * Workout session record that round-trips through an Android Parcel. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them. Duration and calories are clamped
 * only when read through their getters, and addDurationTime caps each addition. Setters and the
 * parcel store raw values. setDateId turns any timestamp into a per-day key.
 */
package app.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import app.review.ParcelCreator;

import java.util.Calendar;

/**
 * 训练记录实体
 */
public class WorkoutRecord implements Parcelable {

    public static final Creator<WorkoutRecord> CREATOR = new ParcelCreator(2);

    // 训练记录ID
    private int id;

    // 训练开始时间
    private long startTime;

    // 训练结束时间
    private long endTime;

    // 训练名称
    private String name;

    // 消耗热量
    private int calories;

    // 训练时长
    private int duration;

    // 日期ID（当天零点的时间戳）
    private long dateId;

    // 开始时间
    private String start;

    // 是否完成
    private boolean passed;

    // 训练计划ID
    private int programId;

    // 课程天数索引
    private int dayIndex;

    // 训练图片路径
    private String image;

    /**
     * Only duration and calories are set explicitly, both to 0, which matches their Java defaults;
     * the strings stay null.
     */
    public WorkoutRecord() {
        this.duration = 0;
        this.calories = 0;
    }

    /**
     * Must read the same types in the same order as writeToParcel, because reordering either side
     * shifts every later field. passed counts any non-zero byte as true.
     */
    public WorkoutRecord(Parcel parcel) {
        this.id = parcel.readInt();
        this.startTime = parcel.readLong();
        this.endTime = parcel.readLong();
        this.name = parcel.readString();
        this.calories = parcel.readInt();
        this.duration = parcel.readInt();
        this.dateId = parcel.readLong();
        this.start = parcel.readString();
        this.passed = parcel.readByte() != 0;
        this.programId = parcel.readInt();
        this.dayIndex = parcel.readInt();
        this.image = parcel.readString();
    }

    public void addDurationTime(int seconds) {
        // Negative input is ignored and one call adds at most 3000; for example, 4500 adds 3000
        // and 200 adds 200. The running total is bounded only when read through getDuration.
        if (seconds < 0) {
            return;
        }
        int duration = seconds;
        if (duration > 3000) {
            duration = 3000;
        }
        this.duration += duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCalories() {
        // Clamps the stored value to 0..5000 without changing it; for example, -10 reads as 0 and
        // 7000 reads as 5000.
        if (this.calories < 0) {
            return 0;
        }
        if (this.calories > 5000) {
            return 5000;
        }
        return this.calories;
    }

    public long getDateId() {
        return this.dateId;
    }

    public int getDayIndex() {
        return this.dayIndex;
    }

    public int getDuration() {
        // Clamped to 0..10000 on read; for example, a stored 12000 reads as 10000, while
        // writeToParcel still sends 12000.
        if (this.duration < 0) {
            return 0;
        }
        if (this.duration > 10000) {
            return 10000;
        }
        return this.duration;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public int getProgramId() {
        return this.programId;
    }

    public int getRealDuration() {
        // Wall-clock span from startTime to endTime in whole seconds, truncated toward zero, so
        // 90500 ms gives 90. It is independent of the duration field and goes negative if endTime
        // precedes startTime.
        return (int) ((this.endTime - this.startTime) / 1000L);
    }

    public String getStart() {
        return this.start;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public boolean isPassed() {
        return this.passed;
    }

    /**
     * Stores the raw value; only getCalories clamps it.
     */
    public void setCalories(int calories) {
        this.calories = calories;
    }

    /**
     * Stores local midnight in the default time zone, not the raw timestamp.
     */
    public void setDateId(long timestamp) {
        // Any time on one local day maps to the same dateId, so records from that day share a key.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        this.dateId = calendar.getTimeInMillis();
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    /**
     * Stores the value unclamped, unlike addDurationTime.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The layout mirrors the Parcel constructor, so a new field must be added at the same
        // position on both sides.
        parcel.writeInt(this.id);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        parcel.writeString(this.name);
        parcel.writeInt(this.calories);
        parcel.writeInt(this.duration);
        parcel.writeLong(this.dateId);
        parcel.writeString(this.start);
        parcel.writeByte((byte) (this.passed ? 1 : 0));
        parcel.writeInt(this.programId);
        parcel.writeInt(this.dayIndex);
        parcel.writeString(this.image);
    }
}
