/*
 * Finds the views of one paywall plan card inside an already inflated root and keeps them as
 * fields. The constructor is private, so bind is the only way to create one.
 */
package itembinding;

import android.view.View;
import android.widget.TextView;

import mint.woman.female.workout.R;

/** View binding of layout item_paywall_plan: one plan card of the paywall. */
public final class PlanItemBinding {
    public final View root;
    public final View background;
    public final TextView band;
    public final TextView title;
    public final TextView periodLabel;
    public final TextView perWeekPrice;
    public final TextView badge;

    private PlanItemBinding(View root) {
        this.root = root;
        // findViewById returns null for an id that is missing under root, so a missing view leaves
        // its field null here instead of failing. An id that points to a non-TextView widget
        // throws ClassCastException instead.
        background = root.findViewById(R.id.plan_background);
        band = root.findViewById(R.id.plan_band);
        title = root.findViewById(R.id.plan_title);
        periodLabel = root.findViewById(R.id.plan_period_label);
        perWeekPrice = root.findViewById(R.id.plan_per_week_price);
        badge = root.findViewById(R.id.plan_badge);
    }

    public View getRoot() {
        return root;
    }

    public static PlanItemBinding bind(View root) {
        return new PlanItemBinding(root);
    }
}
