/*
 * Builds a filtered list of workout programs from the application repository's program map and
 * shows each match as a card. onCreate reads the "filter_type", "tag" and "title" extras and picks
 * a matching mode: 1 matches by name, 3 matches by duration bucket, and any other value, including
 * the default 2, matches by level or by free text. It then sorts the matches and inflates one card
 * per program, or shows a single grey message when nothing matched. attachBaseContext and
 * applyOverrideConfiguration run before onCreate and set the language from the stored
 * "ST_LANGUAGE" preference, so getString returns text in that language.
 */
package mint.woman.female.workout.activity.ui.explore;

import app.click.ActionClickListener;

import app.badge.BadgeActionClickListener;

import explore.BaseFragment;

import strings.BundleFactory;

import prefs.PreferenceStore;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.exercise.ExerciseItem;

import base.ExerciseReplaceListener;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;

import app.signin.WorkoutUtils;

public class FilterProgramActivity extends ExerciseReplaceListener {

    public static final int FILTER_NONE = 0;

    /**
     * Mode taken from the "filter_type" extra. Only 1 and 3 have their own branches; every other
     * value goes to the level and free-text branch.
     */
    public int filterType;
    /**
     * Both fields fall back to "" when the extra is missing. A switch on a null String would throw
     * NullPointerException, and toLowerCase would fail the same way.
     */
    public String tag, title;
    public Toolbar toolbar;
    public TextView titleView;
    public LinearLayout resultsContainer;

    /**
     * Holds the matches for the current tag. It is emptied, filled and sorted in onCreate before
     * any card is built.
     */
    public final ArrayList<ExerciseItem> results = new ArrayList<>();

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The override takes on the base context's full configuration, including the locale set in
        // attachBaseContext, and only its own uiMode is put back. The requested day/night mode
        // survives, while every other field comes from the base configuration.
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
        // A stored value of length 0 or 1 falls back to the device language. Longer values are cut
        // to their first two characters, so "pt-BR" becomes "pt".
        if (language.isEmpty() || language.length() <= 1) {
            language = Locale.getDefault().getLanguage();
        } else {
            language = language.substring(0, 2);
        }

