/*
 * Search screen that narrows the repository's full program list by typed text and two toggle
 * chips, and offers chip groups for browsing. onCreate binds the views, loads allPrograms, builds
 * the FilterOption lists and chips, attaches the adapter over filteredPrograms, installs listeners
 * and calls updateVisibility. applyFilters rebuilds filteredPrograms in place, then calls
 * adapter.refresh and updateVisibility. openFilterProgram starts FilterProgramActivity in its
 * duration mode. The locale and uiMode handling repeats FilterProgramActivity's.
 */
package mint.woman.female.workout.activity.ui.explore;

import app.click.SearchHost;

import app.badge.BadgeListAdapter;

import explore.ActivityMethodReference;
import explore.ChipCheckedListener;
import explore.ChipClickListener;
import explore.ContextEffectLambda;
import explore.FilterOption;

import prefs.PreferenceStore;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Locale;

import app.exercise.ExerciseItem;

import base.ExerciseReplaceListener;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;

import app.signin.WorkoutUtils;

public class SearchActivity extends ExerciseReplaceListener {

    public static final int FILTER_NONE = 0;


    public EditText searchInput;
    public TextView cancelButton, noResultsText;
    public LinearLayout resultsLayout, browseLayout;
    public RecyclerView resultsRecycler;
    public Chip freeOnlyChip, seatedOnlyChip;
    public ChipGroup goalGroup, durationGroup, bodyGroup, levelGroup;

    public BadgeListAdapter adapter;
    /**
     * Replaced in onCreate by the repository's program list; applyFilters reads it on every pass.
     */
    public ArrayList<ExerciseItem> allPrograms = new ArrayList<>();
    /**
     * This list is final, and the same instance is handed to the adapter. It is cleared and
     * refilled rather than reassigned.
     */
    public final ArrayList<ExerciseItem> filteredPrograms = new ArrayList<>();

    /**
     * Both flags start false. Together with a blank query, they decide whether the results layout
     * or the browse layout is visible.
     */
    public boolean freeOnly = false;
    public boolean seatedOnly = false;


    /**
     * Each option pairs a label, used as the chip text, with a fixed string as its second
     * argument.
     */
    public final ArrayList<FilterOption> goalOptions = new ArrayList<>();
    public final ArrayList<FilterOption> bodyOptions = new ArrayList<>();
    public final ArrayList<FilterOption> levelOptions = new ArrayList<>();
    public final ArrayList<FilterOption> durationOptions = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchInput = findViewById(R.id.edtSearch);
        cancelButton = findViewById(R.id.tvCancel);
        noResultsText = findViewById(R.id.tvNoResult);
        resultsLayout = findViewById(R.id.layoutResults);
        browseLayout = findViewById(R.id.layoutBrowse);
        resultsRecycler = findViewById(R.id.recyclerResults);
        freeOnlyChip = findViewById(R.id.chipFreeOnly);
        seatedOnlyChip = findViewById(R.id.chipSeatedOnly);
        goalGroup = findViewById(R.id.chipGroupGoal);
        durationGroup = findViewById(R.id.chipGroupDuration);
        bodyGroup = findViewById(R.id.chipGroupBody);
        levelGroup = findViewById(R.id.chipGroupLevel);

        cancelButton.setOnClickListener(new ActivityMethodReference(this, 0));

        // applyFilters iterates this list directly.
        allPrograms = FitnessApplication.instance.repository.getProgramList();

        goalOptions.add(new FilterOption(getString(R.string.for_summer), "for_summer"));
        goalOptions.add(new FilterOption(getString(R.string.search_7_min), "7 min"));
        goalOptions.add(new FilterOption(getString(R.string.search_routine), "routine"));
        goalOptions.add(new FilterOption(getString(R.string.search_flexibility), "flexibility"));
        goalOptions.add(new FilterOption(getString(R.string.search_face_yoga), "power"));
        goalOptions.add(new FilterOption(getString(R.string.full_body), "body"));
        goalOptions.add(new FilterOption(getString(R.string.pain_relief), "pain"));
        goalOptions.add(new FilterOption(getString(R.string.yoga), "yoga"));

