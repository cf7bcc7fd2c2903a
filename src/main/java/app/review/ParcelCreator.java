/*
 * Rebuilds workout models from a Parcel for one kind, fixed when the creator is built.
 * createFromParcel and newArray switch on the same kind, so one instance serves one model type.
 * Kind 2 hands the parcel to WorkoutRecord's own constructor, while plans and steps are filled
 * field by field here.
 */
package app.review;

import android.os.Parcel;
import android.os.Parcelable;


import app.exercise.ActionPlan;
import app.exercise.ActionStep;
import app.exercise.WorkoutRecord;

/** The Parcelable creator of the workout models, picked by kind: 2 WorkoutRecord, 4 ActionPlan, 5 ActionStep. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Any kind other than 2 or 4 falls to the default and reads an ActionStep, so an unknown
        // kind yields a step rather than an error.
        switch (kind) {
            case 2:
                return new WorkoutRecord(parcel);
            case 4: {
                // Reads what ActionPlan.writeToParcel writes: actions, title, flags.
                ActionPlan plan = new ActionPlan();
                // The nested step list is read first, in the same position the writer put it.
                plan.actions = parcel.createTypedArrayList(ActionStep.CREATOR);
                plan.title = parcel.readString();
                plan.flags = parcel.readInt();
                return plan;
            }
            default: {
                // Reads what ActionStep.writeToParcel writes, in its order.
                ActionStep step = new ActionStep();
                step.sequence = parcel.readInt();
                step.duration = parcel.readInt();
                step.rest = parcel.readInt();
                step.weight = parcel.readInt();
                step.extraValue = parcel.readInt();
                step.label = parcel.readString();
                // A boolean is carried as one byte, and any nonzero byte reads as true.
                step.locked = parcel.readByte() != 0;
                step.extraCount = parcel.readInt();
                return step;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Array types follow the same mapping as createFromParcel, including the default.
        switch (kind) {
            case 2:
                return new WorkoutRecord[size];
            case 4:
                return new ActionPlan[size];
            default:
                return new ActionStep[size];
        }
    }
}