        // The context returned by WorkoutUtils.setLocale for this code becomes the base context.
        // Later getString calls, such as the level words and the empty message, read their
        // resources through it.
        super.attachBaseContext(WorkoutUtils.setLocale(newBase, language));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_program);

        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.tvToolbarTitle);
        resultsContainer = findViewById(R.id.layoutContainer);

        Intent intent = getIntent();
        filterType = intent.getIntExtra("filter_type", 2);
        tag = intent.getStringExtra("tag");
        title = intent.getStringExtra("title");

        if (tag == null) tag = "";
        if (title == null) title = "";

        setSupportActionBar(toolbar);
        titleView.setText(title);
        if (getSupportActionBar() != null) {
            // The title is shown in titleView, so the action bar's own title is blanked to avoid
            // showing it twice.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 5));

        results.clear();
        // The map is raw, so each loop casts values() to Collection<ExerciseItem>. A value of any
        // other type would throw ClassCastException during iteration.
        Map data = FitnessApplication.instance.repository.getProgramMap();
        int total;

        if (filterType == 1) {
            // This is a case-insensitive substring test, with a null name treated as "". An empty
            // tag matches every program, because any string contains "".
            String lowerTag = tag.toLowerCase(Locale.ROOT);
            for (ExerciseItem item : (Collection<ExerciseItem>) data.values()) {
                String exerciseName = item.getExerciseName();
                if (exerciseName == null) {
                    exerciseName = "";
                }
                if (exerciseName.toLowerCase(Locale.ROOT).contains(lowerTag)) {
                    results.add(item);
                }
            }
        } else if (filterType == 3) {
            for (ExerciseItem item : (Collection<ExerciseItem>) data.values()) {
                // The minutes come from getDuration when it is positive and from getTotal
                // otherwise. The card subtitle uses the same rule, so the shown minutes agree with
                // the bucket.
                if (item.getDuration() > 0) {
                    total = item.getDuration();
                } else {
                    total = item.getTotal();
                }
                // The ranges leave gaps: 12 or 40 minutes falls in no bucket.
                switch (tag) {
                    // Worked buckets: a total of 5 passes both fast_workout (<10) and
                    // less_than_7_minute (<7). A total of 7 passes neither 7-minute bucket, since
                    // one is strict < and the other strict >. A tag that is not listed here adds
                    // nothing, which leads to the empty-state message.
                    case "fast_workout":
                        if (total < 10) results.add(item);
                        break;
                    case "less_than_7_minute":
                        if (total < 7) results.add(item);
                        break;
                    case "longer_than_7_minutes":
                        if (total > 7) results.add(item);
                        break;
                    case "duration_15_20":
                        if (total >= 15 && total <= 20) results.add(item);
                        break;
                    case "duration_25_35":
                        if (total >= 25 && total <= 35) results.add(item);
                        break;
                    case "duration_45_plus":
                        if (total >= 45) results.add(item);
                        break;
                }
            }
        } else {
            String lowerQuery = tag.toLowerCase(Locale.ROOT);
            Integer requestedLevel = null;

            // An all-digit query is read directly as a level. A digit string too long for an int
            // throws NumberFormatException, which is swallowed, so requestedLevel stays null and
            // the free-text search runs instead.
            if (lowerQuery.matches("^\\d+$")) {
                try {
                    requestedLevel = Integer.parseInt(lowerQuery);
                } catch (NumberFormatException ignored) {
                }
            } else {
                // The level words come from string resources in the active language and are tested
                // as substrings in the order beginner, intermediate, advanced. A query that
                // contains two of them takes the first one found in that order.
                String beginner = getString(R.string.beginner).toLowerCase(Locale.ROOT);
                String intermediate = getString(R.string.intermediate).toLowerCase(Locale.ROOT);
                String advanced = getString(R.string.advanced).toLowerCase(Locale.ROOT);
                if (lowerQuery.contains(beginner)) {
                    requestedLevel = 1;
                } else if (lowerQuery.contains(intermediate)) {
                    requestedLevel = 2;
                } else if (lowerQuery.contains(advanced)) {
                    requestedLevel = 3;
                } else {
                    // The "level" pattern is tried before the "lv" pattern. "level-3" gives 3
                    // through the first pattern. "lvl 2" fails the first pattern, but "lv" then
                    // \D* consumes "l " and captures 2.
                    Pattern wordRegex = Pattern.compile("level\\D*(\\d+)", Pattern.CASE_INSENSITIVE);
                    Pattern shortRegex = Pattern.compile("lv\\D*(\\d+)", Pattern.CASE_INSENSITIVE);

                    Matcher matcher = wordRegex.matcher(lowerQuery);
                    if (matcher.find()) {
                        try {
                            requestedLevel = Integer.parseInt(matcher.group(1));
                        } catch (Exception ignored) {
                        }
                    } else {
                        matcher = shortRegex.matcher(lowerQuery);
                        if (matcher.find()) {
                            try {
                                requestedLevel = Integer.parseInt(matcher.group(1));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }

            // A level of 0 or below counts the same as finding no level, so the query falls
            // through to the free-text search over all fields.
            if (requestedLevel != null && requestedLevel > 0) {
                for (ExerciseItem item : (Collection<ExerciseItem>) data.values()) {
                    if (item.getLevel() == requestedLevel) {
                        results.add(item);
                    }
                }
            } else {
                for (ExerciseItem item : (Collection<ExerciseItem>) data.values()) {
                    // Name, subtitle, focus, body and description are joined with single spaces,
                    // with nulls turned into "". A query can therefore match across two fields,
                    // for example the end of the name plus the start of the subtitle.
                    String content = ((item.getExerciseName() != null
                            ? item.getExerciseName() : "") + " "
                            + (item.getSubtitle() != null ? item.getSubtitle() : "") + " "
                            + (item.getFocus() != null ? item.getFocus() : "") + " "
                            + (item.getBody() != null ? item.getBody() : "") + " "
                            + (item.getDescription() != null ? item.getDescription() : ""))
                            .toLowerCase(Locale.ROOT);
                    if (content.contains(lowerQuery)) {
                        results.add(item);
                    }
                }
            }
        }

        // The results are sorted in ascending order of the int key that the BaseFragment instance
        // yields for each item, used as comparingInt's key function. Collections.sort is stable,
        // so ties keep the map's iteration order.
        Collections.sort(results, Comparator.comparingInt(new BaseFragment()));

        // The container is cleared so that only views for this result set are shown.
        resultsContainer.removeAllViews();
        if (results.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(getString(R.string.search_no_matching_programs));
            empty.setTextColor(Color.GRAY);
            empty.setTextSize(14);
            empty.setGravity(17);
            // 40 dp is turned into pixels, used for both top and bottom padding. At density 2.75
            // this is round(110.0) = 110 px.
            int verticalMargin = Math.round(40 * (getResources().getDisplayMetrics().density));
            empty.setPadding(0, verticalMargin, 0,
                    Math.round(40 * (getResources().getDisplayMetrics().density)));
            resultsContainer.addView(empty, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Returning here skips the card-building loop; the message is the container's only
            // child.
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        for (final ExerciseItem item : results) {
            // The parent is passed with attachToRoot false so the card gets the container's layout
            // params. It is added explicitly at the end of the loop.
            View card = inflater.inflate(R.layout.item_child_discover_7_rect,
                    resultsContainer, false);
            MaterialCardView cardView = card.findViewById(R.id.card_view);
            TextView titleText = card.findViewById(R.id.tv_title);
            TextView subtitle = card.findViewById(R.id.tv_sub_title);
            ImageView icon = card.findViewById(R.id.iv_workout);
            ImageView bg = card.findViewById(R.id.iv_workout_bg);

            // Items with getDiscover() > 0 load their images from the base returned by
            // ContentHost.url; the others load from the bundled asset images folder. Both bases
            // end in "/", so file names are appended directly.
            String path = item.getDiscover() > 0
                    ? mint.woman.female.workout.utils.ContentHost.url("https://media.example/content/female_workout/images/")
                    : "file:///android_asset/images/";

            // The item's own background file is loaded first. If it fails, the error request below
            // loads bg_1.png from the same base path.
            RequestBuilder<Drawable> backgroundRequest = Glide.with(this)
                    .load(Uri.parse(BundleFactory.builderOf(path).append(item.getBackground()).toString()));
            // Secondary request for the shared bg_1.png image
            Uri sharedBackgroundUri = Uri.parse(path.concat("bg_1.png"));
            BaseRequestOptions<?> request;
            if (sharedBackgroundUri == null) {
                request = backgroundRequest.error((RequestBuilder<Drawable>) null);
            } else {
                // The fallback is a clone of the primary request with its own error and thumbnail
                // cleared. A failing bg_1.png therefore ends the chain instead of retrying itself.
                request = backgroundRequest.error(backgroundRequest.clone().error((RequestBuilder<Drawable>) null)
                        .thumbnail((RequestBuilder<Drawable>) null).load(sharedBackgroundUri));
            }
            ((RequestBuilder<Drawable>) request.centerCrop()).into(bg);

            // The icon request has no fallback, so a failed load leaves the icon empty.
            Glide.with(this)
                    .load(Uri.parse(BundleFactory.builderOf(path).append(item.getImage()).toString()))
                    .into(icon);

            titleText.setText(item.getExerciseName());
            int minutes = item.getDuration() > 0 ? item.getDuration() : item.getTotal();
            subtitle.setText(getString(R.string.x_minutes, minutes));

            // Each listener receives the item captured for its own card, so a tap refers to that
            // program.
            cardView.setOnClickListener(new BadgeActionClickListener(3, this, item));

            resultsContainer.addView(card);
        }
    }
}
