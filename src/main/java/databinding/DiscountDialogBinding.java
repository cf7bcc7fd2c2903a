/*
 * Inflates dialog_discount and finds each of its views by id. Because the constructor is private,
 * inflate is the only way to obtain a binding, so the views are always looked up from a freshly
 * inflated root. Every field is final, and getRoot hands back that root so the caller can set it
 * as the dialog's content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import mint.woman.female.workout.R;

/** View binding of layout dialog_discount. */
public final class DiscountDialogBinding {
    public final View root;
    public final ImageView ivCloseDiscount;
    public final Button btnClaimDiscount;
    public final TextView tvDiscountHours;
    public final TextView tvDiscountMinutes;
    public final TextView tvDiscountSeconds;
    public final TextView tvDiscountTotal;
    public final TextView tvOriginalPrice;
    public final TextView tvDiscountMonthly;
    public final TextView tvDiscountTerms;

    /**
     * findViewById returns null for an id that is missing from the layout, and the matching field
     * would then stay null.
     */
    private DiscountDialogBinding(View root) {
        this.root = root;
        ivCloseDiscount = root.findViewById(R.id.iv_close_discount);
        btnClaimDiscount = root.findViewById(R.id.btn_claim_discount);
        tvDiscountHours = root.findViewById(R.id.tv_discount_hours);
        tvDiscountMinutes = root.findViewById(R.id.tv_discount_minutes);
        tvDiscountSeconds = root.findViewById(R.id.tv_discount_seconds);
        tvDiscountTotal = root.findViewById(R.id.tv_discount_total);
        tvOriginalPrice = root.findViewById(R.id.tv_original_price);
        tvDiscountMonthly = root.findViewById(R.id.tv_discount_monthly);
        tvDiscountTerms = root.findViewById(R.id.tv_discount_terms);
    }

    public View getRoot() {
        return root;
    }

    public static DiscountDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach the view. When parent is non-null it still
        // supplies the layout params, and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.dialog_discount, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws a NullPointerException here, so
            // a caller asking for attachment must pass a parent.
            parent.addView(root);
        }
        return new DiscountDialogBinding(root);
    }
}
