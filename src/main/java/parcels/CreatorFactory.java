/*
 * A raw Parcelable.Creator that, for any kind value, rebuilds a BadgeProgress from a parcel and
 * makes BadgeProgress arrays.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.achievements.BadgeProgress;

/** Parcelable creators by kind; kind 21 makes BadgeProgress. */
@SuppressWarnings("rawtypes")
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return new BadgeProgress(in);
    }

    @Override
    public Object[] newArray(int size) {
        // Every entry of the new array starts out null.
        return new BadgeProgress[size];
    }
}
