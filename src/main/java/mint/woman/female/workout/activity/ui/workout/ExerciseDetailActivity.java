/*
 * Shows one exercise: its name, its introduction, a tabbed pager, and chips with a muscle map for
 * the muscles it works. onCreate inflates the layout and verifies every required child view. It
 * then reads the "actionId" extra and uses it as an index into the actions of FitnessApplication's
 * current pack and sub-pack. Decoder is called with a video_<actionId> source, taken from assets
 * for pack 0 or from files/discover otherwise, and with temp.mp4 in the cache directory as target;
 * the pager adapter receives the image path and resolved body-part text. Locale and configuration
 * handling follow SoundsActivity's pattern but read the default shared preferences.
 */
package mint.woman.female.workout.activity.ui.workout;

import detail.ExerciseDetailBinding;

import analytics.Analytics;

import support.ExerciseDetailViews;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import ui.adapter.ExercisePagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.minfitness.decode.Decoder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.exercise.ExerciseAction;
import app.exercise.MuscleInfo;

import base.ExerciseReplaceListener;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.custom.CustomViewPager;
import mint.woman.female.workout.custom.MuscleMapView;

import app.signin.TextResolver;
import app.signin.WorkoutUtils;

import androidx.viewbinding.ViewBindings;

import ui.bridge.PagerListenerAdapter;

public class ExerciseDetailActivity extends ExerciseReplaceListener {
   /**
    * Views kept after onCreate: the content binding, tab layout, toolbar and pager.
    */
   public ExerciseDetailViews binding;
    /**
     * The action at index actionId; stays null when extras are missing or the lookup throws.
     */
    public ExerciseAction exercise;
    /**
     * A boxed Boolean unboxed in onResume, so it must never be set to null; true makes the next
     * resume close the screen.
     */
    public Boolean shouldExitOnResume = false;
    /**
     * Defaults to 0, which is also what getInt returns when the extra is absent.
     */
    public int actionId = 0;

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The override keeps only its own uiMode and takes every other field from the base
        // context's configuration; a null override passes through unchanged.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // An empty ST_LANGUAGE falls back to the device language; otherwise the first two
        // characters are kept, so "en_US" becomes "en". A stored value therefore needs at least
        // two characters.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String language = prefs.getString("ST_LANGUAGE", "");
        if (language.isEmpty()) {
            language = Locale.getDefault().getLanguage();
        } else {
            language = language.substring(0, 2);
        }
        context = WorkoutUtils.setLocale(context, language);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater()
                .inflate(mint.woman.female.workout.R.layout.activity_exercise_detail, null, false);

