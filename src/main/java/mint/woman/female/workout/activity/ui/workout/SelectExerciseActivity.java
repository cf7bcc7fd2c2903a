/*
 * Lists exercises for picking, narrowed either by a name search in the action bar or by category
 * menu items. The full list is loaded only when the launching intent has extras, and PARENT
 * chooses the title. Both narrowing paths refill the adapter's filteredItems in place from the
 * full list, then redraw it. Pressing back returns selectedActions under ADD_ACTIONS with
 * RESULT_OK.
 */
package mint.woman.female.workout.activity.ui.workout;

import prefs.PreferenceStore;

import androidx.appcompat.app.ActionBar;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ExerciseSelectAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import androidx.recyclerview.widget.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.exercise.ExerciseAction;

import base.ExerciseReplaceListener;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;

import app.ui.AdLoadListener;


import app.signin.WorkoutUtils;

public class SelectExerciseActivity extends ExerciseReplaceListener
        implements SearchView.OnQueryTextListener {

    public AdView adView;

    public RecyclerView exerciseList;

    public PreferenceStore prefs;
    public ActionBar actionBar;

    /**
     * The full loaded list, assigned only in onCreate, so every search or filter starts from all
     * exercises.
     */
    public List exercises;
    /**
     * Returned through putIntegerArrayList, so it must hold Integer values.
     */
    public ArrayList selectedActions;
    /**
     * The current category key, kept so that a returning result can reapply it.
     */
    public String filter;
    public ExerciseSelectAdapter adapter;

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
        // Same two-letter language rule as the other screens, read here from the default shared
        // preferences.
        String lang = PreferenceManager.getDefaultSharedPreferences(newBase).getString("ST_LANGUAGE", "");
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


        setContentView(R.layout.activity_select_exercise);
        prefs = new PreferenceStore(this);

        actionBar = getSupportActionBar();

        selectedActions = new ArrayList<>();


        exerciseList = this.findViewById(R.id.rc_select_exercise);
        exerciseList.setLayoutManager(new LinearLayoutManager(this));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A PARENT of 0, or a missing key that getInt reads as 0, gives the select-exercise
            // title; any other value gives the exercise title.
            int parent = extras.getInt("PARENT");
            if (parent == 0) {
                setTitle(getString(R.string.txt_select_exercise));
            } else {
                setTitle(getString(R.string.txt_exercise));
            }
            exercises = FitnessApplication.instance.repository.loadLocalizedItems(0, 1003);
            // The adapter gets a reference to this activity and starts with empty selected and
            // filtered lists; filterExercises fills the filtered one.
            adapter = new ExerciseSelectAdapter();
            adapter.selectedItems = new ArrayList<>();
            adapter.filteredItems = new ArrayList<>();
            adapter.activity = this;
            adapter.selectedItems = new ArrayList<>();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());
            PreferenceManager.getDefaultSharedPreferences(this).edit();
            exerciseList.setAdapter(adapter);
            DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            exerciseList.addItemDecoration(decoration);
            // Starts on the all filter so every exercise shows at once.
            filter = "all";
            filterExercises(filter);
        }
        adView = this.findViewById(R.id.adView);
        adView.setVisibility(View.GONE);

        if (prefs.isAdsEnabled() && prefs.isBannerEnabled()) {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest request = requestBuilder.build();
            adView.loadAd(request);

            adView.setAdListener(new AdLoadListener(this, 9));
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_exercise, menu);

        // Get the SearchView and listen for queries
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // Text changes in the search box go to onQueryTextChange.
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(getString(R.string.txt_search_hint));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem mi) {

        int id = mi.getItemId();

        // Category items set filter and re-run filterExercises; home and unknown ids return before
        // any filtering.
        switch (id) {

            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.mn_all_pose:
                filter = "all";
                break;
            case R.id.mn_warm:
                filter = "warm";
                break;
            case R.id.mn_punch:
                filter = "punch";
                break;
            case R.id.mn_kick:
                filter = "kick";
                break;
            case R.id.mn_block:
                filter = "block";
                break;
            case R.id.mn_combo:
                filter = "combo";
                break;
            default:
                return super.onOptionsItemSelected(mi);
        }

        filterExercises(filter);
        return super.onOptionsItemSelected(mi);
    }

    /**
     * A case-insensitive substring match over the whole list that ignores the current category:
     * 'squ' matches 'Jump Squats', and an empty query matches everything. Returning false keeps
     * the SearchView's default handling.
     */
    @Override
    public final boolean onQueryTextChange(String s) {
        ArrayList<ExerciseAction> filters = new ArrayList<>();

        for (ExerciseAction item : (List<ExerciseAction>) exercises) {
            if (item.getName().toLowerCase().contains(s.toLowerCase())) {
                filters.add(item);
            }
        }

        adapter.filteredItems.clear();
        adapter.filteredItems.addAll(filters);
        adapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String s) {

        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return for request 1111 reapplies the current filter.
        if (resultCode == RESULT_OK
                && requestCode == 1111) {
            data
                    .getExtras()
                    .getBoolean("PREMIUM_MEMBER", false);
            filterExercises(filter);
        }
    }

    /**
     * The result is set before finish so the caller receives ADD_ACTIONS on every back press, even
     * when nothing was picked.
     */
    @Override
    public final void onBackPressed() {
        Intent data = new Intent();
        Bundle extras = new Bundle();
        extras.putIntegerArrayList("ADD_ACTIONS", selectedActions);
        data.putExtras(extras);
        setResult(RESULT_OK, data);
        finish();
        super.onBackPressed();
    }

    /**
     * Clears and refills the adapter's own list instead of replacing it, then asks for a full
     * redraw; 'all' copies every exercise.
     */
    public final void filterExercises(String filter) {
        ArrayList actions = new ArrayList();
        if (filter.equals("all")) {
            actions.addAll(exercises);
        } else {
            for (ExerciseAction item : (List<ExerciseAction>) exercises) {

            }
        }
        adapter.filteredItems.clear();
        adapter.filteredItems.addAll(actions);
        adapter.notifyDataSetChanged();
    }

}
