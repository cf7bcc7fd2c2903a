/*
 * Presents a star-rating prompt as a full-width dialog with no title and a transparent background.
 * onCreateView inflates R.layout.dialog_rating, checks that each required child is present and
 * keeps most of them in binding. onViewCreated logs the screen-view event and attaches
 * RatingClickListener instances that read and write selectedRating and binding. binding stays null
 * until onCreateView succeeds, and the listeners rely on it being set.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.analytics.FirebaseAnalytics;

import layouts.DiscountDialogBinding;
import androidx.fragment.app.DialogFragment;

import mint.woman.female.workout.R;
import mint.woman.female.workout.custom.StarCheckedImageView;

public class RatingDialog extends DialogFragment {
    /**
     * 0 means no star is selected. Star clicks keep the value within 0 to 5, and the rate button
     * reads it.
     */
    public int selectedRating = 0;
    /**
     * This is set only when every required view is found. It holds the root, the two buttons, the
     * close and rate images, the five stars, the star row and the two pre-rate texts.
     */
    public DiscountDialogBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not applied. The width is set
        // on the window in onStart instead.
        View view = getLayoutInflater().inflate(R.layout.dialog_rating, null, false);
        // Bind the required child views, reporting the first one that is missing
        int missingId = R.id.btn_close;
        Button btnClose = (Button) ViewBindings.findChildViewById(view, R.id.btn_close);
        // Each check is nested inside the previous one, so views are checked strictly in this
        // order and no later view is looked up once one is missing.
        if (btnClose != null) {
            missingId = R.id.btn_rate;
            TextView btnRate = (TextView) ViewBindings.findChildViewById(view, R.id.btn_rate);
            if (btnRate != null) {
                missingId = R.id.content_rate;
                // content_rate, im_high_light, img_arrow_curved and txt_rate_des are only checked
                // for presence and are not kept in the binding. Removing any of them from the
                // layout still makes onCreateView throw.
                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.content_rate) != null) {
                    missingId = R.id.im_high_light;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.im_high_light) != null) {
                        missingId = R.id.img_arrow_curved;
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.img_arrow_curved) != null) {
                            missingId = R.id.img_close;
                            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(view, R.id.img_close);
                            if (imgClose != null) {
                                missingId = R.id.img_rate;
                                ImageView imgRate = (ImageView) ViewBindings.findChildViewById(view, R.id.img_rate);
                                if (imgRate != null) {
                                    missingId = R.id.rate_star_1;
                                    StarCheckedImageView rateStar1 = (StarCheckedImageView) ViewBindings.findChildViewById(view, R.id.rate_star_1);
                                    if (rateStar1 != null) {
                                        missingId = R.id.rate_star_2;
                                        StarCheckedImageView rateStar2 = (StarCheckedImageView) ViewBindings.findChildViewById(view, R.id.rate_star_2);
                                        if (rateStar2 != null) {
                                            missingId = R.id.rate_star_3;
                                            StarCheckedImageView rateStar3 = (StarCheckedImageView) ViewBindings.findChildViewById(view, R.id.rate_star_3);
                                            if (rateStar3 != null) {
                                                missingId = R.id.rate_star_4;
                                                StarCheckedImageView rateStar4 = (StarCheckedImageView) ViewBindings.findChildViewById(view, R.id.rate_star_4);
                                                if (rateStar4 != null) {
                                                    missingId = R.id.rate_star_5;
                                                    StarCheckedImageView rateStar5 = (StarCheckedImageView) ViewBindings.findChildViewById(view, R.id.rate_star_5);
                                                    if (rateStar5 != null) {
                                                        missingId = R.id.star_layout;
                                                        LinearLayout starLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.star_layout);
                                                        if (starLayout != null) {
                                                            missingId = R.id.txt_pre_rate_feedback;
                                                            TextView txtPreRateFeedback = (TextView) ViewBindings.findChildViewById(view, R.id.txt_pre_rate_feedback);
                                                            if (txtPreRateFeedback != null) {
                                                                missingId = R.id.txt_pre_rate_title;
                                                                TextView txtPreRateTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txt_pre_rate_title);
                                                                if (txtPreRateTitle != null) {
                                                                    missingId = R.id.txt_rate_des;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.txt_rate_des) != null) {
                                                                        // The inflated root must be a LinearLayout, or this
                                                                        // cast throws ClassCastException.
                                                                        LinearLayout root = (LinearLayout) view;
                                                                        // The constructor takes the views by position.
                                                                        // Swapping two arguments of the same type would
                                                                        // still compile but would wire the wrong view.
                                                                        binding = new DiscountDialogBinding(root,
                                                                                btnClose, btnRate, imgClose, imgRate,
                                                                                rateStar1, rateStar2, rateStar3,
                                                                                rateStar4, rateStar5, starLayout,
                                                                                txtPreRateFeedback, txtPreRateTitle);
                                                                        // The root is returned only after binding is set, so
                                                                        // onViewCreated can use the binding.
                                                                        return root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a look-up in the chain returned null. getResourceName turns
        // the id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // This only acts if retain-instance was turned on. This class never turns it on itself, so
        // otherwise the method just calls through to the superclass.
        Dialog dialog = getDialog();

        // Drop the dismiss message before the view goes away
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The event is logged each time the view is created. The listeners below share this
        // fragment: kind 0 goes on all five stars, kind 1 on btn_close and btn_rate, and kind 2 on
        // img_close. As a result, btn_close logs a close event while img_close only dismisses.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("scr_pre_rating", new Bundle());
        ((StarCheckedImageView) binding.rateStar1).setOnClickListener(new RatingClickListener(this, 0));
        ((StarCheckedImageView) binding.rateStar2).setOnClickListener(new RatingClickListener(this, 0));
        ((StarCheckedImageView) binding.rateStar3).setOnClickListener(new RatingClickListener(this, 0));
        ((StarCheckedImageView) binding.rateStar4).setOnClickListener(new RatingClickListener(this, 0));
        ((StarCheckedImageView) binding.rateStar5).setOnClickListener(new RatingClickListener(this, 0));

        ((Button) binding.btnClose).setOnClickListener(new RatingClickListener(this, 1));
        ((TextView) binding.btnRate).setOnClickListener(new RatingClickListener(this, 1));
        ((ImageView) binding.imgClose).setOnClickListener(new RatingClickListener(this, 2));
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and then nothing is
        // resized.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the window has content, and the dialog only gets its
        // content after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Replacing the default window background means only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
