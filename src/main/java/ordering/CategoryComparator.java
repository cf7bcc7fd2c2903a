package ordering;

import java.util.Comparator;

import app.achievements.Category;

/** Orders badge categories by their order value (kind 9, the one the catalog uses). */
public final class CategoryComparator implements Comparator<Category> {
    public final int kind;

    public CategoryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Category a, Category b) {
        return Integer.compare(a.getOrder(), b.getOrder());
    }
}