        durationOptions.add(new FilterOption(getString(R.string.fast_workout), "fast_workout"));
        durationOptions.add(new FilterOption(getString(R.string.less_than_7_minute), "less_than_7_minute"));
        durationOptions.add(new FilterOption(getString(R.string.longer_than_7_minutes), "longer_than_7_minutes"));

        bodyOptions.add(new FilterOption(getString(R.string.belly), "abs"));
        bodyOptions.add(new FilterOption(getString(R.string.butt), "butt"));
        bodyOptions.add(new FilterOption(getString(R.string.thigh), "thigh"));
        bodyOptions.add(new FilterOption(getString(R.string.arm), "arm"));
        bodyOptions.add(new FilterOption(getString(R.string.breast), "breast"));

        levelOptions.add(new FilterOption(getString(R.string.beginner), "beginner"));
        levelOptions.add(new FilterOption(getString(R.string.intermediate), "intermediate"));
        levelOptions.add(new FilterOption(getString(R.string.advanced), "advanced"));

        // The adapter is built over filteredPrograms, which applyFilters later refills before
        // calling adapter.refresh().
        adapter = new BadgeListAdapter(filteredPrograms, new SearchHost(this, 11));
        resultsRecycler.setLayoutManager(new LinearLayoutManager(this));
        resultsRecycler.setAdapter(adapter);

        searchInput.addTextChangedListener(new ContextEffectLambda(this));

        freeOnlyChip.setText("🆓 " + getString(R.string.search_free_only));
        seatedOnlyChip.setText("🪑 " + getString(R.string.search_seated_only));
        freeOnlyChip.setOnCheckedChangeListener(new ChipCheckedListener(this, 0));
        seatedOnlyChip.setOnCheckedChangeListener(new ChipCheckedListener(this, 1));

        // The goal, body and level groups use ChipClickListener with 0. Duration chips use 1, and
        // the express chip uses ActivityMethodReference with 1.
        populateChipGroup(goalGroup, goalOptions);

        // The duration group is built by hand rather than with populateChipGroup because the
        // express chip must come first.
        durationGroup.removeAllViews();
        Chip expressChip = createChip("⚡ " + getString(R.string.search_duration_express_10));
        expressChip.setOnClickListener(new ActivityMethodReference(this, 1));
        durationGroup.addView(expressChip);
        for (FilterOption option : durationOptions) {
            Chip chip = createChip(option.label);
            chip.setOnClickListener(new ChipClickListener(this, option, 1));
            durationGroup.addView(chip);
        }

        populateChipGroup(bodyGroup, bodyOptions);
        populateChipGroup(levelGroup, levelOptions);

