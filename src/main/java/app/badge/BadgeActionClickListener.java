/*
 * Turns one click into one of seven actions, chosen by the integer code given at construction.
 * target and data are untyped and cast only when the click arrives, so the creator must pair each
 * code with the matching object types; a mismatch throws at click time, not at construction. Badge
 * codes show a detail sheet, open the badge screen or navigate from a badge. Program codes start
 * ChallengeActivity for exercise type 1 and PreviewActivity otherwise. The remaining code
 * dismisses a dialog and asks for the notification permission. BadgeListAdapter builds the
 * listeners for codes 0 and 4, and the detail sheet hands its share button to
 * NetworkRetryClickListener.
 */
package app.badge;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.audio.ContextHolder;

import app.achievements.BadgeNavigator;
import app.achievements.BadgeProgress;
import app.achievements.BadgeRenderer;

import app.ads.AppOpenManager;

import app.exercise.ExerciseItem;
import app.exercise.WorkoutRecord;

import app.click.SearchHost;
import ui.adapter.HistoryBinder;


import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.material.button.MaterialButton;

import status.DayItem;

import text.TextHelper;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.badge.BadgeActivity;
import mint.woman.female.workout.activity.ui.explore.FilterProgramActivity;
import mint.woman.female.workout.activity.ui.explore.SearchActivity;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity;

public final class BadgeActionClickListener implements View.OnClickListener {
    /** 0=badgeDetail, 1=openBadges, 2=navigate, 3=programClick, 4=searchClick, 5=historyClick,
     *  6=permission */
    public final int action;
    /**
     * Object acted on, by action: BadgeUpdateListener (0), Dialog (1), Activity (2),
     * FilterProgramActivity (3), BadgeListAdapter (4), HistoryBinder (5), AlertDialog (6).
     */
    public final Object target;
    /**
     * Payload, by action: BadgeProgress (0, 2), ContextHolder (1), ExerciseItem (3, 4),
     * WorkoutRecord (5), the Activity that asks for permission (6).
     */
    public final Object data;

