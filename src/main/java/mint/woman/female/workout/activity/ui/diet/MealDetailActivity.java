/*
 * Shows the meals for one diet day, passed in as the "DAY" extra, and lets the user switch between
 * the standard and vegetarian options. onCreate loads the plans from WorkoutRepository, gives
 * entry day - 1 to a DietAdapter, and sets the radio buttons from the STANDARD_DIET preference.
 * onCheckedChanged writes the choice back to that preference, loads the plans again and refreshes
 * the adapter. The ad view starts hidden, and an ad is requested only when both consent checks
 * pass.
 */
package mint.woman.female.workout.activity.ui.diet;

import messaging.InsetsListener;

import reminder.DoneClickListener;

import app.ui.AdLoadListener;

import androidx.core.view.ViewCompat;

import prefs.PreferenceStore;


import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import androidx.activity.EdgeToEdge;

import java.util.ArrayList;
import java.util.Locale;

import base.ExerciseReplaceListener;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;

import com.google.android.gms.ads.AdRequest;


import app.signin.MealChangeListener;
import app.signin.WorkoutRepository;
import app.signin.WorkoutUtils;

import app.diet.DietAdapter;

import app.exercise.Meal;

public class MealDetailActivity extends ExerciseReplaceListener implements CompoundButton.OnCheckedChangeListener, MealChangeListener {

    public RecyclerView mealList;

    public RadioButton standardButton;

    public RadioButton vegetarianButton;

    public DietAdapter mealAdapter;

    /**
     * The day number starts at 1 and appears in the title. Day 1 reads entry 0 of meals.
     */
    public int day;

    /**
     * Replaced with a new list from the repository each time the standard button changes.
     */
    public ArrayList meals;

    public WorkoutRepository repository;

    public PreferenceStore dietPrefs;

    public ImageView doneIcon;

    public AdView adView;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_meal_detail);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras. A missing DAY key reads as 0, which would make
        // the lookup below use index -1.
        day = extras.getInt("DAY");

        repository = FitnessApplication.instance.repository;
        meals = repository.loadDietPlans();

        setTitle(getString(R.string.txt_day) + " " + day);

        mealList = findViewById(R.id.rc_meals);
        doneIcon = findViewById(R.id.img_meal_done);
        standardButton = findViewById(R.id.rb_standard);
        vegetarianButton = findViewById(R.id.rb_vegetarian);

        dietPrefs = new PreferenceStore(this);
        // Defaults to true, so the standard option is selected until a false value has been
        // stored.
        boolean standardMeal = dietPrefs.preferences.getBoolean("STANDARD_DIET", true);
        if (standardMeal){
            standardButton.setChecked(true);
            vegetarianButton.setChecked(false);
        }
        else {
            standardButton.setChecked(false);
            vegetarianButton.setChecked(true);
        }

        // For example, day 5 reads meals entry 4.
        Meal meal = (Meal) meals.get(day - 1);
        mealAdapter = new DietAdapter();
        mealAdapter.source = meal;
        mealList.setLayoutManager(new GridLayoutManager(this, 1));
        mealList.setAdapter(mealAdapter);

        doneIcon.setOnClickListener(new DoneClickListener(this, 1));

        // The listeners are attached after the buttons are set from preferences, so those initial
        // setChecked calls do not write the preference or reload the plans.
        standardButton.setOnCheckedChangeListener(this);
        vegetarianButton.setOnCheckedChangeListener(this);

        View view = findViewById(R.id.main);
        InsetsListener mInsetsListener = new InsetsListener(12);
        // With edge-to-edge enabled at the start of onCreate, the insets listener on the main view
        // handles the system bar areas.
        ViewCompat.setOnApplyWindowInsetsListener(view, mInsetsListener);

        adView = findViewById(R.id.adView);
        // The ad stays hidden here. Any showing after loading is left to AdLoadListener.
        adView.setVisibility(View.GONE);

        if (dietPrefs.isConsentRequired() && dietPrefs.canRequestAds()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdLoadListener(this, 3));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        String language = PreferenceStore.getPreferences(newBase).getString("ST_LANGUAGE", "");
        if (language.isEmpty()) {
            language = Locale.getDefault().getLanguage();
        } else {
            language = language.substring(0, 2);
        }
        Context context = WorkoutUtils.setLocale(newBase, language);
        super.attachBaseContext(context);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the standard button's events are acted on. A change in either direction records the
        // choice, checked as true and unchecked as false.
        if (buttonView.getId() == R.id.rb_standard) {
            if (isChecked){
                SharedPreferences.Editor editor = dietPrefs.editor;
                editor.putBoolean("STANDARD_DIET", true);
                // apply updates the in-memory preferences at once, before the reload below, and
                // writes to disk later.
                editor.apply();
            }
            else {
                SharedPreferences.Editor editor = dietPrefs.editor;
                editor.putBoolean("STANDARD_DIET", false);
                editor.apply();
            }
            // The plans are read again and the same day's entry is handed to the existing adapter
            // before it redraws.
            meals = repository.loadDietPlans();
            mealAdapter.source = (Meal) meals.get(day - 1);
            mealAdapter.notifyDataSetChanged();
        }
    }
}
