/*
 * Inflates the paywall layout and collects its views into final fields for the screen to use. The
 * three plan rows are nested layouts, each wrapped in its own PlanItemBinding. The lookups are
 * plain findViewById calls with no check, so an id that is absent from the layout leaves its field
 * null.
 */
package app.session;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import itembinding.PlanItemBinding;
import mint.woman.female.workout.R;

/** View binding of layout activity_paywall. */
public final class PaywallBinding {
    /**
     * The same view that getRoot returns.
     */
    public final View root;
    public final ImageView ivHero;
    public final ImageView ivClose;
    public final View bottomBar;
    public final PlanItemBinding planSpecial;
    public final PlanItemBinding planTrial;
    public final PlanItemBinding planMonthly;
    public final View btnContinue;
    public final TextView tvCtaTitle;
    public final TextView tvCtaSubtitle;
    public final TextView tvStoreState;
    public final TextView tvBillingNote;
    public final TextView tvRestore;
    public final TextView tvManage;
    public final TextView tvPrivacy;
    public final View timelineCard;
    public final TextView tvTimelineToday;
    public final TextView tvTimelineReminder;
    public final TextView tvTimelineCharge;

    private PaywallBinding(View root) {
        this.root = root;
        ivHero = root.findViewById(R.id.iv_hero);
        ivClose = root.findViewById(R.id.iv_close);
        bottomBar = root.findViewById(R.id.bottom_bar);
        // All three plans share the PlanItemBinding type, but each is bound from the view with its
        // own id, so the rows share a layout but not views.
        planSpecial = PlanItemBinding.bind(root.findViewById(R.id.plan_special));
        planTrial = PlanItemBinding.bind(root.findViewById(R.id.plan_trial));
        planMonthly = PlanItemBinding.bind(root.findViewById(R.id.plan_monthly));
        // Typed as plain View because callers only need clicks and visibility on it.
        btnContinue = root.findViewById(R.id.btn_continue);
        tvCtaTitle = root.findViewById(R.id.tv_cta_title);
        tvCtaSubtitle = root.findViewById(R.id.tv_cta_subtitle);
        tvStoreState = root.findViewById(R.id.tv_store_state);
        tvBillingNote = root.findViewById(R.id.tv_billing_note);
        tvRestore = root.findViewById(R.id.tv_restore);
        tvManage = root.findViewById(R.id.tv_manage);
        tvPrivacy = root.findViewById(R.id.tv_privacy);
        timelineCard = root.findViewById(R.id.timeline_card);
        tvTimelineToday = root.findViewById(R.id.tv_timeline_today);
        tvTimelineReminder = root.findViewById(R.id.tv_timeline_reminder);
        tvTimelineCharge = root.findViewById(R.id.tv_timeline_charge);
    }

    /**
     * Lets the activity pass the inflated tree to setContentView.
     */
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root's layout_ attributes are not
     * applied until the caller adds the view.
     */
    public static PaywallBinding inflate(LayoutInflater inflater) {
        return new PaywallBinding(inflater.inflate(R.layout.activity_paywall, null, false));
    }
}
