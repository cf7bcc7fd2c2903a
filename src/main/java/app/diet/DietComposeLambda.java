/*
 * Wraps a call to a composable, chosen from twelve branches, as a two-argument function taking a
 * Composer and an Integer, so it can be stored and invoked later. The constructors store two
 * objects, an int and a kind. invoke switches on the kind, casts first and second to the types
 * that composable needs, computes a changed-flags value and returns Unit. A kind paired with
 * objects of the wrong types fails with a ClassCastException at invoke time, not at construction.
 */
package app.diet;

import base.Unit;

import com.bumptech.glide.ExploreUiHelpers;

import composable.ComposableLambdaHolder;

import dialog.ComposeDialogs;

import app.home.ui.HomeScreenKt;

import java.util.List;

import layout.Modifier;

import mint.woman.female.workout.activity.ui.diet.DietFragment;
import mint.woman.female.workout.activity.ui.explore.ExploreFragment;
import mint.woman.female.workout.activity.ui.home.HomeFragment;

import app.onboarding.ConstantLambda;
import app.onboarding.OnboardingComponents;

import app.premium.PaywallKt;
import premium.PlanOption;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ProvidedValue;

import app.signin.TaggedHolder;

import weight.WeightComposables;
import app.weight.WeightEditorState;
import app.weight.WeightEntryState;

public final class DietComposeLambda implements functions.Function2 {
	public final int kind;
	public final Object first;
	public final Object second;
	public final int flags;

	/**
	 * Always kind 3: flags holds the weight slider's int argument, first holds the Modifier and
	 * second holds the callback.
	 */
	public DietComposeLambda(int i, int i2, functions.Callback1 callback1, Modifier modifier) {
		this.kind = 3;
		this.flags = i;
		this.first = modifier;
		this.second = callback1;
	}

	/**
	 * Always kind 5. flags holds the plan's list position, and only position 0 is passed on as the
	 * first plan.
	 */
	public DietComposeLambda(PlanOption planOption, int i, functions.Callback1 callback1) {
		this.kind = 5;
		this.first = planOption;
		this.flags = i;
		this.second = callback1;
	}

	/**
	 * Here the kind is the third argument and flags the second. The next constructor instead takes
	 * the kind last.
	 */
	public DietComposeLambda(Object obj, int i, int i2, Object obj2) {
		this.kind = i2;
		this.first = obj;
		this.second = obj2;
		this.flags = i;
	}

