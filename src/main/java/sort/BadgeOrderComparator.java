package sort;

import java.util.Comparator;
import java.util.List;

import app.achievements.Badge;

/** Orders badges by the position of their category in the given list, then by their own order (kind 1). */
public final class BadgeOrderComparator implements Comparator<Badge> {
    public final List<String> categoryOrder;
    public final int kind;

    public BadgeOrderComparator(List<String> categoryOrder, int kind) {
        this.categoryOrder = categoryOrder;
        this.kind = kind;
    }

    @Override
    public int compare(Badge a, Badge b) {
        int byCategory = Integer.compare(categoryOrder.indexOf(a.getCategory()), categoryOrder.indexOf(b.getCategory()));
        return byCategory != 0 ? byCategory : Integer.compare(a.getOrder(), b.getOrder());
    }
}
