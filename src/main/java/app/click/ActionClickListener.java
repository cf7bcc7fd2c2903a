package app.click;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.signin.WorkoutUtils;
import language.LanguageAdapter;
import mint.woman.female.workout.activity.ui.boarding.BoardingActivity;
import mint.woman.female.workout.activity.ui.diet.DietActivity;
import mint.woman.female.workout.activity.ui.diet.ShoppingListActivity;
import mint.woman.female.workout.activity.ui.language.LanguageActivity;
import mint.woman.female.workout.activity.ui.onboarding.onboard.OnboardFlowActivity;
import mint.woman.female.workout.activity.ui.preview.ReplaceActivity;
import mint.woman.female.workout.activity.ui.reminder.ReminderFragment;
import prefs.PreferenceStore;
import reminder.ReminderClickListener;

/**
 * One click handler for many screens; kind decides what target is cast to and what the click does.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 9: {
                // Language Done: the picked language is stored and applied, then the intro follows. With no
                // row picked (the button shows before a pick only when remote config asks), the device
                // language stays.
                LanguageActivity activity = (LanguageActivity) target;
                LanguageAdapter adapter = activity.adapter;
                if (adapter.selectedPosition != -1) {
                    String code = adapter.items.get(adapter.selectedPosition).code;
                    PreferenceStore.getPreferences(activity).edit().putString("ST_LANGUAGE", code).apply();
                    WorkoutUtils.setLocale(activity, code.substring(0, 2));
                }
                activity.startActivity(new Intent(activity, BoardingActivity.class));
                activity.finish();
                return;
            }
            case 2: {
                // Boarding Next: the next intro page, and after the last one the onboarding flow.
                BoardingActivity activity = (BoardingActivity) target;
                ViewPager pager = (ViewPager) activity.binding.pager;
                activity.currentPage = pager.getCurrentItem() + 1;
                if (activity.currentPage < activity.titleIds.length) {
                    pager.setCurrentItem(activity.currentPage);
                    return;
                }
                // After the last page, the onboarding flow takes over from the intro.
                activity.startActivity(new Intent(activity, OnboardFlowActivity.class));
                activity.finish();
                return;
            }
            case 4: {
                // DietActivity's shopping-list button.
                DietActivity activity = (DietActivity) target;
                activity.startActivity(new Intent(activity, ShoppingListActivity.class));
                return;
            }
            case 5:
                // A toolbar's back arrow (FilterProgramActivity): the screen closes.
                ((android.app.Activity) target).finish();
                return;
            case 11: {
                // ReminderFragment's add button: a new reminder, its time first, then its weekdays.
                ReminderFragment fragment = (ReminderFragment) target;
                new ReminderClickListener(fragment.adapter, null, 0).onClick(view);
                return;
            }
            case 10: {
                // ReplaceActivity's Replace button: the picked row (if any) goes back with its starting time.
                ReplaceActivity activity = (ReplaceActivity) target;
                int position = activity.adapter != null ? activity.adapter.selectedPosition : -1;
                if (position < 0) return;
                model.ExerciseRow row = activity.adapter.items.get(position);
                app.exercise.ExerciseAction exercise = (app.exercise.ExerciseAction) activity.exerciseMap.get(row.id);
                activity.onValuesPicked(row.id, row.time, exercise != null ? exercise.getUnit() : "");
                return;
            }
            default:
                return;
        }
    }
}
