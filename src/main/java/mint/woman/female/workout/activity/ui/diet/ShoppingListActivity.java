/*
 * Shows the shopping list as tabs in a ViewPager with a linked TabLayout. The standard and
 * vegetarian product lists are loaded from WorkoutRepository before the pager adapter is built.
 * The starting tab comes from the PAGER_SAVED preference. The page-change listener is added only
 * after that position is applied, so the initial move does not reach it. attachBaseContext and
 * applyOverrideConfiguration apply the stored language in the same way as the other screens.
 */
package mint.woman.female.workout.activity.ui.diet;

import ui.pager.TabPagerAdapter;

import prefs.PreferenceStore;


import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Locale;

import base.ExerciseReplaceListener;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;

import app.signin.WorkoutRepository;
import app.signin.WorkoutUtils;

import ui.bridge.PagerListenerAdapter;

public class ShoppingListActivity extends ExerciseReplaceListener {

    public WorkoutRepository repository;

    public PreferenceStore prefs;
    public ViewPager pager;

    public TabLayout tabs;

    public ArrayList standardItems;

    public ArrayList vegetarianItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shopping_list);

        prefs = new PreferenceStore(this);

        repository = FitnessApplication.instance.repository;

        pager = findViewById(R.id.vp_products);
        tabs = findViewById(R.id.tab_products);

        // Both lists are filled before the pager adapter is created, with true asking for the
        // standard list and false for the vegetarian one.
        standardItems = repository.loadProductList(true);
        vegetarianItems = repository.loadProductList(false);

        pager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager(), 1));

        // Linking the tabs after the adapter is set lets them take their entries from the pager.
        tabs.setupWithViewPager(pager);

        // Defaults to 0, the first tab, when no position has been stored.
        int tabPosition = prefs.preferences.getInt("PAGER_SAVED", 0);
        pager.setCurrentItem(tabPosition, true);

        pager.addOnPageChangeListener(new PagerListenerAdapter(this, 2));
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
        // Any non-empty stored value is cut to its first two characters, so it must have at least
        // two. An empty value falls back to the device language.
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
