/*
 * Reacts to a dialog button or item click according to kind: kind 0 marks the activity's current
 * day as done in its diet preferences, and kind 2 records the clicked which value in an
 * AtomicInteger.
 */
package app.diet;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

import mint.woman.female.workout.activity.ui.diet.MealDetailActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final Object target;

	public DialogClickListener(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		switch (this.kind) {
			case 0:
				MealDetailActivity mealDetailActivity = (MealDetailActivity) this.target;
				mealDetailActivity.dietPrefs.setDayDone(mealDetailActivity.day, true);
				return;
			case 2:
				((AtomicInteger) this.target).set(i);
				return;
			// Kinds 1, 3 and 4 (library dialogs nothing in the app builds) are left out: see README.
			default:
				return;
		}
	}
}
