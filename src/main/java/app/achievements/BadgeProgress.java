/*
 * Captures one badge together with the viewer's progress, with tier, glyph and metric already
 * resolved to ints from the Badge getters. writeToParcel turns those three ints into positions
 * with HashMixer.ordinal, and the Parcel constructor indexes HashMixer.values with them again, so
 * both sides must use the same ordering. Metric 0 (unrecognised) is written as -1 and read back as
 * 0.
 */
package app.achievements;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.CreatorFactory;

import hashing.HashMixer;

/**
 * Immutable value carrying one badge's identity plus the viewer's current progress toward it.
 */
public final class BadgeProgress implements Parcelable {

    public final String id;
    public final String title;
    public final String description;
    public final String hint;
    public final String icon;
    public final int tier;
    public final int glyphBranch;
    public final int metric;
    public final int target;
    public final int progress;
    /**
     * Unlock time; zero while still locked.
     */
    public final long unlockedAt;

    /**
     * The icon comes from the caller rather than from badge.getIcon(), so the caller decides which
     * icon name is stored.
     */
    public BadgeProgress(Badge badge, int progress, long unlockedAt, String icon) {
        this.id = badge.getId();
        this.title = badge.getTitle();
        this.description = badge.getDescription();
        this.hint = badge.getHint();
        this.icon = icon;
        this.tier = badge.getTier();
        this.glyphBranch = badge.getGlyphBranch();
        this.metric = badge.getMetric();
        this.target = badge.getTarget();
        this.progress = progress;
        this.unlockedAt = unlockedAt;
    }

    public final boolean isUnlocked() {
        return unlockedAt > 0L;
    }

    /**
     * Rounds and caps the result at 100. For example, progress 1 of target 3 gives 33, and 7 of 3
     * gives 233, capped to 100. A non-positive target gives 0, which avoids dividing by zero.
     */
    public final int getPercent() {
        if (target <= 0) {
            return 0;
        }
        return Math.min(100, (int) Math.round(progress * 100.0 / target));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(hint);
        dest.writeString(icon);
        dest.writeInt(HashMixer.ordinal(tier));
        dest.writeInt(HashMixer.ordinal(glyphBranch));
        // Metric 0 has no ordinal, so -1 marks it and the reading constructor checks for that
        // value.
        dest.writeInt(metric == 0 ? -1 : HashMixer.ordinal(metric));
        dest.writeInt(target);
        dest.writeInt(progress);
        dest.writeLong(unlockedAt);
    }

    /**
     * Each read must follow the exact order and types of writeToParcel, or every later field is
     * read from the wrong place.
     */
    public BadgeProgress(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.hint = in.readString();
        this.icon = in.readString();
        this.tier = HashMixer.values(4)[in.readInt()];
        this.glyphBranch = HashMixer.values(6)[in.readInt()];
        int metricValue = in.readInt();
        this.metric = metricValue < 0 ? 0 : HashMixer.values(14)[metricValue];
        this.target = in.readInt();
        this.progress = in.readInt();
        this.unlockedAt = in.readLong();
    }

    public static final Creator<BadgeProgress> CREATOR = new CreatorFactory(21);
}
