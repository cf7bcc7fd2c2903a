package app.badge;

import app.achievements.BadgeGroup;
import app.achievements.BadgeProgress;

/** Một phần tử trong danh sách badge — có thể là section header hoặc badge card */
public final class BadgeListItem {
    /**
     * Type 0 carries only section, type 1 only badge. The other field is always null.
     */
    public final int type;
    public final BadgeGroup section;
    public final BadgeProgress badge;

    public BadgeListItem(BadgeGroup s) { type = 0; section = s; badge = null; }
    public BadgeListItem(BadgeProgress b) {
        type = 1;
        section = null;
        badge = b;
    }
}
