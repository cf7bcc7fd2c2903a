/*
 * Holds a catalog category as Gson reads it. mergeFrom lays a non-blank translated title and
 * subtitle over it and leaves id and order as they are; a null other is ignored.
 */
package app.achievements;

import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("order")
    private int order;

    public Category() {
    }

    /**
     * Catalog.normalized uses this for categories that only badges name, leaving subtitle null and
     * order 0.
     */
    public Category(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public final void mergeFrom(Category other) {
        if (other == null) {
            return;
        }
        if (other.title != null && !other.title.trim().isEmpty()) {
            this.title = other.title;
        }
        if (other.subtitle != null && !other.subtitle.trim().isEmpty()) {
            this.subtitle = other.subtitle;
        }
    }

    public final String getId() {
        return id;
    }

    public final int getOrder() {
        return order;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTitle() {
        return title;
    }

    // The names WorkoutTask's badge computation reads these under.
    public final String id() { return id; }

    public final String title() { return title; }

    public final String subtitle() { return subtitle; }
}
