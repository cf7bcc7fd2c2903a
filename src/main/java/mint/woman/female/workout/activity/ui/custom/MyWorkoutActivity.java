/*
 * Shows the user's saved custom workouts in a one-column list, with a banner ad and a button that
 * opens a dialog for creating a new workout. onCreate checks that the layout's required views
 * exist, builds the binding and then calls loadWorkouts, which copies the stored workouts into a
 * fresh GoalAdapter and wires up the list and the add button. openCustomWorkout sets needsReload
 * before it starts CustomMyWorkoutActivity, so onResume rebuilds the list once when the user comes
 * back. attachBaseContext applies the stored language before the activity's resources are used.
 */
package mint.woman.female.workout.activity.ui.custom;

import app.ui.AdLoadListener;

import prefs.PreferenceStore;

import lists.ListHelper;

import app.brinerex.ui.GoalAdapter;


import binding.MyWorkoutBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Locale;

import app.exercise.ExerciseItem;

import base.ExerciseReplaceListener;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;


import app.signin.WorkoutRepository;
import app.signin.WorkoutUtils;

import androidx.appcompat.app.AlertDialog;

import app.click.ActionClickListener;

import app.ui.DialogConfirmListener;

import reminder.ReminderRepository;

import androidx.viewbinding.ViewBindings;

@SuppressLint("NonConstantResourceId")
public class MyWorkoutActivity extends ExerciseReplaceListener {
    /**
     * Holds the root layout, ad view, add button and workout list found in onCreate. loadWorkouts
     * reads it, so it must be set before that call.
     */
    public MyWorkoutBinding binding;
    /**
     * Gives the ad consent checks in onCreate.
     */
    public PreferenceStore adConsent;

    public WorkoutRepository repository;

    public GoalAdapter workoutAdapter; //adapter for the my workout.

    public ListHelper listHelper;

    /**
     * Only openCustomWorkout sets this flag. It stays false on first start, so onResume does not
     * repeat the load that onCreate already did.
     */
    public boolean needsReload = false;

