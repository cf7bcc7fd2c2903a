/*
 * Handles taps for several unrelated views through one View.OnClickListener. The constructor
 * stores a target object, an item position and a kind, and onClick casts the target by kind. Kind
 * 0 opens the meal detail screen for a diet day, kind 1 changes the selected language row, kind 2
 * adjusts a replace-exercise dialog, and any other kind starts a pulse on a muscle map.
 */
package app.diet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;

import mint.woman.female.workout.custom.MuscleMapView;

import dialog.ReplaceExerciseDialog;


import language.LanguageAdapter;
import language.LanguageItem;

import mint.woman.female.workout.activity.ui.diet.DietActivity;
import mint.woman.female.workout.activity.ui.diet.MealDetailActivity;

public final class ActionClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;
	public final int position;

	public ActionClickListener(Object target, int position, int kind) {
		this.kind = kind;
		this.target = target;
		this.position = position;
	}

	/**
	 * Always builds kind 1, with the adapter as target.
	 */
	public ActionClickListener(LanguageAdapter languageAdapter, int position, LanguageItem languageItem) {
		this.kind = 1;
		this.target = languageAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		LanguageAdapter languageAdapter;
		int i = this.position;
		Object obj = this.target;
		switch (this.kind) {
			case 0:
				DietAdapter dietAdapter = (DietAdapter) obj;
				dietAdapter.getClass();
				int i2 = DietActivity.DEFAULT_CODE;
				// The adapter's source must be a DietActivity. The DAY extra is one-based, so
				// position 0 sends DAY 1.
				Context activity = (DietActivity) dietAdapter.source;
				activity.getClass();
				Intent intent = new Intent(activity, MealDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("DAY", i + 1);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				return;
			case 1:
				languageAdapter = (LanguageAdapter) obj;
				int selected = languageAdapter.selectedPosition;
				// Tapping the row that is already selected changes nothing. Otherwise the done
				// button is shown and the rows are refreshed to reflect the new selection.
				if (i != selected) {
					languageAdapter.selectedPosition = i;
					((ImageView) languageAdapter.activity.binding.doneButton).setVisibility(View.VISIBLE);
					languageAdapter.refreshItems();
					return;
				}
				return;
			case 2:
				((ReplaceExerciseDialog) obj).adjustValue(i);
				return;
			default:
				ExecutorService executorService = MuscleMapView.executor;
				((MuscleMapView) obj).startPulse(i);
				return;
		}
	}
}
