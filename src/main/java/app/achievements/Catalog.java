/*
 * Holds the badge catalog as Gson reads it. normalized builds a catalog with categories sorted,
 * invalid badges dropped, categories that badges name but the list lacks added, and badges sorted
 * by category order. mergeFrom (through applyTranslations) then lays texts from a translation
 * catalog over it, matched by id. The normalized catalog holds the same Badge and Category objects
 * as the source, so merging into the copy also changes the source's objects.
 */
package app.achievements;

import com.google.gson.annotations.SerializedName;

import ordering.CategoryComparator;

import sort.BadgeOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Catalog {

    @SerializedName("version")
    private int version;
    @SerializedName("categories")
    private List<Category> categories;
    @SerializedName("badges")
    private List<Badge> badges;

    public Catalog() {
    }

    /**
     * The argument is ignored; normalized uses this constructor to create its result.
     */
    public Catalog(int i) {
    }

    public final void mergeFrom(Catalog other) {
        if (other == null) {
            return;
        }
        // Entries with a null id are skipped, and when an id appears twice the later entry wins.
        Map<String, Category> otherCategories = new LinkedHashMap<>();
        for (Category category : (List<Category>) other.getCategories()) {
            if (category != null && category.getId() != null) {
                otherCategories.put(category.getId(), category);
            }
        }
        for (Category category : (List<Category>) getCategories()) {
            // An id missing from the translations yields null, which Category.mergeFrom and
            // Badge.mergeFrom ignore.
            category.mergeFrom(otherCategories.get(category.getId()));
        }
        Map<String, Badge> otherBadges = new LinkedHashMap<>();
        for (Badge badge : (List<Badge>) other.getBadges()) {
            if (badge != null && badge.getId() != null) {
                otherBadges.put(badge.getId(), badge);
            }
        }
        for (Badge badge : (List<Badge>) getBadges()) {
            badge.mergeFrom(otherBadges.get(badge.getId()));
        }
    }

    public final List getBadges() {
        // Never returns null, so callers can iterate without checking.
        return badges != null ? badges : Collections.EMPTY_LIST;
    }

    public final List getCategories() {
        return categories != null ? categories : Collections.EMPTY_LIST;
    }

    public final Catalog normalized() {
        Catalog normalized = new Catalog(0);
        normalized.version = version;
        LinkedHashMap<String, Category> categories = new LinkedHashMap<>();
        List<Category> sourceCategories = new ArrayList<>(getCategories());
        // Sorting before filling the map makes its insertion order the category order used below.
        // A repeated id keeps its first position but takes the later object.
        Collections.sort(sourceCategories, new CategoryComparator(9));
        for (Category category : sourceCategories) {
            if (category != null && category.getId() != null) {
                categories.put(category.getId(), category);
            }
        }
        List<Badge> validBadges = new ArrayList<>();
        for (Badge badge : (List<Badge>) getBadges()) {
            if (badge == null || !badge.isValid()) {
                continue;
            }
            validBadges.add(badge);
            String categoryId = badge.getCategory();
            if (categoryId != null && !categories.containsKey(categoryId)) {
                // A badge that names an unlisted category gets a placeholder that uses the id as
                // its title, appended after the listed categories.
                categories.put(categoryId, new Category(categoryId, categoryId));
            }
        }
        List<String> categoryOrder = new ArrayList<>(categories.keySet());
        // Badges are sorted against the category key order just built, so the placeholders take
        // part as well.
        Collections.sort(validBadges, new BadgeOrderComparator(categoryOrder, 1));
        normalized.categories = new ArrayList<>(categories.values());
        normalized.badges = validBadges;
        return normalized;
    }

    // The names WorkoutTask's badge computation uses.
    public final List<Badge> badges() { return (List<Badge>) getBadges(); }

    public final List<Category> categories() { return (List<Category>) getCategories(); }

    /** The normalized copy that the translations are merged into. */
    public final Catalog mutableCopy() { return normalized(); }

    public final void applyTranslations(Catalog translations) { mergeFrom(translations); }
}
