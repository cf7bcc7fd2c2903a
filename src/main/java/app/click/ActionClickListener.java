package app.click;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.signin.FocusAreaBinding;
import app.signin.WorkoutUtils;
import language.LanguageAdapter;
import mint.woman.female.workout.activity.ui.boarding.BoardingActivity;
import mint.woman.female.workout.activity.ui.diet.DietActivity;
import mint.woman.female.workout.activity.ui.diet.ShoppingListActivity;
import mint.woman.female.workout.activity.ui.firstsetup.FirstSetupActivity;
import mint.woman.female.workout.activity.ui.language.LanguageActivity;
import mint.woman.female.workout.activity.ui.onboarding.onboard.OnboardFlowActivity;
import mint.woman.female.workout.activity.ui.preview.ReplaceActivity;
import mint.woman.female.workout.activity.ui.reminder.ReminderFragment;
import onboarding.FocusAreaFragment;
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
            case 6: {
                // FirstSetupActivity's Next: the next setup page; after the last one (the reminder time) the
                // reminder asks for the notification permission where Android needs it, then the setup ends
                // (FirstSetupActivity.onRequestPermissionsResult finishes it whatever the answer).
                FirstSetupActivity activity = (FirstSetupActivity) target;
                if (activity.getCurrentPage() < activity.pagerAdapter.getCount() - 1) {
                    activity.setCurrentPage(activity.getCurrentPage() + 1);
                    ((ViewPager) activity.binding.vpSetup).setCurrentItem(activity.getCurrentPage());
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.POST_NOTIFICATIONS}, 1111);
                    return;
                }
                activity.finishSetup();
                return;
            }
            case 7: {
                // FocusAreaFragment: an area's choose button makes it the focus area (stored; it shows chosen,
                // the others not); the chosen area's button unchooses it.
                FocusAreaFragment fragment = (FocusAreaFragment) target;
                FocusAreaBinding b = fragment.binding;
                View[] choose = {b.btnChooseFullBody, b.btnChooseAbs, b.btnChooseThigh, b.btnChooseButt, b.btnChooseArm};
                View[] unchoose = {b.btnUnchooseFullBody, b.btnUnchooseAbs, b.btnUnchooseThigh, b.btnUnchooseButt, b.btnUnchooseArm};
                String[] areas = {"body", "abs", "thigh", "butt", "arm"};
                for (int i = 0; i < areas.length; i++) {
                    boolean chosen = view == choose[i];
                    if (chosen) fragment.prefs.setFocusArea(areas[i]);
                    choose[i].setVisibility(chosen ? View.GONE : View.VISIBLE);
                    unchoose[i].setVisibility(chosen ? View.VISIBLE : View.GONE);
                }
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
            case 3:
                // MyWorkoutActivity's add button: the create dialog.
                ((mint.woman.female.workout.activity.ui.custom.MyWorkoutActivity) target).showAlertAdd(view);
                return;
            case 13:
                // The workout player's back arrow: as the back key (the quit dialog).
                ((androidx.activity.ComponentActivity) target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 22: {
                // RepsPickerDialog's OK hands the picked count to the editor; OK and Cancel both close it.
                dialog.RepsPickerDialog picker = (dialog.RepsPickerDialog) target;
                if (view.getId() == mint.woman.female.workout.R.id.btn_ok && picker.listener != null) {
                    picker.listener.onExerciseSelected(picker.action);
                }
                picker.dismiss();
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
            case 20: {
                // The settings' backup row, signed in: a tap on its title opens the logout sheet.
                mint.woman.female.workout.custom.CustomPreference preference = (mint.woman.female.workout.custom.CustomPreference) target;
                if (preference.accountListener != null) preference.accountListener.fragment.showLogoutDialog();
                return;
            }
            default:
                return;
        }
    }
}
