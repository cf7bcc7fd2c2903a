/*
 * Defers one of two diet screens behind a Composer-and-Integer function. Kind 0 draws the day
 * picker and any other kind draws the diet overview, both from the stored holder and fragment with
 * a fixed change flag of 1.
 */
package app.diet;

import base.Unit;

import app.signin.TaggedHolder;

import mint.woman.female.workout.activity.ui.diet.DietFragment;

import runtime.ComposeUtils;
import runtime.Composer;

public final class DietComposeLambdaThree implements functions.Function2 {
	public final int kind;
	public final TaggedHolder holder;
	public final DietFragment fragment;

	public DietComposeLambdaThree(TaggedHolder taggedHolder, DietFragment dietFragment, int i, int i2) {
		this.kind = i2;
		this.holder = taggedHolder;
		this.fragment = dietFragment;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int kind = this.kind;
		Composer composer = (Composer) obj;
		((Integer) obj2).getClass();
		switch (kind) {
			case 0:
				int changedFlags = ComposeUtils.updateChangedFlags(1);
				DietFragment dietFragment = this.fragment;
				DietScreens.dayPicker(this.holder, dietFragment, composer, changedFlags);
				return Unit.INSTANCE;
			default:
				int changedFlags2 = ComposeUtils.updateChangedFlags(1);
				DietFragment dietFragment2 = this.fragment;
				DietScreens.dietOverview(this.holder, dietFragment2, composer, changedFlags2);
				return Unit.INSTANCE;
		}
	}
}