	public DietComposeLambda(Object obj, int i, Object obj2, int i2, int i3) {
		this.kind = i3;
		this.first = obj;
		this.flags = i;
		this.second = obj2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.kind) {
			case 0:
				Composer composer = (Composer) obj;
				((Integer) obj2).getClass();
				int changedFlags = ComposeUtils.updateChangedFlags(1);
				DietFragment dietFragment = (DietFragment) this.second;
				DietScreens.dietScaffold((TaggedHolder) this.first, this.flags, dietFragment, composer, changedFlags);
				return Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) obj;
				((Integer) obj2).intValue();
				// Most kinds force the low bit of their stored flags on before updateChangedFlags,
				// so flags 6 becomes 7. Kinds 0, 3, 9 and 10 pass fixed constants instead.
				int changedFlags2 = ComposeUtils.updateChangedFlags(this.flags | 1);
				ExploreUiHelpers.renderProgramRows((List) this.first, (ExploreFragment) this.second, composer2, changedFlags2);
				return Unit.INSTANCE;
			case 2:
				Composer composer3 = (Composer) obj;
				((Integer) obj2).intValue();
				int changedFlags3 = ComposeUtils.updateChangedFlags(this.flags | 1);
				HomeScreenKt.MyWorkoutsButton((HomeFragment) this.first, (Modifier) this.second, composer3, changedFlags3);
				return Unit.INSTANCE;
			case 3:
				Composer composer4 = (Composer) obj;
				((Integer) obj2).getClass();
				int changedFlags4 = ComposeUtils.updateChangedFlags(55);
				Modifier modifier = (Modifier) this.first;
				functions.Callback1 callback1 = (functions.Callback1) this.second;
				OnboardingComponents.WeightSlider(this.flags, changedFlags4, composer4, callback1, modifier);
				return Unit.INSTANCE;
			case 4:
				Composer composer5 = (Composer) obj;
				((Integer) obj2).getClass();
				int changedFlags5 = ComposeUtils.updateChangedFlags(this.flags | 1);
				OnboardingComponents.CaptionBlock((String) this.first, (Modifier) this.second, composer5, changedFlags5);
				return Unit.INSTANCE;
			case 5:
				Composer composer6 = (Composer) obj;
				int intValue = ((Integer) obj2).intValue();
				// Runs the body only when the composer allows it from the incoming bits. Otherwise
				// the group is skipped and nothing is drawn or remembered.
				if (composer6.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
					String str = ((PlanOption) this.first).label;
					boolean isFirst = this.flags == 0;
					functions.Callback1 callback12 = (functions.Callback1) this.second;
					boolean changed = composer6.changed(callback12);
					Object remembered = composer6.rememberedValue();
					// The click action is remembered and rebuilt only when the callback changed or
					// nothing was remembered yet, so recompositions reuse one lambda instance.
					if (changed || remembered == ComposerKt.EMPTY) {
						remembered = new ConstantLambda(callback12, 3);
						composer6.updateRememberedValue(remembered);
					}
					PaywallKt.lifetimePlan(str, (Modifier) null, isFirst, (functions.Action) remembered, composer6, 48);
				} else {
					composer6.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			case 6:
				Composer composer7 = (Composer) obj;
				((Integer) obj2).intValue();
				int changedFlags7 = ComposeUtils.updateChangedFlags(this.flags | 1);
				ComposeUtils.provideLocal((ProvidedValue) this.first, (functions.Function2) this.second, composer7, changedFlags7);
				return Unit.INSTANCE;
			case 7:
				Composer composer8 = (Composer) obj;
				((Integer) obj2).intValue();
				int changedFlags8 = ComposeUtils.updateChangedFlags(this.flags | 1);
				ComposeUtils.provideLocals((ProvidedValue[]) this.first, (functions.Function2) this.second, composer8, changedFlags8);
				return Unit.INSTANCE;
			case 8:
				Composer composer9 = (Composer) obj;
				((Integer) obj2).intValue();
				int changedFlags9 = ComposeUtils.updateChangedFlags(this.flags | 1);
				ComposeDialogs.QuitReasons((functions.Action) this.first, (functions.Callback1) this.second, composer9, changedFlags9);
				return Unit.INSTANCE;
			case 9:
				Composer composer10 = (Composer) obj;
				((Integer) obj2).getClass();
				int changedFlags10 = ComposeUtils.updateChangedFlags(7);
				// flags is passed as the list's int argument here, not used as change flags.
				WeightComposables.weightHistoryList((List) this.first, this.flags, (functions.Callback1) this.second, composer10, changedFlags10);
				return Unit.INSTANCE;
			case 10:
				Composer composer11 = (Composer) obj;
				((Integer) obj2).getClass();
				int changedFlags11 = ComposeUtils.updateChangedFlags(1);
				WeightEditorState weightEditorState = (WeightEditorState) this.second;
				WeightEntryState weightEntryState = (WeightEntryState) this.first;
				// In this kind, flags serves as the entry index for the editor.
				int index = this.flags;
				WeightComposables.weightEditor(weightEntryState, index, weightEditorState, composer11, changedFlags11);
				return Unit.INSTANCE;
			default:
				Composer composer12 = (Composer) obj;
				((Integer) obj2).intValue();
				// Unlike the other kinds, the low bit is set on the result of updateChangedFlags
				// rather than on its input.
				int changedFlags12 = ComposeUtils.updateChangedFlags(this.flags) | 1;
				((ComposableLambdaHolder) this.first).invoke((Object) this.second, composer12, changedFlags12);
				return Unit.INSTANCE;
		}
	}
}
