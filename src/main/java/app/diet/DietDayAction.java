/*
 * A no-argument action that opens the meal detail for a stored position on the diet fragment.
 */
package app.diet;

import kotlin.Unit;

import mint.woman.female.workout.activity.ui.diet.DietFragment;

public final class DietDayAction implements kotlin.jvm.functions.Function0 {
	public final int kind;
	public final DietFragment fragment;
	public final int position;

	public DietDayAction(DietFragment dietFragment, int position, int kind) {
		this.kind = kind;
		this.fragment = dietFragment;
		this.position = position;
	}

	@Override
	public final Object invoke() {
		// Cases 0 and 1 fall through to default, so every kind performs the same call.
		switch (this.kind) {
			case 0:
			case 1:
			default:
				this.fragment.openMealDetail(this.position);
				return Unit.INSTANCE;
		}
	}
}
