/*
 * Pairs a group id and title with the BadgeProgress list shown under them; the list reference is
 * stored as passed.
 */
package app.achievements;

import java.util.List;

public final class BadgeGroup {
    public final String id;
    public final String title;
    public final List<BadgeProgress> badges;

    public BadgeGroup(String id, String title, List<BadgeProgress> badges) {
        this.id = id;
        this.title = title;
        this.badges = badges;
    }
}
