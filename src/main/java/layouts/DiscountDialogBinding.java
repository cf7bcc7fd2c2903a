/*
 * Holds the rating dialog's views in final fields typed as plain View, even though the constructor
 * takes LinearLayout, Button, TextView, ImageView and StarCheckedImageView. Callers must cast a
 * field back to its widget type before calling methods such as setText on txtPreRateTitle.
 */
package layouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mint.woman.female.workout.custom.StarCheckedImageView;

/**
 * The views of RatingDialog's layout (dialog_rating).
 */
public final class DiscountDialogBinding {
    public final View root;
    public final View btnClose;
    public final View btnRate;
    public final View imgClose;
    public final View imgRate;
    /**
     * The five stars are separate numbered fields rather than an array, so any loop over them has
     * to collect them by name first.
     */
    public final View rateStar1;
    public final View rateStar2;
    public final View rateStar3;
    public final View rateStar4;
    public final View rateStar5;
    public final View starLayout;
    public final View txtPreRateFeedback;
    public final View txtPreRateTitle;

    /**
     * Arguments are positional, and the five stars share one type, so passing them out of order
     * compiles and only shows up at run time.
     */
    public DiscountDialogBinding(LinearLayout root, Button btnClose, TextView btnRate, ImageView imgClose, ImageView imgRate,
                                 StarCheckedImageView rateStar1, StarCheckedImageView rateStar2,
                                 StarCheckedImageView rateStar3, StarCheckedImageView rateStar4,
                                 StarCheckedImageView rateStar5, LinearLayout starLayout, TextView txtPreRateFeedback,
                                 TextView txtPreRateTitle) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnRate = btnRate;
        this.imgClose = imgClose;
        this.imgRate = imgRate;
        this.rateStar1 = rateStar1;
        this.rateStar2 = rateStar2;
        this.rateStar3 = rateStar3;
        this.rateStar4 = rateStar4;
        this.rateStar5 = rateStar5;
        this.starLayout = starLayout;
        this.txtPreRateFeedback = txtPreRateFeedback;
        this.txtPreRateTitle = txtPreRateTitle;
    }
}