        // On first run the query is empty and both flags are false, so this shows the browse
        // layout.
        updateVisibility();
    }

    public final void populateChipGroup(ChipGroup group, ArrayList<FilterOption> options) {
        // Clearing first means a repeated call does not duplicate chips.
        group.removeAllViews();
        for (FilterOption option : options) {
            Chip chip = createChip(option.label);
            chip.setOnClickListener(new ChipClickListener(this, option, 0));
            group.addView(chip);
        }
    }

    public final Chip createChip(String text) {
        Chip chip = new Chip(this, null);
        chip.setText(text);
        chip.setChipIconVisible(false);
        chip.setClickable(true);
        // The chip is not checkable, so a tap only fires its click listener and keeps no checked
        // state.
        chip.setCheckable(false);
        // Chip.setChipStrokeWidth takes pixels, so this draws a 1-pixel outline.
        chip.setChipStrokeWidth(1f);
        chip.setChipStrokeColorResource(android.R.color.darker_gray);
        return chip;
    }

    /**
     * Always opens the duration branch (filter_type 3). The tag must be one of the keys that
     * branch handles (fast_workout, less_than_7_minute, longer_than_7_minutes, duration_15_20,
     * duration_25_35, duration_45_plus), or the screen shows the empty-state message.
     */
    public final void openFilterProgram(String tag, String title) {
        Intent intent = new Intent(this, FilterProgramActivity.class);
        // These extra names and the value 3 must match what FilterProgramActivity.onCreate reads.
        intent.putExtra("filter_type", 3);
        intent.putExtra("tag", tag);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    public final void applyFilters() {
        // A null text becomes "". Otherwise the text is trimmed and lowercased, so "  Yoga "
        // becomes "yoga".
        String query = searchInput.getText() == null ? "" : searchInput.getText().toString().trim().toLowerCase(Locale.ROOT);

        filteredPrograms.clear();
        for (ExerciseItem item : allPrograms) {
            // This text covers name, subtitle, description and focus, with nulls as "". Unlike
            // FilterProgramActivity's free-text search, it leaves out the body field.
            String content = ((item.getExerciseName() != null ? item.getExerciseName() : "") + " "
                    + (item.getSubtitle() != null ? item.getSubtitle() : "") + " "
                    + (item.getDescription() != null ? item.getDescription() : "") + " "
                    + (item.getFocus() != null ? item.getFocus() : "")).toLowerCase(Locale.ROOT);

            // An empty query matches every program, so the toggle chips alone can filter the full
            // list.
            boolean matchesQuery = query.isEmpty() || content.contains(query);
            // When freeOnly is set, only items with getPremium() == 0 remain.
            boolean matchesPremium = !freeOnly || item.getPremium() == 0;

            boolean matchesSeated = true;
            if (seatedOnly) {
                String seatedContent = ((item.getExerciseName() != null ? item.getExerciseName() : "") + " "
                        + (item.getSubtitle() != null ? item.getSubtitle() : "") + " "
                        + (item.getDescription() != null ? item.getDescription() : "") + " "
                        + (item.getFocus() != null ? item.getFocus() : "")).toLowerCase(Locale.ROOT);
                // These are plain substring tests, so "sit" also matches words that contain it,
                // such as "position".
                matchesSeated = seatedContent.contains("seated")
                        || seatedContent.contains("chair")
                        || seatedContent.contains("sit");
            }

            if (matchesQuery && matchesPremium && matchesSeated) {
                filteredPrograms.add(item);
            }
        }

        // The refresh runs after the in-place rebuild, followed by the layout switch, which
        // depends on the new size.
        adapter.refresh();
        updateVisibility();
    }

    public final void updateVisibility() {
        // This uses the same trim as applyFilters, so a whitespace-only query counts as empty and
        // shows the browse layout.
        boolean hasQuery = (searchInput.getText() == null ? "" : searchInput.getText().toString().trim()).length() > 0;
        if (hasQuery || freeOnly || seatedOnly) {
            resultsLayout.setVisibility(View.VISIBLE);
            browseLayout.setVisibility(View.GONE);
            // Inside the results layout, either the no-result text or the list is shown, depending
            // on whether anything matched.
            if (filteredPrograms.isEmpty()) {
                noResultsText.setVisibility(View.VISIBLE);
                resultsRecycler.setVisibility(View.GONE);
            } else {
                noResultsText.setVisibility(View.GONE);
                resultsRecycler.setVisibility(View.VISIBLE);
            }
        } else {
            resultsLayout.setVisibility(View.GONE);
            browseLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Same rule as in FilterProgramActivity: the base configuration, with the chosen locale,
        // is copied in, and only the incoming uiMode is kept.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        String language = PreferenceStore.getPreferences(newBase).getString("ST_LANGUAGE", "");
        // A stored value of length 0 or 1 uses the device language; otherwise its first two
        // characters are used, for example "vi_VN" becomes "vi".
        if (language.isEmpty() || language.length() <= 1) {
            language = Locale.getDefault().getLanguage();
        } else {
            language = language.substring(0, 2);
        }

        super.attachBaseContext(WorkoutUtils.setLocale(newBase, language));
    }
}
