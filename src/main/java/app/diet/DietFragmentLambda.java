/*
 * Builds the diet fragment's compose content in two layers. Kind 0 applies the app theme and nests
 * a remembered kind 1 instance as its content, and kind 1 draws the diet scaffold from the
 * fragment's progress.
 */
package app.diet;

import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import mint.woman.female.workout.activity.ui.diet.DietFragment;

import androidx.compose.runtime.Composer;

import app.avatar.ScreenComponents;

public final class DietFragmentLambda implements kotlin.jvm.functions.Function2 {
	public final DietFragment fragment;
	public final int kind;

	public DietFragmentLambda(DietFragment dietFragment, int i) {
		this.kind = i;
		this.fragment = dietFragment;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int kind = this.kind;
		Composer composer = (Composer) obj;
		int changed = ((Integer) obj2).intValue();
		switch (kind) {
			case 0:
				// Skips only when the low two bits equal 2, meaning the inputs are unchanged, and
				// the composer is skipping. Otherwise the body runs.
				if ((changed & 3) != 2 || !composer.getSkipping()) {
					ScreenComponents.appTheme(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1667111183, true, new DietFragmentLambda(this.fragment, 1), composer, 54), composer, 48);
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
			default:
				if ((changed & 3) != 2 || !composer.getSkipping()) {
					DietFragment fragment2 = this.fragment;
					DietScreens.dietScaffold(fragment2.progress, fragment2, composer, 0);
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
		}
	}
}
