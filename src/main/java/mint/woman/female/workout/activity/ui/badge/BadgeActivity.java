/*
 * Shows the user's badges in a three-column grid, in the saved language. attachBaseContext wraps
 * the context with the chosen locale before any view exists. onCreate inflates and checks the
 * layout, builds the binding and wires a BadgeListAdapter to the grid. onResume then asks
 * BadgeLoader for the badges each time the screen returns to the foreground, and the results come
 * back through a BadgeUpdateListener tied to this activity.
 */
package mint.woman.female.workout.activity.ui.badge;

import app.achievements.BadgeLoader;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.badge.BadgeListAdapter;
import app.badge.BadgeSpanSizeLookup;
import app.badge.BadgeUpdateListener;

import base.ExerciseReplaceListener;

import java.util.Locale;

import layouts.BadgeBinding;

import mint.woman.female.workout.R;

import app.signin.WorkoutUtils;

import prefs.PreferenceStore;

import androidx.appcompat.app.ActionBar;

import androidx.viewbinding.ViewBindings;

public class BadgeActivity extends ExerciseReplaceListener {
   public static final int DEFAULT_INDEX = 0;
   public BadgeBinding binding;
   public BadgeListAdapter adapter;

   @Override
   public final void attachBaseContext(Context newBase) {
      // The stored ST_LANGUAGE value is cut to its first two characters, so "en_US" gives "en". An
      // empty value or a single character falls back to the device language.
      String language = PreferenceStore.getPreferences(newBase).getString("ST_LANGUAGE", "");
      String langCode;
      if (language.isEmpty()) {
         langCode = Locale.getDefault().getLanguage();
      } else if (language.length() > 1) {
         langCode = language.substring(0, 2);
      } else {
         langCode = Locale.getDefault().getLanguage();
      }
      super.attachBaseContext(WorkoutUtils.setLocale(newBase, langCode));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View root = this.getLayoutInflater().inflate(R.layout.activity_badge, null, false);
      // Tracks the view being looked up so a missing one can be reported
      int missingId = R.id.progress_badge_overall;
      // Each view is looked up only after the previous one was found. missingId moves ahead just
      // before each lookup, so when the chain stops it names the view that was absent.
      ProgressBar overallProgress = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progress_badge_overall);
      if (overallProgress != null) {
         missingId = R.id.rv_badges;
         RecyclerView badgeList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rv_badges);
         if (badgeList != null) {
            missingId = R.id.tv_badge_empty;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_badge_empty);
            if (emptyText != null) {
               missingId = R.id.tv_badge_summary;
               TextView summaryText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_badge_summary);
               if (summaryText != null) {
                  LinearLayout layout = (LinearLayout) root;
                  this.binding = new BadgeBinding(layout, overallProgress, badgeList, emptyText, summaryText);
                  this.setContentView(layout);
                  ActionBar supportActionBar = this.getSupportActionBar();
                  if (supportActionBar != null) {
                     supportActionBar.show();
                     supportActionBar.setDisplayHomeAsUpEnabled(true);
                  }

                  // Updates reach this activity through a BadgeUpdateListener built on it; a
                  // second instance is made in onResume for the loader.
                  this.adapter = new BadgeListAdapter(new BadgeUpdateListener(this));
                  // The grid has 3 columns, and BadgeSpanSizeLookup, built on the adapter, gives
                  // each position's span out of those 3.
                  GridLayoutManager lm = new GridLayoutManager(this, 3);
                  lm.setSpanSizeLookup(new BadgeSpanSizeLookup(this.adapter));
                  this.binding.badgeList.setLayoutManager(lm);
                  this.binding.badgeList.setAdapter(this.adapter);
                  return;
               }
            }
         }
      }
      // Reached only when a lookup returned null. For example, if rv_badges is absent, missingId
      // already holds R.id.rv_badges and its resource name goes into the message.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Badges are loaded again on every resume, not only once in onCreate, so each return to this
      // screen starts a fresh load.
      BadgeLoader.load(this, new BadgeUpdateListener(this));
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // The up arrow, enabled in onCreate, closes this screen.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }
}
