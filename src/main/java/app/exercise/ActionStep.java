/*
 * Describes one step of a training plan as timing, rest, weight and label values. It offers a
 * partial copy through clone and a label getter that never returns null, and it writes itself to
 * an Android Parcel in a fixed field order.
 */
package app.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import app.review.ParcelCreator;

/**
 * 训练动作步骤实体
 */
public final class ActionStep implements Parcelable, Cloneable {

    public static final Creator<ActionStep> CREATOR = new ParcelCreator(5);

    // 步骤序号
    public int sequence;

    // 动作时长
    public int duration;

    // 休息时长
    public int rest;

    // 重量
    public int weight;

    // 标签
    public String label;

    public boolean enabled;

    // 锁定状态
    public boolean locked;

    // 额外数值
    public int extraValue;

    // 额外计数
    public int extraCount;

    public ActionStep() {
        this.locked = false;
        this.label = "";
    }

    /**
     * Stores label as given, so it may be null; getLabel then returns an empty string.
     */
    public ActionStep(int sequence, String label, int duration, int rest, int weight) {
        this.locked = false;
        this.sequence = sequence;
        this.duration = duration;
        this.rest = rest;
        this.weight = weight;
        this.label = label;
    }

    @Override
    public final ActionStep clone() {
        // Copies only sequence, duration, label, rest, weight and extraCount; extraValue and
        // enabled keep their defaults and locked is false.
        ActionStep step = new ActionStep();
        step.sequence = this.sequence;
        step.duration = this.duration;
        step.label = this.label;
        step.rest = this.rest;
        step.weight = this.weight;
        step.extraCount = this.extraCount;
        return step;
    }

    public final String getLabel() {
        return this.label != null ? this.label : "";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field order defines the parcel layout; locked goes as one byte (1 or 0) and enabled is
        // not written.
        parcel.writeInt(this.sequence);
        parcel.writeInt(this.duration);
        parcel.writeInt(this.rest);
        parcel.writeInt(this.weight);
        parcel.writeInt(this.extraValue);
        parcel.writeString(this.label);
        parcel.writeByte((byte) (this.locked ? 1 : 0));
        parcel.writeInt(this.extraCount);
    }

    // 不初始化任何字段的构造方法
    public ActionStep(int i) {}
}
