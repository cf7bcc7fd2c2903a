/*
 * Shows a rest day of a program; its finish button records that day as completed, then goes back.
 * onCreate takes the plan from PLAN or PROGRAM_ID and the zero-based DAY_NUMBER from the extras
 * that ProgramActivity passes along. Back presses go through an ActionDispatcher registered on the
 * back-pressed dispatcher, and a banner ad is requested only when both ad flags are on.
 */
package mint.woman.female.workout.activity.ui.workout;

import app.ui.AdLoadListener;

import prefs.PreferenceStore;

import app.premium.ActionDispatcher;


import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.util.Locale;

import app.exercise.ExerciseItem;

import base.ExerciseReplaceListener;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;

import com.google.android.gms.ads.AdRequest;

import app.signin.WorkoutUtils;

public class RestTimeActivity extends ExerciseReplaceListener
        implements View.OnClickListener {
    public AdView adView;

    public ExerciseItem plan;
    public int dayNumber;
    public PreferenceStore prefs;

    public final ActionDispatcher backCallback = new ActionDispatcher(this, 6);

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration
                    .setTo(
                            getBaseContext().getResources().getConfiguration()
                    );
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Same language rule as in ProgramActivity: ST_LANGUAGE cut to two letters, or the device
        // language when empty.
        String lang = PreferenceStore.getPreferences(newBase).getString("ST_LANGUAGE", "");
        if (lang.isEmpty())
            lang = Locale.getDefault().getLanguage();
        else
            lang = lang.substring(0, 2);

        super.attachBaseContext(
                WorkoutUtils.updateLocale(newBase, lang)
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with this activity as the lifecycle owner, so the callback is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        setContentView(R.layout.activity_rest_time);
        prefs = new PreferenceStore(this);
        Bundle extras = getIntent().getExtras();
        plan = extras.getParcelable("PLAN");
        // ProgramActivity passes on its own extras, which carry PROGRAM_ID when it was opened without PLAN.
        if (plan == null) plan = FitnessApplication.instance.findItem(extras.getInt("PROGRAM_ID"));
        dayNumber = extras.getInt("DAY_NUMBER");
        findViewById(R.id.btn_finish).setOnClickListener(this);

        adView = findViewById(R.id.adView);
        this.adView.setVisibility(View.GONE);

        if (prefs.isAdsEnabled() && prefs.isBannerEnabled()) {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest request = requestBuilder.build();

            this.adView.loadAd(request);


            adView.setAdListener(new AdLoadListener(this, 8));
        }
        if (prefs.isAdsEnabled()) {
            prefs.isBannerEnabled();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_finish) {
            return;
        }

        // Progress only moves forward. Finishing index 4 with 4 stored saves 5, while replaying an
        // earlier day with 7 stored leaves 7. The key is the plan's exercise id, which
        // ProgramActivity reads when it reloads.
        if (dayNumber + 1 > prefs.getCompletedDays(plan.getExerciseId())) {
            prefs.setCompletedDays(plan.getExerciseId(), dayNumber + 1);
        }
        onBackPressed();

    }

}
