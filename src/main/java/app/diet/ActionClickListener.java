package app.diet;

import android.view.View;
import android.widget.ImageView;

import dialog.ReplaceExerciseDialog;


import language.LanguageAdapter;
import language.LanguageItem;


/**
 * One click handler for four screens; kind decides what target is cast to and how position is
 * used.
 */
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
	 * languageItem is not kept; this always builds kind 1.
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
			case 1:
				languageAdapter = (LanguageAdapter) obj;
				int selected = languageAdapter.selectedPosition;
				// Tapping the row that is already selected changes nothing.
				if (i != selected) {
					languageAdapter.selectedPosition = i;
					((ImageView) languageAdapter.activity.binding.doneButton).setVisibility(0);
					languageAdapter.refreshItems();
					return;
				}
				return;
			case 2:
				((ReplaceExerciseDialog) obj).adjustValue(i);
				return;
			// Kinds 0 and the rest are held until their screens compile (see /tmp/gen/held).
			default:
				return;
		}
	}
}
