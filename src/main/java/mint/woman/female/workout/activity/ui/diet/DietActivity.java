/*
 * Shows a 30-day diet program with a banner image, a three-column grid of days, a progress bar
 * with the number of days left, a shopping-list button and an optional ad. onCreate checks each
 * required view in order and builds DietBinding. It then counts finished days through
 * PreferenceStore.isDietDayDone and fills the progress views from that count. When the count
 * equals 30, a dialog offers a reset. onRestart finishes the activity and starts it again, so the
 * count and grid are rebuilt from stored progress each time the user returns.
 */
package mint.woman.female.workout.activity.ui.diet;

import androidx.appcompat.app.AlertDialog;

import messaging.DietBinding;

import app.ui.AdLoadListener;

import app.diet.DietAdapter;



import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Locale;

import base.ExerciseReplaceListener;

import com.google.android.gms.ads.AdRequest;


import app.signin.WorkoutUtils;

import mint.woman.female.workout.R;

import androidx.viewbinding.ViewBindings;

import prefs.PreferenceStore;

import app.click.ActionClickListener;

import app.diet.DietDialogClickListener;

public class DietActivity extends ExerciseReplaceListener {
    /** Read by a day's click (app.diet.ActionClickListener kind 0), which uses no value of it. */
    public static int DEFAULT_CODE;
    /**
     * Holds the ad view, shopping button, day grid, banner, progress bar, toolbar and progress
     * text found in onCreate.
     */
    public DietBinding binding;
    public DietAdapter dayAdapter;
    /**
     * Refers to the same RecyclerView as the binding's diet list. It is assigned right after the
     * binding is built.
     */
    public RecyclerView contentBinding;
    public PreferenceStore progressStore;
    /**
     * Counted once in onCreate from stored progress. It changes again only when onRestart
     * recreates the activity.
     */
    public int completedDays;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_diet, null, false);
        // id of the first required view that is missing from the layout
        int missingId = R.id.adView;
        // Each check stores the next id in missingId before the lookup, so a failed lookup falls
        // through to the exception at the end that names that view.
        AdView adView = (AdView) ViewBindings.findChildViewById(root, R.id.adView);
        if (adView != null) {
            missingId = R.id.app_bar;
            // app_bar, bottom_week, btn_goto, coordinate and toolbar_layout are only checked for
            // presence. None of them is kept in the binding.
            if ((AppBarLayout) ViewBindings.findChildViewById(root, R.id.app_bar) != null) {
                missingId = R.id.bottom_week;
                if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.bottom_week) != null) {
                    missingId = R.id.btn_goto;
                    if ((Button) ViewBindings.findChildViewById(root, R.id.btn_goto) != null) {
                        missingId = R.id.btn_shopping_list;
                        Button shoppingButton = (Button) ViewBindings.findChildViewById(root, R.id.btn_shopping_list);
                        if (shoppingButton != null) {
                            missingId = R.id.content_diet;
                            View contentView = ViewBindings.findChildViewById(root, R.id.content_diet);
                            if (contentView != null) {
                                // rc_diet is looked up inside content_diet, not in the root.
                                // Because missingId does not track it, its absence is reported
                                // here with its own id.
                                RecyclerView dietList = (RecyclerView) ViewBindings.findChildViewById(contentView, R.id.rc_diet);
                                if (dietList == null) {
                                    String message = "Missing required view with ID: "
                                            .concat(contentView.getResources().getResourceName(R.id.rc_diet));
                                    throw new NullPointerException(message);
                                }
                                NestedScrollView contentRoot = (NestedScrollView) contentView;
                                missingId = R.id.coordinate;
                                if ((CoordinatorLayout) ViewBindings.findChildViewById(root, R.id.coordinate) != null) {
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
                                                if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(root, R.id.toolbar_layout) != null) {
                                                    missingId = R.id.tv_program_progress;
                                                    TextView progressText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_program_progress);
                                                    if (progressText != null) {
                                                        RelativeLayout layout = (RelativeLayout) root;
                                                        binding = new DietBinding(layout, adView, shoppingButton, dietList,
                                                                bannerImage, progressBar, toolbar, progressText);
                                                        contentBinding = dietList;
                                                        setContentView(layout);

                                                        // The toolbar must become the support action bar
                                                        // before getSupportActionBar can return it to enable
                                                        // the Up arrow.
                                                        setSupportActionBar((Toolbar) binding.toolbar);

                                                        //Get back button in top left corner
                                                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                                                        progressStore = new PreferenceStore(this);

                                                        // The loop checks 31 day indices, 0 through 30
                                                        // inclusive, and counts each one marked done.
                                                        completedDays = 0;
                                                        for (int i = 0; i <= 30; i++){
                                                            if(progressStore.isDietDayDone(i)) completedDays++;
                                                        }

                                                        // Glide loads the banner from the app's assets
                                                        // folder using the application context, not the
                                                        // activity.
                                                        Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/images/diet_banner.jpg")).into((ImageView) binding.bannerImage);

                                                        dayAdapter = new DietAdapter(this, 0);

                                                        // The grid has three columns. Turning off nested
                                                        // scrolling leaves the scrolling to the enclosing
                                                        // scroll view.
                                                        contentBinding.setLayoutManager(new GridLayoutManager(this, 3));
                                                        contentBinding.setAdapter(dayAdapter);
                                                        contentBinding.setNestedScrollingEnabled(false);

                                                        ((ProgressBar) binding.progressBar).setMax(30);
                                                        ((ProgressBar) binding.progressBar).setProgress(completedDays);
                                                        ((TextView) binding.progressText).setText((30 - completedDays) + " " + getString(R.string.txt_day_left));

                                                        // Above, the bar's maximum is set to 30 and the text
                                                        // shows 30 minus the count, so 12 finished days give
                                                        // a bar at 12 of 30 and "18" days left. The reset
                                                        // dialog opens only when the count is exactly 30.
                                                        if (30 == completedDays) {
                                                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                                            builder.setMessage("Finish!!!\nAre you want to reset?");
                                                            // Confirming passes control to
                                                            // DietDialogClickListener, while cancelling only
                                                            // closes the dialog.
                                                            builder.setPositiveButton(getString(R.string.OK), new DietDialogClickListener(this, 0));
                                                            builder.setNegativeButton(getString(R.string.txt_cancel), null);
                                                            builder.show();
                                                        }

                                                        ((Button) binding.shoppingButton).setOnClickListener(new ActionClickListener(this, 4));

                                                        ((AdView) binding.adView).setVisibility(View.GONE);

                                                        // The ad view has just been hidden. An ad is
                                                        // requested only when both consent checks pass, and
                                                        // the listener handles the result.
                                                        if (progressStore.isConsentRequired() && progressStore.canRequestAds()) {
                                                            AdRequest adRequest = new AdRequest.Builder().build();
                                                            ((AdView) binding.adView).loadAd(adRequest);
                                                            ((AdView) binding.adView).setAdListener(new AdLoadListener(this, 2));
                                                        }
                                                        // Returning here skips the missing-view exception
                                                        // below.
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
        // Reached only when a lookup in the chain returned null, with missingId holding that
        // view's id.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Whenever the activity comes back from being stopped, this instance closes and a new one
     * starts. The new onCreate then counts the days again and rebuilds the grid from stored
     * progress.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        Intent intent = new Intent(this, DietActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow behaves the same as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only uiMode is kept from the incoming override. All other settings, including the
        // locale, are copied from the base context that attachBaseContext installed.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Any non-empty stored value is cut to its first two characters, so "en_US" becomes "en",
        // and a stored value must have at least two characters. An empty value falls back to the
        // device language.
        String language = PreferenceStore.getPreferences(newBase).getString("ST_LANGUAGE", "");
        if (language.isEmpty()) {
            language = Locale.getDefault().getLanguage();
        } else {
            language = language.substring(0, 2);
        }
        Context context = WorkoutUtils.setLocale(newBase, language);
        super.attachBaseContext(context);
    }
}
