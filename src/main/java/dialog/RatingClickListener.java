/*
 * Handles every click in RatingDialog and picks its behavior by kind. Kind 0 updates the star
 * rating, kind 1 handles the close and rate buttons, and any other kind only dismisses. All state
 * lives in the owner: star taps change owner.selectedRating and the texts and image in
 * owner.binding. The rate button later reads that same selectedRating to choose between the in-app
 * feedback dialog and the store page.
 */
package dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.ads.AppOpenManager;
import mint.woman.female.workout.R;
import mint.woman.female.workout.custom.StarCheckedImageView;

public final class RatingClickListener implements View.OnClickListener {
    public final RatingDialog owner;
    public final int kind;

    public RatingClickListener(RatingDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RatingDialog rating;
        switch (kind) {
            case 0:
                rating = this.owner;
                // Tapping the star that matches the current rating lowers the rating by one, so
                // tapping star 2 twice gives 2 and then 1. Tapping any other star sets the rating
                // to that star's number.
                switch (view.getId()) {
                    case R.id.rate_star_1:
                        // The title, feedback text and image follow the tapped star, not the
                        // resulting rating. For example, tapping star 1 at rating 1 clears the
                        // rating to 0 but still shows the one-star image.
                        if (rating.selectedRating == 1) {
                            rating.selectedRating = 0;
                        } else {
                            rating.selectedRating = 1;
                        }
                        ((TextView) rating.binding.txtPreRateTitle).setText(rating.getString(R.string.txt_pre_rate_title_unhappy));
                        ((TextView) rating.binding.txtPreRateFeedback).setText(rating.getString(R.string.txt_feedback_unhappy));
                        ((ImageView) rating.binding.imgRate).setImageResource(R.drawable.ic_rate_one);
                        break;
                    case R.id.rate_star_2:
                        if (rating.selectedRating == 2) {
                            rating.selectedRating = 1;
                        } else {
                            rating.selectedRating = 2;
                        }
                        ((TextView) rating.binding.txtPreRateTitle).setText(rating.getString(R.string.txt_pre_rate_title_unhappy));
                        ((TextView) rating.binding.txtPreRateFeedback).setText(rating.getString(R.string.txt_feedback_unhappy));
                        ((ImageView) rating.binding.imgRate).setImageResource(R.drawable.ic_rate_two);
                        break;
                    case R.id.rate_star_3:
                        if (rating.selectedRating == 3) {
                            rating.selectedRating = 2;
                        } else {
                            rating.selectedRating = 3;
                        }
                        ((TextView) rating.binding.txtPreRateTitle).setText(rating.getString(R.string.txt_pre_rate_title_unhappy));
                        ((TextView) rating.binding.txtPreRateFeedback).setText(rating.getString(R.string.txt_feedback_unhappy));
                        ((ImageView) rating.binding.imgRate).setImageResource(R.drawable.ic_rate_three);
                        break;
                    // Stars 4 and 5 switch to the happy title and the general feedback text. Stars
                    // 1 to 3 use the unhappy ones.
                    case R.id.rate_star_4:
                        if (rating.selectedRating == 4) {
                            rating.selectedRating = 3;
                        } else {
                            rating.selectedRating = 4;
                        }
                        ((TextView) rating.binding.txtPreRateTitle).setText(rating.getString(R.string.txt_pre_rate_title_happy));
                        ((TextView) rating.binding.txtPreRateFeedback).setText(rating.getString(R.string.txt_some_feedback));
                        ((ImageView) rating.binding.imgRate).setImageResource(R.drawable.ic_rate_four);
                        break;
                    case R.id.rate_star_5:
                        if (rating.selectedRating == 5) {
                            rating.selectedRating = 4;
                        } else {
                            rating.selectedRating = 5;
                        }
                        ((TextView) rating.binding.txtPreRateTitle).setText(rating.getString(R.string.txt_pre_rate_title_happy));
                        ((TextView) rating.binding.txtPreRateFeedback).setText(rating.getString(R.string.txt_some_feedback));
                        ((ImageView) rating.binding.imgRate).setImageResource(R.drawable.ic_rate_five);
                        break;
                    // Any other id leaves the rating unchanged, but the star row below is still
                    // refreshed.
                    default:
                        break;
                }
                // Check the tagged stars below the selected rating and uncheck the rest
                ViewGroup viewStar = (LinearLayout) rating.binding.starLayout;
                int selectStar = rating.selectedRating;
                // index counts every child of the star row, so a non-star child placed before the
                // stars shifts which stars fall below the rating. Example: at rating 3, with only
                // stars as children, children 0 to 2 are checked and children 3 and 4 are
                // unchecked.
                for (int index = 0; index < viewStar.getChildCount(); index++) {
                    View child = viewStar.getChildAt(index);
                    if (child instanceof StarCheckedImageView) {
                        StarCheckedImageView star = (StarCheckedImageView) child;
                        if (index < selectStar) {
                            // Stars without a tag are skipped and keep whatever checked state they
                            // already had.
                            if (star.getTag() != null) {
                                star.setChecked(true);
                            }
                        } else if (star.getTag() != null) {
                            star.setChecked(false);
                        }
                    }
                }
                return;
            case 1:
                rating = this.owner;
                switch (view.getId()) {
                    case R.id.btn_close:
                        // Closing logs its event and dismisses without recording any rating.
                        FirebaseAnalytics.getInstance(rating.requireContext()).logEvent("click_close_scr_pre_rating", new Bundle());
                        rating.dismiss();
                        break;
                    case R.id.btn_rate:
                        Bundle bundle = new Bundle();
                        // The logged event carries the current rating, which is 0 if no star is
                        // selected.
                        bundle.putInt("Rate", rating.selectedRating);
                        FirebaseAnalytics.getInstance(rating.requireContext()).logEvent("click_rate_scr_pre_rating", bundle);
                        // Ratings 1 to 4 open FeedbackDialog. Ratings 0 and 5 both go to the
                        // store, so pressing rate with no star chosen also leads there.
                        if (rating.selectedRating != 5 && rating.selectedRating != 0) {
                            FeedbackDialog feedback = new FeedbackDialog();
                            feedback.show(rating.requireActivity().getSupportFragmentManager(), "rating");
                        } else {
                            // This flag is set on the shared AppOpenManager instance before the
                            // app hands off to the store.
                            AppOpenManager.getInstance().skipNextShow = true;
                            androidx.fragment.app.FragmentActivity activity = rating.requireActivity();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());
                            SharedPreferences.Editor load = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                            // IS_RATED is written and applied before the store is opened, so it is
                            // stored even if no store page can be shown.
                            load.putBoolean("IS_RATED", true);
                            load.apply();
                            // The market scheme is handled by an installed store app, and the
                            // package name makes it open this app's own listing.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + rating.requireActivity().getPackageName()));
                            // NO_HISTORY keeps the store activity out of the history stack once
                            // the user leaves it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                rating.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + rating.requireActivity().getPackageName()));
                                rating.startActivity(intent);
                            }
                        }
                        // Both branches dismiss the rating dialog, including the branch that has
                        // just shown FeedbackDialog on the activity's fragment manager.
                        rating.dismiss();
                        break;
                    default:
                        break;
                }
                return;
            default:
                // Kind 2 is used by the img_close view and dismisses without logging anything.
                this.owner.dismiss();
                return;
        }
    }
}