    @Override
    public void onResume() {
        super.onResume();

        // Reload workouts when screen is shown again
        if (needsReload) {
            // The flag is cleared before loading, so one return from the custom screen causes
            // exactly one reload.
            needsReload = false;
            loadWorkouts();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_my_workout, null, false);
        // id of the first required view that is missing from the layout
        int missingId = R.id.adView;
        // Each check stores the next view's id in missingId before looking it up. If adView is
        // found but fb_add is not, the exception below names fb_add.
        AdView adView = (AdView) ViewBindings.findChildViewById(root, R.id.adView);
        if (adView != null) {
            missingId = R.id.fb_add;
            FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.fb_add);
            if (addButton != null) {
                missingId = R.id.rc_my_workout;
                RecyclerView workoutList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rc_my_workout);
                if (workoutList != null) {
                    RelativeLayout layout = (RelativeLayout) root;
                    binding = new MyWorkoutBinding(layout, adView, addButton, workoutList, 18);
                    setContentView(layout);
                    adConsent = new PreferenceStore(this);
                    listHelper = new ListHelper(1);
                    repository = FitnessApplication.instance.repository;


                    // The ad is requested only when both isConsentRequired and canRequestAds
                    // return true. Otherwise the ad view is left without a request.
                    if (adConsent.isConsentRequired() && adConsent.canRequestAds()){
                        AdRequest adRequest = new AdRequest.Builder().build();
                        ((AdView) binding.adView).loadAd(adRequest);
                        ((AdView) binding.adView).setAdListener(new AdLoadListener(this, 1));
                    }
                    // This call comes after the binding is built, because loadWorkouts reads the
                    // ad view, list and button from it.
                    loadWorkouts();
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the full resource name of
        // the first missing view.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's Up arrow behaves the same as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only uiMode is kept from the incoming override. Every other setting, including the
        // locale, is copied from the base context that attachBaseContext installed.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Only a stored value longer than two characters is cut to its first two, so "en_US"
        // becomes "en". An empty value uses the device language.
        String language = PreferenceStore.getPreferences(newBase).getString("ST_LANGUAGE", "");
        if (language.isEmpty()) {
            language = Locale.getDefault().getLanguage();
        } else if (language.length() > 2) {
            language = language.substring(0, 2);
        }
        // The context returned by WorkoutUtils.setLocale, not newBase, becomes the base context,
        // and applyOverrideConfiguration later copies its configuration.
        Context context = WorkoutUtils.setLocale(newBase, language);
        super.attachBaseContext(context);
    }

    /**
     * show a dialog in order to add a new workout.
     */
    @SuppressLint("InflateParams")
    public void showAlertAdd(View view){

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        View viewInflated = LayoutInflater.from(this).inflate(R.layout.dialog_create_my_workout, null);
        final NumberPicker numberPicker = viewInflated.findViewById(R.id.npk_reps_number);
        // The picker saves its own state but is left out when its parent saves its view hierarchy.
        numberPicker.setSaveFromParentEnabled(false);
        numberPicker.setSaveEnabled(true);

        // The picker offers 1 to 60 and starts at 28. With wrapping on, scrolling past 60 returns
        // to 1.
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(60);
        numberPicker.setValue(28);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setWrapSelectorWheel(true);

        final EditText edtNewName = viewInflated.findViewById(R.id.edt_my_workout_name);

        alertBuilder.setView(viewInflated);
        // The listener is given the picker and the name field, so it reads both values only when
        // OK is pressed.
        alertBuilder.setPositiveButton(getString(R.string.OK),new DialogConfirmListener(this, numberPicker, edtNewName, 0));
        // Cancel has no listener, so it only closes the dialog.
        alertBuilder.setNegativeButton(getString(R.string.txt_cancel),null);
        alertBuilder.show();
    }

    /**
     * Load the saved workouts and add them to the adapter.
     *
     */
    @SuppressLint("NotifyDataSetChanged")
    public void loadWorkouts(){
        ReminderRepository adManager = FitnessApplication.instance.reminderRepository;

        // Each call creates a new adapter and attaches it to the list, replacing the previous
        // adapter instead of updating it.
        workoutAdapter = new GoalAdapter(1);
        workoutAdapter.goals = new ArrayList<>();

        ArrayList exerciseDetails;
        // The stored workouts are read while holding the WorkoutUtils class lock and copied into a
        // new list, so the adapter never shares the list that WorkoutUtils returns.
        synchronized (WorkoutUtils.class){
            exerciseDetails = new ArrayList<>(WorkoutUtils.loadWorkouts(this));
        }

        workoutAdapter.goals.clear();
        workoutAdapter.goals.addAll(exerciseDetails);
        workoutAdapter.notifyDataSetChanged();

        // The banner is hidden when there are no workouts and shown when there is at least one,
        // even if no ad was requested.
        if (exerciseDetails.isEmpty()){
            ((AdView) binding.adView).setVisibility(View.GONE);
        }
        else ((AdView) binding.adView).setVisibility(View.VISIBLE);

        workoutAdapter.payload = this;
        ((RecyclerView) binding.workoutList).setLayoutManager(new GridLayoutManager(this, 1));
        ((RecyclerView) binding.workoutList).setAdapter(workoutAdapter);

        ((FloatingActionButton) binding.addButton).setOnClickListener(new ActionClickListener(this, 3));
    }

    /**
     * Opens the editor for one workout and passes the item's exercise id as the CUSTOM_ID extra.
     */
    public void openCustomWorkout(ExerciseItem exerciseItem){

        // The flag is set before the new screen starts, so any change made there appears when
        // onResume runs on return.
        needsReload = true;
        Intent intent = new Intent(this, CustomMyWorkoutActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("CUSTOM_ID", exerciseItem.getExerciseId());
        intent.putExtras(extras);
        startActivity(intent);
    }
}