        // Some views, such as app_bar, img_banner, layout_video, toolbar_layout and chipGroup, are
        // only checked for presence, while the rest are kept. Any missing view throws an exception
        // naming its resource.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.app_bar) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(mint.woman.female.workout.R.id.app_bar)));
        }
        View contentView = ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.content_exercise);
        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(mint.woman.female.workout.R.id.content_exercise)));
        }
        // The chip group and the other content views are searched inside content_exercise, not the
        // whole layout, so they must be descendants of it.
        if ((ChipGroup) ViewBindings.findChildViewById(contentView, mint.woman.female.workout.R.id.chipGroup) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(mint.woman.female.workout.R.id.chipGroup)));
        }
        CardView muscleCard = (CardView) ViewBindings.findChildViewById(contentView, mint.woman.female.workout.R.id.cv_muscle);
        if (muscleCard == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(mint.woman.female.workout.R.id.cv_muscle)));
        }
        FrameLayout adPlaceholder = (FrameLayout) ViewBindings.findChildViewById(contentView,
                mint.woman.female.workout.R.id.fl_adplaceholder);
        if (adPlaceholder == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(mint.woman.female.workout.R.id.fl_adplaceholder)));
        }
        MuscleMapView muscleMap = (MuscleMapView) ViewBindings.findChildViewById(contentView,
                mint.woman.female.workout.R.id.muscle_map);
        if (muscleMap == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(mint.woman.female.workout.R.id.muscle_map)));
        }
        TextView descriptionText = (TextView) ViewBindings.findChildViewById(contentView,
                mint.woman.female.workout.R.id.tv_exercise_description);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(mint.woman.female.workout.R.id.tv_exercise_description)));
        }
        TextView nameText = (TextView) ViewBindings.findChildViewById(contentView,
                mint.woman.female.workout.R.id.tv_exercise_name);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(mint.woman.female.workout.R.id.tv_exercise_name)));
        }
        // The content view must itself be a NestedScrollView, or this cast throws
        // ClassCastException.
        NestedScrollView scrollView = (NestedScrollView) contentView;
        ExerciseDetailBinding contentBinding = new ExerciseDetailBinding(muscleCard, adPlaceholder, muscleMap,
                descriptionText, nameText);

        if ((ImageView) ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.img_banner) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(mint.woman.female.workout.R.id.img_banner)));
        }
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.layout_video) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(mint.woman.female.workout.R.id.layout_video)));
        }
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.tabLayout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(mint.woman.female.workout.R.id.tabLayout)));
        }
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(mint.woman.female.workout.R.id.toolbar)));
        }
        if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, mint.woman.female.workout.R.id.toolbar_layout) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(mint.woman.female.workout.R.id.toolbar_layout)));
        }
        CustomViewPager viewPager = (CustomViewPager) ViewBindings.findChildViewById(view,
                mint.woman.female.workout.R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(mint.woman.female.workout.R.id.viewPager)));
        }

        // Only the views used later are stored; the chip group is fetched again with findViewById
        // when chips are added.
        CoordinatorLayout root = (CoordinatorLayout) view;
        ExerciseDetailViews detailViews = new ExerciseDetailViews();
        detailViews.content = contentBinding;
        detailViews.tabLayout = tabLayout;
        detailViews.toolbar = toolbar;
        detailViews.viewPager = viewPager;
        this.binding = detailViews;
        setContentView(root);

        // setSupportActionBar must run first so that getSupportActionBar returns this toolbar's
        // action bar; the up arrow it enables is handled in onOptionsItemSelected.
        setSupportActionBar((Toolbar) this.binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();

        Bundle extras = getIntent().getExtras();
        // Without extras the screen stays on the empty inflated layout, with no exercise loaded.
        if (extras != null) {
            try {
                this.actionId = extras.getInt("actionId");
                // actionId is a list index, not an ID lookup: with actionId 5 the sixth action of
                // the current pack and sub-pack is shown. An index out of range throws into the
                // catch below.
                this.exercise = FitnessApplication.instance.actionStore
                        .getActions(FitnessApplication.instance.packId, FitnessApplication.instance.subPackId)
                        .get(actionId);
                // Pack 0 reads its source from assets at i/v/video_<actionId>. Other packs read
                // from the files directory; for example, packId 3, subPackId 1 and actionId 5 give
                // files/discover/3/1/v/video_5. Both calls get the same temp.mp4 path in the cache
                // directory, so every exercise shares that path.
                if (FitnessApplication.instance.packId == 0) {
                    Decoder.c(this.getAssets(), "i/v/video_" + actionId, this.getCacheDir() + "/temp.mp4");
                } else {
                    String path = this.getFilesDir() + "/discover/" + FitnessApplication.instance.packId + "/" + FitnessApplication.instance.subPackId + "/v/video_" + actionId;
                    Decoder.b(path, getCacheDir() + "/temp.mp4");
                }

                // Records the opened actionId under the key "ACTION_ID".
                Analytics.getInstance().record(actionId, "ACTION_ID");

                ExerciseDetailBinding content = (ExerciseDetailBinding) this.binding.content;
                content.nameText.setText(this.exercise.getName());
                this.setTitle(this.exercise.getName());
                content.descriptionText.setText(this.exercise.getIntroduction());

                String imagePath = this.exercise.getImagePath();
                // bodyPart is resolved from the exercise's own ID, not from actionId, and both it
                // and imagePath are set on the pager adapter before the adapter is attached.
                String bodyPart = TextResolver.getInstance().resolve(exercise.getId());

                ExercisePagerAdapter exercisePagerAdapter = new ExercisePagerAdapter(this.getSupportFragmentManager());
                exercisePagerAdapter.imagePath = imagePath;
                exercisePagerAdapter.bodyPart = bodyPart;

                ((CustomViewPager) this.binding.viewPager).setAdapter(exercisePagerAdapter);

                ((TabLayout) this.binding.tabLayout).setupWithViewPager((CustomViewPager) this.binding.viewPager);
                ((CustomViewPager) binding.viewPager).addOnPageChangeListener(new PagerListenerAdapter(this, 4));

                // Without custom muscle fields, the whole muscle card is hidden and no chips are
                // built.
                MuscleInfo muscleInfo = this.exercise.getCustomFields();
                if (muscleInfo == null) {
                    content.muscleCard.setVisibility(View.GONE);
                } else {
                    ChipGroup chipGroup = findViewById(mint.woman.female.workout.R.id.chipGroup);

                    MuscleMapView muscleMapView = content.muscleMap;
                    // Each major muscle ID is parsed as an integer, so "12" becomes 12. A chip is
                    // added and registered with the map only when getBodyPartNameRes returns a
                    // positive resource ID, so unknown IDs are skipped. A non-numeric ID throws
                    // NumberFormatException, which ends the rest of the setup through the catch
                    // block.
                    if (muscleInfo.getMuscleMajor() != null) {
                        List<String> majorMuscles = (List<String>) muscleInfo.getMuscleMajor();
                        for (String muscleId : majorMuscles) {
                            Chip majorChip = (Chip) LayoutInflater.from(this)
                                    .inflate(mint.woman.female.workout.R.layout.chip_item, chipGroup, false);
                            
                            int bodyPartNameRes = WorkoutUtils.getBodyPartNameRes(Integer.parseInt(muscleId));
                            if (bodyPartNameRes > 0) {
                                majorChip.setText(getString(bodyPartNameRes));
                                chipGroup.addView(majorChip);
                                muscleMapView.registerChip(majorChip, muscleId);
                            }
                        }
                    }

                    // Minor muscles follow the same rules and differ only in carrying the ic_red_2
                    // chip icon.
                    if (muscleInfo.getMuscleMinor() != null) {
                        List<String> minorMuscles = (List<String>) muscleInfo.getMuscleMinor();
                        for (String muscleId : minorMuscles) {
                            Chip minorChip = (Chip) LayoutInflater.from(this)
                                    .inflate(mint.woman.female.workout.R.layout.chip_item, chipGroup, false);
                            minorChip.setChipIconResource(mint.woman.female.workout.R.drawable.ic_red_2);
                            
                            int bodyPartNameRes = WorkoutUtils.getBodyPartNameRes(Integer.parseInt(muscleId));
                            if (bodyPartNameRes > 0) {
                                minorChip.setText(getString(bodyPartNameRes));
                                chipGroup.addView(minorChip);
                                muscleMapView.registerChip(minorChip, muscleId);
                            }
                        }
                    }

                    // The map receives both lists as stored, including IDs that got no chip;
                    // either list may be null here.
                    muscleMapView.updateSelection(muscleInfo.getMuscleMajor(), muscleInfo.getMuscleMinor());
                }

            } catch (Exception e) {
                // Any exception stops the remaining setup at that point and is only logged; the
                // activity stays open with whatever was already filled in.
                e.printStackTrace();
            }
        }

    }


    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared first so that a later resume does not close the screen again.
        if (shouldExitOnResume) {
            shouldExitOnResume = false;
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow enabled in onCreate behaves like Back.
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
