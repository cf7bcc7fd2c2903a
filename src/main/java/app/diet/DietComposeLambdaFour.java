/*
 * Defers a call to one of seven composables behind a two-argument function of Composer and
 * Integer: the diet action bar, the explore search bar, an activity list or card, an onboarding
 * focus summary, a preview difficulty section or a report period selector. invoke casts the single
 * target to the type its kind needs and uses the Integer only for a null check.
 */
package app.diet;

import activities.ActivityComposables;
import app.history.ActivityHolder;

import base.Unit;

import com.bumptech.glide.ExploreUiHelpers;

import app.onboarding.OnboardViewModel;
import app.onboarding.OnboardingScreens;

import java.util.List;

import mint.woman.female.workout.activity.ui.diet.DietFragment;
import mint.woman.female.workout.activity.ui.explore.ExploreFragment;

import app.preview.screen.PreviewComposables;

import app.report.ReportComposables;

import runtime.ComposeUtils;
import runtime.Composer;

public final class DietComposeLambdaFour implements functions.Function2 {
	public final int kind;
	public final int flags;
	public final Object target;

	/**
	 * The kind is the third int and flags the first.
	 */
	public DietComposeLambdaFour(int i, int i2, int i3, Object obj) {
		this.kind = i3;
		this.flags = i;
		this.target = obj;
	}

	/**
	 * Always kind 2, holding the activity list.
	 */
	public DietComposeLambdaFour(int flags, int i, List list) {
		this.kind = 2;
		this.target = list;
		this.flags = flags;
	}

	public DietComposeLambdaFour(Object obj, int flags, int kind) {
		this.kind = kind;
		this.target = obj;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int kind = this.kind;
		Composer composer = (Composer) obj;
		Integer num = (Integer) obj2;
		switch (kind) {
			case 0:
				num.getClass();
				// Kinds 0, 2, 5 and the default pass a fixed 1 and hand flags to the composable as
				// an ordinary int. Kinds 1, 3 and 4 use flags only as change flags, with the low
				// bit forced on.
				int changedFlags = ComposeUtils.updateChangedFlags(1);
				DietFragment dietFragment = (DietFragment) this.target;
				DietScreens.dietActionBar(this.flags, dietFragment, composer, changedFlags);
				return Unit.INSTANCE;
			case 1:
				num.intValue();
				int changedFlags2 = ComposeUtils.updateChangedFlags(this.flags | 1);
				ExploreUiHelpers.renderSearchBar((ExploreFragment) this.target, composer, changedFlags2);
				return Unit.INSTANCE;
			case 2:
				num.getClass();
				int changedFlags3 = ComposeUtils.updateChangedFlags(1);
				ActivityComposables.activityList((List) this.target, this.flags, composer, changedFlags3);
				return Unit.INSTANCE;
			case 3:
				num.intValue();
				int changedFlags4 = ComposeUtils.updateChangedFlags(this.flags | 1);
				ActivityComposables.activityCard((ActivityHolder) this.target, composer, changedFlags4);
				return Unit.INSTANCE;
			case 4:
				num.intValue();
				int changedFlags5 = ComposeUtils.updateChangedFlags(this.flags | 1);
				OnboardingScreens.FocusSummary((OnboardViewModel) this.target, composer, changedFlags5);
				return Unit.INSTANCE;
			case 5:
				num.getClass();
				int changedFlags6 = ComposeUtils.updateChangedFlags(1);
				PreviewComposables.DifficultySection(this.flags, (functions.Action) this.target, composer, changedFlags6);
				return Unit.INSTANCE;
			// Any kind above 5 lands here and needs a Callback1 target.
			default:
				num.getClass();
				int changedFlags7 = ComposeUtils.updateChangedFlags(1);
				ReportComposables.PeriodSelector(this.flags, (functions.Callback1) this.target, composer, changedFlags7);
				return Unit.INSTANCE;
		}
	}
}
