/*
 * Supplies three no-argument actions for FinishedActivity, chosen by mode: read a stored
 * difficulty value, show the weight entry sheet, or open ReminderActivity.
 */
package app.audio;

import android.content.Intent;

import dialog.WeightEntrySheet;
import mint.woman.female.workout.activity.ui.reminder.ReminderActivity;
import mint.woman.female.workout.activity.ui.workout.FinishedActivity;

public final class FinishedAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final FinishedActivity activity;

    public FinishedAction(FinishedActivity p0, int p1) {
        this.mode = p1;
        this.activity = p0;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // With no workout the id falls back to 0, so the key read is "0". An exercise id
                // of 7 reads key "7" from the difficulty_pref preferences, and 100 comes back when
                // that key was never saved.
                int id = this.activity.workout != null ? this.activity.workout.getExerciseId() : 0;
                // Mode 0 returns a boxed Integer while the other modes return Unit, so each caller
                // has to know which mode it invokes.
                return this.activity.getSharedPreferences("difficulty_pref", 0).getInt(String.valueOf(id), 100);
            }
            case 1: {
                int i = FinishedActivity.DEFAULT_FLAGS;
                new WeightEntrySheet().show(this.activity.getSupportFragmentManager(), "enter_weight");
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int i = FinishedActivity.DEFAULT_FLAGS;
                this.activity.startActivity(new Intent(this.activity, ReminderActivity.class));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
