/*
 * Holds one badge definition as Gson reads it from the catalog JSON. Tier, glyph and metric arrive
 * as names, and their getters turn them into small ints by trimming the name and matching it,
 * ignoring case, against the names tied to the values from HashMixer.values. When a name is
 * missing or unmatched, each of these getters returns a fixed default. mergeFrom lays translated
 * texts over the badge, and Catalog.normalized keeps the badge only when isValid passes.
 */
package app.achievements;

import com.google.gson.annotations.SerializedName;

import hashing.HashMixer;

public class Badge {

    @SerializedName("id")
    private String id;
    @SerializedName("category")
    private String category;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("hint")
    private String hint;
    @SerializedName("icon")
    private String icon;
    @SerializedName("tier")
    private String tier;
    @SerializedName("glyph")
    private String glyph;
    @SerializedName("metric")
    private String metric;
    /**
     * The goal the metric must reach; isValid requires it to be above 0, and
     * BadgeProgress.getPercent divides by it.
     */
    @SerializedName("target")
    private int target;
    @SerializedName("order")
    private int order;

    /**
     * Copies only the title, description and hint, and only when the other badge's value is
     * non-blank, so a translation cannot blank out a text. A null other is ignored, and id,
     * category, icon, tier, glyph, metric, target and order are never touched.
     */
    public final void mergeFrom(Badge other) {
        if (other == null) {
            return;
        }
        if (other.title != null && !other.title.trim().isEmpty()) {
            this.title = other.title;
        }
        if (other.description != null && !other.description.trim().isEmpty()) {
            this.description = other.description;
        }
        if (other.hint != null && !other.hint.trim().isEmpty()) {
            this.hint = other.hint;
        }
    }

    public final String getCategory() {
        return category;
    }

    public final String getDescription() {
        return description;
    }

    /**
     * Trims the glyph name and matches it, ignoring case, against the six branch names, so " moon
     * " gives 4. A null or unknown glyph gives 5, the same number as BAGUA.
     */
    public final int getGlyphBranch() {
        if (glyph != null) {
            String raw = glyph.trim();
            // Each value returned here must be one of 1 to 6, because any other value reaches the
            // default branch and throws.
            for (int branch : HashMixer.values(6)) {
                String branchName;
                switch (branch) {
                    case 2:
                        branchName = "BAMBOO";
                        break;
                    case 5:
                        branchName = "BAGUA";
                        break;
                    case 4:
                        branchName = "MOON";
                        break;
                    case 6:
                        branchName = "PATH";
                        break;
                    case 1:
                        branchName = "ROOT";
                        break;
                    case 3:
                        branchName = "SUN";
                        break;
                    default:
                        throw null;
                }
                if (branchName.equalsIgnoreCase(raw)) {
                    return branch;
                }
            }
        }
        return 5;
    }

    public final String getHint() {
        return hint;
    }

    /** Returns the metric's value, or 0 when it is missing or not recognised. */
    public final int getMetric() {
        if (metric != null) {
            // Hyphens become underscores before the match, so "best-streak" matches BEST_STREAK
            // and gives 6. The fallback 0 is the number isValid treats as unrecognised.
            String rawMetric = metric.trim().replace('-', '_');
            for (int metric : HashMixer.values(14)) {
                String metricName;
                switch (metric) {
                    case 14:
                        metricName = "ACTIVE_MONTHS";
                        break;
                    case 13:
                        metricName = "ACTIVE_WEEKS";
                        break;
                    case 6:
                        metricName = "BEST_STREAK";
                        break;
                    case 5:
                        metricName = "CURRENT_STREAK";
                        break;
                    case 7:
                        metricName = "DAWN_SESSIONS";
                        break;
                    case 12:
                        metricName = "DISTINCT_PROGRAMS";
                        break;
                    case 8:
                        metricName = "EVENING_SESSIONS";
                        break;
                    case 10:
                        metricName = "LONG_SESSIONS";
                        break;
                    case 11:
                        metricName = "SINGLE_DAY_MINUTES";
                        break;
                    case 4:
                        metricName = "TOTAL_CALORIES";
                        break;
                    case 2:
                        metricName = "TOTAL_DAYS";
                        break;
                    case 3:
                        metricName = "TOTAL_MINUTES";
                        break;
                    case 1:
                        metricName = "TOTAL_SESSIONS";
                        break;
                    case 9:
                        metricName = "WEEKEND_SESSIONS";
                        break;
                    default:
                        throw null;
                }
                if (metricName.equalsIgnoreCase(rawMetric)) {
                    return metric;
                }
            }
        }
        return 0;
    }

    public final int getOrder() {
        return order;
    }

    public final int getTarget() {
        return target;
    }

    /**
     * A trimmed, case-insensitive match gives 1 to 4, so "gold" gives 3. A missing or unknown tier
     * falls back to 1 (BRONZE), and BadgeRenderer.bind accepts only 1 to 4 for unlocked badges.
     */
    public final int getTier() {
        if (tier != null) {
            String rawTier = tier.trim();
            for (int tier : HashMixer.values(4)) {
                String tierName;
                switch (tier) {
                    case 1:
                        tierName = "BRONZE";
                        break;
                    case 2:
                        tierName = "SILVER";
                        break;
                    case 3:
                        tierName = "GOLD";
                        break;
                    case 4:
                        tierName = "JADE";
                        break;
                    default:
                        throw null;
                }
                if (tierName.equalsIgnoreCase(rawTier)) {
                    return tier;
                }
            }
        }
        return 1;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Requires a non-blank id and title, a recognised metric and a positive target. For example, a
     * badge with target 0 or an unknown metric name fails and is left out by Catalog.normalized.
     */
    public final boolean isValid() {
        return id != null && !id.trim().isEmpty() && title != null && !title.trim().isEmpty() && getMetric() != 0 && target > 0;
    }

    // The names WorkoutTask's badge computation reads these under.
    public final int metricType() { return getMetric(); }

    public final int target() { return target; }

    public final String id() { return id; }

    public final String icon() { return icon; }

    public final String categoryId() { return category; }
}
