package tiers;

import mint.woman.female.workout.R;

/** Resources of the badge tiers (1 bronze … 4 jade) and of the badge metrics (1 … 14, as Badge.getMetric numbers them). */
public final class BundleFactory {
    private BundleFactory() {}

    /** The tier's colour (a colour resource). */
    public static int getTierColorAttr(int tier) {
        return tierColor(tier);
    }

    public static int tierColor(int tier) {
        switch (tier) {
            case 2: return R.color.badge_silver;
            case 3: return R.color.badge_gold;
            case 4: return R.color.badge_jade;
            default: return R.color.badge_bronze;
        }
    }

    /** The tier's name (a string resource). */
    public static int getTierLabel(int tier) {
        switch (tier) {
            case 2: return R.string.badge_tier_silver;
            case 3: return R.string.badge_tier_gold;
            case 4: return R.string.badge_tier_jade;
            default: return R.string.badge_tier_bronze;
        }
    }

    /** The unit a metric counts in (a plurals resource). */
    public static int getMetricPluralRes(int metric) {
        switch (metric) {
            case 2: case 5: case 6: return R.plurals.badge_unit_days;
            case 3: case 11: return R.plurals.badge_unit_minutes;
            case 4: return R.plurals.badge_unit_kcal;
            case 12: return R.plurals.badge_unit_programs;
            case 13: return R.plurals.badge_unit_weeks;
            case 14: return R.plurals.badge_unit_months;
            default: return R.plurals.badge_unit_workouts;
        }
    }
}
