/*
 * Displays one workout program as a list of days, with banner images, a progress bar and a button
 * that opens the next unfinished day. onCreate looks up every required view, builds the binding,
 * then calls loadProgram, which resolves the program from the intent extras and fills the views.
 * The ad check comes after loadProgram because that call creates prefs. openDay sends the
 * activity's own extras plus DAY_NUMBER to RestTimeActivity or PreviewActivity and sets
 * needsReload, so onResume re-runs loadProgram and picks up progress saved in the meantime.
 */
package mint.woman.female.workout.activity.ui.workout;

import androidx.appcompat.app.AlertDialog;

import app.ui.AdLoadListener;

import app.diet.DietDialogClickListener;

import prefs.PreferenceStore;
import store.WorkerWrapperHolder;

import layouts.MuscleDemoBinding;


import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.DayAdapter;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Locale;

import app.exercise.ActionPlan;
import app.exercise.ExerciseItem;

import base.ExerciseReplaceListener;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.custom.CustomMyWorkoutActivity;
import mint.woman.female.workout.activity.ui.preview.PreviewActivity;
import mint.woman.female.workout.custom.ExpandableTextView;

import com.google.android.gms.ads.AdRequest;

import app.signin.WorkoutUtils;

import androidx.viewbinding.ViewBindings;

/**
 * The fields are filled by loadProgram; the reset dialog, the edit action and openDay assume a
 * plan was loaded.
 */
public class ProgramActivity extends ExerciseReplaceListener {
    /**
     * Holds the views found in onCreate; content is a WorkerWrapperHolder whose first element is
     * the day RecyclerView and whose second is the description text.
     */
    public MuscleDemoBinding binding;

    public ExerciseItem plan;
    public PreferenceStore prefs;
    public int dayCount;
    /**
     * Days finished so far, read from prefs by exercise id. It is also the zero-based index of the
     * next day: 5 completed means index 5, shown to the user as day 6.
     */
    public int completedDays;

    /**
     * The launching intent's extras, extended in place with DAY_NUMBER whenever a day opens, so
     * the child screens also receive PLAN or PROGRAM_ID.
     */
    public Bundle extras;
    public boolean needsReload = false;