    public BadgeActionClickListener(int action, Object target, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // An action outside 0–6 matches no case, so the click does nothing.
        switch (action) {

            // ── BadgeUpdateListener ───────────────────────────────────────────
            case 0: {
                // Only a null listener is guarded; data is cast and used without a null check.
                BadgeUpdateListener listener = (BadgeUpdateListener) target;
                if (listener == null) return;
                BadgeProgress badge = (BadgeProgress) data;
                Context ctx = listener.activity;
                BottomSheetDialog dialog = new BottomSheetDialog(ctx, 0);
                View v = View.inflate(ctx, R.layout.dialog_badge_detail, null);
                dialog.setContentView(v);

                BadgeRenderer.bind(badge,
                        v.findViewById(R.id.img_badge),
                        v.findViewById(R.id.img_badge_lock));

                TextView tvTier = v.findViewById(R.id.tv_badge_tier);
                tvTier.setText(tiers.BundleFactory.getTierLabel(badge.tier));
                tvTier.setTextColor(ContextCompat.getColor(ctx,
                        tiers.BundleFactory.getTierColorAttr(badge.tier)));

                ((TextView) v.findViewById(R.id.tv_badge_title)).setText(badge.title);
                TextHelper.setTextOrHide(
                        v.findViewById(R.id.tv_badge_description), badge.description);
                // Hint chỉ hiển thị khi badge chưa unlock.
                TextHelper.setTextOrHide(
                        v.findViewById(R.id.tv_badge_hint),
                        badge.isUnlocked() ? null : badge.hint);

                // The bar and the progress text share the badge's numbers. The text caps progress
                // at target, so 12 of 10 reads as 10 of 10. It adds a plural unit picked by
                // target, or an empty string when metric is 0.
                ProgressBar pb = v.findViewById(R.id.progress_badge);
                pb.setProgress(badge.getPercent());
                pb.setProgressTintList(ContextCompat.getColorStateList(ctx,
                        tiers.BundleFactory.getTierColorAttr(badge.tier)));

                ((TextView) v.findViewById(R.id.tv_badge_progress)).setText(
                        listener.activity.getString(R.string.badge_progress_format,
                                Math.min(badge.progress, badge.target),
                                badge.target,
                                badge.metric == 0
                                        ? ""
                                        : listener.activity.getResources().getQuantityString(
                                        tiers.BundleFactory.getMetricPluralRes(badge.metric),
                                        badge.target)));

                // Unlocked and locked badges get different status text from DayItem, both built
                // from the same badge.
                TextHelper.setTextOrHide(v.findViewById(R.id.tv_badge_status),
                        badge.isUnlocked()
                                ? DayItem.unlockedStatus(ctx, badge)
                                : DayItem.lockedStatus(ctx, badge));

                // Nút share — chỉ cho badge đã unlock.
                MaterialButton btnShare = v.findViewById(R.id.btn_badge_share);
                // Walks down the ContextWrapper chain to the first Activity. Here ctx is the
                // BadgeActivity itself, so the first pass already matches.
                Activity hostActivity = null;
                for (Context c = ctx; c instanceof android.content.ContextWrapper;
                     c = ((android.content.ContextWrapper) c).getBaseContext()) {
                    if (c instanceof Activity) {
                        hostActivity = (Activity) c;
                        break;
                    }
                }
                // Sharing is offered only for an unlocked badge with a host Activity. The share
                // click sets the ad flag, navigates and dismisses this sheet.
                if (badge.isUnlocked() && hostActivity != null) {
                    btnShare.setVisibility(View.VISIBLE);
                    btnShare.setOnClickListener(
                            new NetworkRetryClickListener(hostActivity, badge, dialog, 0));
                } else {
                    btnShare.setVisibility(View.GONE);
                }

                // Shown only after every view is bound, so the sheet never appears half filled.
                dialog.show();
                break;
            }

            // The dialog is dismissed before the badge screen starts, so it does not stay open
            // behind the new screen.
            case 1: {
                ((Dialog) target).dismiss();
                ContextHolder holder = (ContextHolder) data;
                holder.context.startActivity(
                        new Intent(holder.context, BadgeActivity.class));
                break;
            }

            case 2:
                // Sets the shared AppOpenManager flag before leaving, the same step the share
                // button takes.
                AppOpenManager.getInstance().disableAdResumeByClick = true;
                BadgeNavigator.navigate((Activity) target, (BadgeProgress) data);
                break;

            case 3: {
                FilterProgramActivity fa = (FilterProgramActivity) target;
                ExerciseItem exercise = (ExerciseItem) data;
                // Type 1 opens ChallengeActivity with only PROGRAM_ID. Any other type opens
                // PreviewActivity at DAY_NUMBER 0.
                if (exercise.getExerciseType() == 1) {
                    Intent ci = new Intent(fa, ChallengeActivity.class);
                    Bundle cb = new Bundle();
                    cb.putInt("PROGRAM_ID", exercise.getExerciseId());
                    ci.putExtras(cb);
                    fa.startActivity(ci);
                } else {
                    Intent pi = new Intent(fa, PreviewActivity.class);
                    Bundle pb = new Bundle();
                    pb.putInt("PROGRAM_ID", exercise.getExerciseId());
                    pb.putInt("DAY_NUMBER", 0);
                    pi.putExtras(pb);
                    fa.startActivity(pi);
                }
                break;
            }

            case 4: {
                BadgeListAdapter searchAdapter = (BadgeListAdapter) target;
                // owner must be a SearchHost whose activity is a SearchActivity, so this only
                // works for an adapter built with the search constructor.
                if (searchAdapter.owner == null) return;
                SearchActivity sa = (SearchActivity) ((SearchHost) searchAdapter.owner).activity;
                ExerciseItem searchExercise = (ExerciseItem) data;
                if (searchExercise.getExerciseType() == 1) {
                    Intent ci = new Intent(sa, ChallengeActivity.class);
                    Bundle cb = new Bundle();
                    cb.putInt("PROGRAM_ID", searchExercise.getExerciseId());
                    ci.putExtras(cb);
                    sa.startActivity(ci);
                } else {
                    Intent pi = new Intent(sa, PreviewActivity.class);
                    Bundle pb = new Bundle();
                    pb.putInt("PROGRAM_ID", searchExercise.getExerciseId());
                    pb.putInt("DAY_NUMBER", 0);
                    pi.putExtras(pb);
                    sa.startActivity(pi);
                }
                break;
            }

            case 5: {
                HistoryBinder binder = (HistoryBinder) target;
                // A record opens the preview on its own program and day index, not day 0.
                if (binder.fragment == null) return;
                Intent i = new Intent(binder.fragment.requireContext(), PreviewActivity.class);
                Bundle b = new Bundle();
                b.putInt("PROGRAM_ID", ((WorkoutRecord) data).getProgramId());
                b.putInt("DAY_NUMBER", ((WorkoutRecord) data).getDayIndex());
                i.putExtras(b);
                binder.fragment.startActivity(i);
                break;
            }

            case 6:
                ((AlertDialog) target).dismiss();
                // The result is delivered to the data Activity with request code 1001, which that
                // Activity must match.
                ActivityCompat.requestPermissions((Activity) data,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        1001);
                break;

        }
    }
}
