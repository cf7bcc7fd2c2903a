package app.diet;

import ads.AdUtils;
import ads.ConfirmAction;
import ads.DebugMenu;

import adsinternal.AdsRuntime;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

import mint.woman.female.workout.activity.ui.diet.MealDetailActivity;

import preference.ListPreferenceDialog;

/**
 * kind fixes what target is cast to: 0 MealDetailActivity, 1 ListPreferenceDialog, 2
 * AtomicInteger, 3 ConfirmAction, else Context.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final Object target;

	public DialogClickListener(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	/**
	 * debugMenu is not kept; this always builds kind 4.
	 */
	public DialogClickListener(DebugMenu debugMenu, Context context) {
		this.kind = 4;
		this.target = context;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		switch (this.kind) {
			case 0:
				MealDetailActivity mealDetailActivity = (MealDetailActivity) this.target;
				// Marks the day done whichever button was pressed.
				mealDetailActivity.dietPrefs.setDayDone(mealDetailActivity.day, true);
				return;
			case 1:
				ListPreferenceDialog preferenceDialog = (ListPreferenceDialog) this.target;
				preferenceDialog.clickedEntryIndex = i;
				// -1 is DialogInterface.BUTTON_POSITIVE, so picking an entry counts as confirming
				// before the dialog closes.
				preferenceDialog.whichButtonClicked = -1;
				dialogInterface.dismiss();
				return;
			case 2:
				((AtomicInteger) this.target).set(i);
				return;
			case 3:
				((ConfirmAction) this.target).run();
				return;
			default:
				AdUtils utils = AdsRuntime.instance.utils;
				AdUtils.launchUri((Context) this.target, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
				return;
		}
	}
}