    public ArrayList days;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_program, null, false);
        // View and id reported when a required view is missing
        View missingParent = root;
        // Each step records its id before the lookup, so when a lookup returns null the exception
        // at the end names that view; for example, a layout without btn_goto fails with btn_goto's
        // resource name.
        int missingId = R.id.adView;
        AdView adView = (AdView) ViewBindings.findChildViewById(root, R.id.adView);
        if (adView != null) {
            missingId = R.id.app_bar;
            if ((AppBarLayout) ViewBindings.findChildViewById(root, R.id.app_bar) != null) {
                missingId = R.id.bottom_program;
                if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.bottom_program) != null) {
                    missingId = R.id.btn_goto;
                    Button gotoButton = (Button) ViewBindings.findChildViewById(root, R.id.btn_goto);
                    if (gotoButton != null) {
                        missingId = R.id.content_program;
                        View content = ViewBindings.findChildViewById(root, R.id.content_program);
                        if (content != null) {
                            // rc_program and txt_program_description are searched inside
                            // content_program, so the parent switches to content for those two
                            // lookups and back to root afterwards.
                            missingParent = content;
                            missingId = R.id.rc_program;
                            RecyclerView programList = (RecyclerView) ViewBindings.findChildViewById(content, R.id.rc_program);
                            if (programList != null) {
                                missingId = R.id.txt_program_description;
                                ExpandableTextView description = (ExpandableTextView) ViewBindings.findChildViewById(content,
                                        R.id.txt_program_description);
                                if (description != null) {
                                    NestedScrollView contentRoot = (NestedScrollView) content;
                                    // loadProgram reads the list back as first and the description
                                    // as second.
                                    WorkerWrapperHolder contentHolder = new WorkerWrapperHolder(15, programList, description);
                                    missingParent = root;
                                    missingId = R.id.image_workout;
                                    ImageView workoutImage = (ImageView) ViewBindings.findChildViewById(root, R.id.image_workout);
                                    if (workoutImage != null) {
                                        missingId = R.id.img_banner;
                                        ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(root, R.id.img_banner);
                                        if (bannerImage != null) {
                                            missingId = R.id.progressBar;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressBar);
                                            if (progressBar != null) {
                                                missingId = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                                                if (toolbar != null) {
                                                    missingId = R.id.toolbar_layout;
                                                    if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(root,
                                                            R.id.toolbar_layout) != null) {
                                                        missingId = R.id.tv_program_name;
                                                        TextView nameText = (TextView) ViewBindings.findChildViewById(root,
                                                                R.id.tv_program_name);
                                                        if (nameText != null) {
                                                            missingId = R.id.tv_program_progress;
                                                            TextView progressText = (TextView) ViewBindings.findChildViewById(root,
                                                                    R.id.tv_program_progress);
                                                            if (progressText != null) {
                                                                RelativeLayout layout = (RelativeLayout) root;
                                                                MuscleDemoBinding programBinding = new MuscleDemoBinding();
                                                                programBinding.adView = adView;
                                                                programBinding.gotoButton = gotoButton;
                                                                programBinding.content = contentHolder;
                                                                programBinding.workoutImage = workoutImage;
                                                                programBinding.bannerImage = bannerImage;
                                                                programBinding.progressBar = progressBar;
                                                                programBinding.toolbar = toolbar;
                                                                programBinding.nameText = nameText;
                                                                programBinding.progressText = progressText;
                                                                binding = programBinding;
                                                                setContentView(layout);
                                                                setSupportActionBar((Toolbar) binding.toolbar);
                                                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                                // Runs after binding is assigned, because
                                                                // loadProgram writes into the bound views.
                                                                loadProgram();

                                                                ((AdView) this.binding.adView).setVisibility(View.GONE);

                                                                // Depends on loadProgram having created prefs. The
                                                                // banner starts hidden and is requested only when
                                                                // both the ads and banner flags are on.
                                                                if (prefs.isAdsEnabled() && prefs.isBannerEnabled()) {
                                                                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                                                                    AdRequest request = requestBuilder.build();
                                                                    ((AdView) this.binding.adView).loadAd(request);

                                                                    ((AdView) this.binding.adView).setAdListener(new AdLoadListener(this, 7));
                                                                }
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingParent.getResources().getResourceName(missingId)));
    }

    /**
     * loads current program details.
     */
    public final void loadProgram() {
        // Any failure while reading the plan, repository or views is only printed, and the screen
        // stays as far as it got.
        try {
            // Recreated on every call, including reloads from onResume.
            prefs = new PreferenceStore(this);
            extras = getIntent().getExtras();
            if (extras != null) {
                // A parcelled PLAN takes precedence; PROGRAM_ID is consulted only when PLAN is
                // absent.
                plan = extras.getParcelable("PLAN");
                if (plan == null && extras.containsKey("PROGRAM_ID")) {
                    plan = FitnessApplication.instance
                            .findItem(
                                    extras.getInt("PROGRAM_ID")
                            );
                }
            }

            // Without a plan the activity finishes, but onCreate still continues after this method
            // returns.
            if (plan == null)
                finish();
            else {
                // One entry per program day; its size drives the progress bar maximum and the
                // days-left text.
                days = FitnessApplication.instance
                        .repository
                        .loadWorkouts(plan.getDiscover(), plan.getVersion(), plan.getPlan());
                dayCount = days.size();
                // Same key that RestTimeActivity writes when a day is finished.
                completedDays = prefs.getCompletedDays(plan.getExerciseId());
                setTitle(getString(R.string.txt_challenge_7x4));
                ((TextView) binding.nameText)
                        .setText(
                                plan.getExerciseName().toUpperCase()
                        );

                ((ExpandableTextView) ((WorkerWrapperHolder) binding.content).second).setVisibility(View.GONE);
                // Rebuilt on each reload so that the adapter receives the fresh completed count
                // along with a reference to this activity.
                DayAdapter dayAdapter = new DayAdapter();
                dayAdapter.dayStatusRes = new int[]{
                        R.drawable.ic_medal_1,
                        R.drawable.ic_medal_2,
                        R.drawable.ic_tea_cup};
                dayAdapter.dayList = days;
                dayAdapter.programActivity = this;
                dayAdapter.completedCount = completedDays;
                ((RecyclerView) ((WorkerWrapperHolder) binding.content).first)
                        .setLayoutManager(new LinearLayoutManager(this));
                ((RecyclerView) ((WorkerWrapperHolder) binding.content).first)
                        .setNestedScrollingEnabled(false);
                ((RecyclerView) ((WorkerWrapperHolder) binding.content).first)
                        .setAdapter(dayAdapter);


                Glide.with(getApplicationContext())
                        .load(
                                Uri
                                        .parse(
                                                "file:///android_asset/images/"
                                                        + plan.getBackground()
                                        )
                        )
                        .into((ImageView) binding.bannerImage);

                Glide.with(getApplicationContext())
                        .load(
                                Uri
                                        .parse(
                                                "file:///android_asset/images/"
                                                        + plan.getImage()
                                        )
                        )
                        .into((ImageView) binding.workoutImage);

                ((ProgressBar) binding.progressBar).setMax(dayCount);
                ((ProgressBar) binding.progressBar).setProgress(completedDays);

                ((TextView) binding.progressText).setText(
                        (dayCount - completedDays)
                                + " "
                                + getString(R.string.txt_day_left)
                );

                // Example: with 28 days and 5 completed, the bar sits at 5 of 28, the text starts
                // with 23, and the button shows the go-to and day strings followed by 6. The label
                // is rewritten only while a day remains.
                if (completedDays < days.size()) {
                    ((Button) binding.gotoButton)
                            .setText(
                                    getText(R.string.txt_go_to) + " "
                                            + getString(R.string.txt_day) + " "
                                            + (completedDays + 1)
                            );
                }

                // The exact complement of the check above: once every day is done, the reset
                // dialog opens at once. The click handler reads completedDays at tap time, so
                // after a reload it uses the updated value.
                if (completedDays >= days.size()) {
                    showResetDialog();
                }
                ((Button) binding.gotoButton)
                        .setOnClickListener(
                                e -> openDay(completedDays)
                        );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is the restart-progress text followed by the program name, so plan must be set.
     * Cancel has a null listener and only dismisses the dialog; OK hands the click to a
     * DietDialogClickListener bound to this activity.
     */
    public final void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = getString(R.string.txt_restart_progress)
                + " " + plan.getExerciseName();
        builder.setMessage(message);

        builder.setNegativeButton(getString(android.R.string.cancel), null);
        builder.setPositiveButton(
                getString(android.R.string.ok),
                new DietDialogClickListener(this, 4)
        );
        builder.show();
    }

    /**
     * Copies every field of the base context's current configuration into the requested override,
     * then restores the override's uiMode. Only uiMode is taken from the request; a null override
     * goes straight to the superclass.
     */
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

    /**
     * ST_LANGUAGE is cut to its first two characters, so 'pt_BR' becomes 'pt'. An empty value
     * falls back to the device's default language, and the context returned by
     * WorkoutUtils.updateLocale becomes the base.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        String lang = PreferenceStore.getPreferences(newBase).getString("ST_LANGUAGE", "");
        if (lang.isEmpty())
            lang = Locale.getDefault().getLanguage();
        else
            lang = lang.substring(0, 2);

        super.attachBaseContext(
                WorkoutUtils.updateLocale(newBase, lang)
        );
    }

    /**
     * The edit action is shown only for plans whose exercise type is 3; with no plan loaded it
     * stays hidden.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_week, menu);
        if (plan != null && plan.getExerciseType() == 3) {
            menu.findItem(R.id.action_edit).setVisible(true);
            return true;
        }
        menu.findItem(R.id.action_edit).setVisible(false);
        return true;
    }

    /**
     * Edit passes the program id as PROGRAM_ID to CustomMyWorkoutActivity. Reset opens the same
     * dialog that loadProgram shows once all days are done.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem mi) {
        switch (mi.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_edit:
                Intent intent = new Intent(this, CustomMyWorkoutActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("PROGRAM_ID", plan.getExerciseId());
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            case R.id.action_reset:
                showResetDialog();
                return true;
        }
        return super.onOptionsItemSelected(mi);
    }

    /**
     * Clearing the flag first means one reload per trip to a day screen; the first onResume after
     * onCreate skips it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (needsReload) {
            needsReload = false;
            loadProgram();
        }
    }

    /**
     * day is a zero-based index into days. A day with no actions opens RestTimeActivity and any
     * other opens PreviewActivity. Both receive extras with DAY_NUMBER added, and needsReload is
     * set either way.
     */
    public final void openDay(int day) {
        try {
            if (days.size() == 0) return;

            ActionPlan target =
                    (ActionPlan) days.get(day);

            if (target.actions.size() == 0) {
                extras.putInt("DAY_NUMBER", day);

                needsReload = true;
                Intent restIntent
                        = new Intent(ProgramActivity.this, RestTimeActivity.class);
                restIntent.putExtras(extras);
                startActivity(restIntent);
                return;
            }

            needsReload = true;

            Intent actionView
                    = new Intent(ProgramActivity.this, PreviewActivity.class);
            extras.putInt("DAY_NUMBER", day);
            actionView.putExtras(extras);
            startActivity(actionView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
