/*
 * Holds an ordered list of ActionStep entries with a title and flag bits. It estimates a plan size
 * by summing per-step figures, and it flattens itself into an Android Parcel. The parcel holds the
 * steps, the title and the flags, but not header.
 */
package app.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import app.review.ParcelCreator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 训练计划实体，包含动作列表
 */
public final class ActionPlan implements Parcelable, Cloneable {

    public static final Creator<ActionPlan> CREATOR = new ParcelCreator(4);

    // 动作步骤列表
    public ArrayList<ActionStep> actions;

    // 计划标题
    public String title;

    // 标志位
    public int flags;

    // 课程头部信息
    public rule.PlanRule header;

    /**
     * Defaults are an empty mutable list, an empty title and zero flags; header stays null.
     */
    public ActionPlan() {
        this.actions = new ArrayList();
        this.title = "";
        this.flags = 0;
    }

    /**
     * Requires actions to be non-null, which the int constructor does not ensure.
     */
    public final int getEstimatedSize() {
        int totalDuration = 0;
        Iterator iterator = this.actions.iterator();
        while (iterator.hasNext()) {
            // Every element must be an ActionStep; a null label is treated as empty, because the
            // label is read directly rather than through getLabel.
            ActionStep actionStep = (ActionStep) iterator.next();
            int duration;
            if (actionStep.label != null && !actionStep.label.isEmpty()) {
                duration = actionStep.duration;
            } else {
                // An unlabelled step counts four times its duration, and each step then adds a
                // fixed 20. For example, a labelled 30 gives 50 and an unlabelled 10 gives 60, a
                // total of 110; an empty list gives 0.
                duration = actionStep.duration * 4;
            }
            totalDuration += duration + 20;
        }
        return totalDuration;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Write order fixes the parcel layout; writeTypedList uses each ActionStep's own
        // writeToParcel.
        parcel.writeTypedList(this.actions);
        parcel.writeString(this.title);
        parcel.writeInt(this.flags);
    }

    // 不初始化任何字段的构造方法
    public ActionPlan(int i) {}
}
