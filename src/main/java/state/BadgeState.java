package state;

import java.util.List;

import app.achievements.BadgeGroup;
import app.achievements.BadgeProgress;

/** The badges computed by BadgeLoader: the groups to show, the badges unlocked by this load, and the counts. */
public final class BadgeState {
    public final List<BadgeGroup> groups;
    public final List<BadgeProgress> newlyUnlocked;
    public final int unlockedCount;
    public final int totalCount;

    @SuppressWarnings("unchecked")
    public BadgeState(List groups, List newlyUnlocked, int unlockedCount, int totalCount) {
        this.groups = groups;
        this.newlyUnlocked = newlyUnlocked;
        this.unlockedCount = unlockedCount;
        this.totalCount = totalCount;
    }
}
