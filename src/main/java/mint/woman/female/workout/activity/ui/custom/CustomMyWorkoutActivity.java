/*
 * Lets the user view, edit and save the grouped exercise lists of one workout plan. onCreate picks
 * the plan from the intent extras, loads its groups into groupedItems and shows them in a
 * RecyclerView through an expandable, draggable adapter. Each editing path changes groupedItems
 * and then calls notifyDataSetChanged on that adapter. New exercises arrive through
 * onActivityResult and single replacements through onExerciseSelected. The menu copies the first
 * group to every other group, or toggles the list between locked and editable, saving the plan as
 * JSON when it locks.
 */
package mint.woman.female.workout.activity.ui.custom;

import ui.adapter.CustomWorkoutAdapter;


import app.ui.AdLoadListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import base.ExerciseReplaceListener;

import dialog.ExerciseCallback;

import app.exercise.ActionPlan;
import app.exercise.ActionStep;
import app.exercise.ExerciseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lists.ListHelper;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;

import binding.MyWorkoutBinding;
import app.signin.WorkoutRepository;
import app.signin.WorkoutUtils;

import reminder.ReminderRepository;

import prefs.PreferenceStore;

import androidx.viewbinding.ViewBindings;

public class CustomMyWorkoutActivity extends ExerciseReplaceListener implements ExerciseCallback {
   public CustomWorkoutAdapter expandableAdapter;
   public MyWorkoutBinding binding;
   public WorkoutRepository repository;
   public ExerciseItem plan;
   public int planDuration;
   /**
    * Localized items for the plan, loaded in onCreate.
    */
   public List items;
   /**
    * Workouts loaded for the plan; their contents seed groupedItems.
    */
   public ArrayList initialItems;
   /**
    * Working copy of the groups that the adapter shows and that the callbacks and menu edit; the
    * save action serialises it to JSON.
    */
   public ListHelper groupedItems;
   /**
    * Group that receives the exercises added in onActivityResult; onCreate sets it to 0.
    */
   public int addGroupIndex;
   /**
    * editGroupIndex and editItemIndex give the group and item that onExerciseSelected replaces;
    * this class only reads them.
    */
   public int editGroupIndex;
   public int editItemIndex;
   public Bundle extras;
   public MenuItem copyMenuItem;
   /**
    * When true the adapter is locked; the save menu item toggles it.
    */
   public boolean editing = false;

   @Override
   public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
      // Keeps only the uiMode of the requested override and takes every other setting from the
      // base context's current configuration. A null override is passed on unchanged.
      if (overrideConfiguration != null) {
         int uiMode = overrideConfiguration.uiMode;
         overrideConfiguration.setTo(this.getBaseContext().getResources().getConfiguration());
         overrideConfiguration.uiMode = uiMode;
      }
      super.applyOverrideConfiguration(overrideConfiguration);
   }

   @Override
   public final void attachBaseContext(Context newBase) {
      // The saved ST_LANGUAGE value is cut to two characters, so "en_US" gives "en". An empty
      // value uses the device language.
      String language = PreferenceStore.getPreferences(newBase).getString("ST_LANGUAGE", "");
      String langCode;
      if (language.isEmpty()) {
         langCode = Locale.getDefault().getLanguage();
      } else {
         langCode = language.substring(0, 2);
      }
      super.attachBaseContext(WorkoutUtils.setLocale(newBase, langCode));
   }

   @Override
   public final void onExerciseSelected(ActionStep action) {
      // Replaces the step in place, so the group keeps its length and order.
      this.groupedItems.items.get(this.editGroupIndex).actions.set(this.editItemIndex, action);
      this.expandableAdapter.notifyDataSetChanged();
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only an OK result for request code 1212 is handled; any other result leaves the groups
      // untouched.
      if (resultCode != Activity.RESULT_OK || requestCode != 1212) {
         return;
      }

      Bundle extras = data.getExtras();

      ArrayList<Integer> addExercise = extras.getIntegerArrayList("ADD_ACTIONS");
      // A missing or empty ADD_ACTIONS list adds nothing and skips the refresh.
      if (addExercise == null || addExercise.size() <= 0) {
         return;
      }

      // Each id becomes a step with duration 30, appended at the end of the target group, with
      // extraValue set to its position. In a group of 4 steps, ids [7, 9] land at positions 4 and
      // 5 with extraValue 4 and 5.
      for (Integer exerciseId : addExercise) {
         ActionStep action = new ActionStep();
         action.sequence = exerciseId;
         action.duration = 30;
         int index = this.groupedItems.items.get(this.addGroupIndex).actions.size();
         action.extraValue = index;
         this.groupedItems.items.get(this.addGroupIndex).actions.add(index, action);
      }

      this.expandableAdapter.notifyDataSetChanged();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View root = this.getLayoutInflater().inflate(R.layout.activity_custom_my_workout, null, false);
      // Tracks the view being looked up so a missing one can be reported
      int missingId = R.id.adView;
      // missingId is advanced before each lookup, so the exception at the end names the first view
      // that was absent.
      AdView adView = (AdView) ViewBindings.findChildViewById(root, R.id.adView);
      if (adView != null) {
         missingId = R.id.rc_custom_workout;
         RecyclerView workoutList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rc_custom_workout);
         if (workoutList != null) {
            RelativeLayout layout = (RelativeLayout) root;
            // The binding keeps adView as first and the list as second; later code casts them back
            // through these fields.
            this.binding = new MyWorkoutBinding(layout, adView, workoutList, null, 16);
            this.setContentView(layout);
            ((RecyclerView)this.binding.second).setLayoutManager(new LinearLayoutManager(this));
            this.extras = this.getIntent().getExtras();
            ReminderRepository reminderRepository = FitnessApplication.instance.reminderRepository;
            this.addGroupIndex = 0;
            // Without extras, no plan, groups or adapter are set up, and only the ad section below
            // runs.
            if (this.extras != null) {
               int customId = this.extras.getInt("CUSTOM_ID");
               this.repository = FitnessApplication.instance.workoutRepository;
               // A positive CUSTOM_ID selects a saved custom workout and closes the screen if none
               // is found. Otherwise PROGRAM_ID, defaulting to 0, selects a plan through
               // FitnessApplication.
               if (customId > 0) {
                  this.plan = WorkoutUtils.findWorkoutById(this, customId);
                  if (this.plan == null) {
                     this.finish();
                     return;
                  }
               } else {
                  customId = this.extras.getInt("PROGRAM_ID", 0);
                  this.plan = FitnessApplication.instance.findItem(customId);
               }

               // planDuration holds plan.getVersion() and, together with getDiscover(), keys both
               // loads below.
               this.planDuration = this.plan.getVersion();
               this.items = this.repository.loadLocalizedItems(this.plan.getDiscover(), this.planDuration);
               this.initialItems = this.repository.loadWorkouts(this.plan.getDiscover(), this.planDuration, this.plan.getPlan());
               this.groupedItems = new ListHelper(1);
               // Clearing before addAll leaves groupedItems holding exactly the loaded workouts,
               // whatever the constructor placed there.
               this.groupedItems.items.clear();
               this.groupedItems.items.addAll(this.initialItems);
               RefactoredDefaultItemAnimator itemAnimator = new RefactoredDefaultItemAnimator();
               // Change animations are off, so notifyDataSetChanged redraws rows without the
               // change cross-fade.
               itemAnimator.setSupportsChangeAnimations(false);
               // Adapters are layered in this order: CustomWorkoutAdapter, then the expandable wrapper
               // for expand and collapse, then the drag-and-drop wrapper, which is what the RecyclerView
               // receives. Each state object accepts only one wrapper, and wrapping twice throws.
               RecyclerViewDragDropManager expandableManager = new RecyclerViewDragDropManager();
               RecyclerViewExpandableItemManager workoutState = new RecyclerViewExpandableItemManager(null);
               // Every group starts expanded.
               workoutState.setDefaultGroupsExpandedState(true);
               this.expandableAdapter = new CustomWorkoutAdapter();
               this.expandableAdapter.setHasStableIds(true);
               CustomWorkoutAdapter expandableItemAdapter = this.expandableAdapter;
               expandableItemAdapter.itemHelper = this.groupedItems;
               expandableItemAdapter.workoutState = workoutState;
               expandableItemAdapter.activity = this;
               // The adapter shares the groups, the expansion state and the lock flag with this
               // activity; locked is set again whenever the save item toggles editing.
               expandableItemAdapter.locked = this.editing;
               PreferenceStore.getInstance(this);
               expandableItemAdapter.activityRef = this;
               // Wrap the adapter so its groups can be expanded and collapsed
               RecyclerView.Adapter wrapper = workoutState.createWrappedAdapter(expandableItemAdapter);
               // Wrap again for drag and drop support
               RecyclerView.Adapter adapter = expandableManager.createWrappedAdapter(wrapper);
               ((RecyclerView)this.binding.second).setAdapter(adapter);
               ((RecyclerView)this.binding.second).setItemAnimator(itemAnimator);
               RecyclerView recyclerView = (RecyclerView)this.binding.second;
               // Both managers attach to the RecyclerView only after it already holds the
               // outermost wrapped adapter.
               expandableManager.attachRecyclerView(recyclerView);
               RecyclerView orig = (RecyclerView)this.binding.second;
               workoutState.attachRecyclerView(orig);
            }
            ((AdView)this.binding.first).setVisibility(View.GONE);

            // The banner starts hidden, and a request is sent only when both stored ad settings
            // allow it. AdLoadListener receives the load events.
            if (PreferenceStore.getInstance(this).adsAllowed() && PreferenceStore.getInstance(this).adsEnabled()) {
               AdRequest.Builder builder = new AdRequest.Builder();
               AdRequest request = builder.build();
               ((AdView)this.binding.first).loadAd(request);
               ((AdView)this.binding.first).setAdListener(new AdLoadListener(this, 0));
            }
            return;
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.menu_custom_workout, menu);
      // copyMenuItem is kept so that the save toggle can hide or show it.
      this.copyMenuItem = menu.findItem(R.id.action_copy_to_all);
      return true;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case android.R.id.home:
            // The up arrow takes the same path as the back button.
            this.onBackPressed();
            return true;
         case R.id.action_copy_to_all:
            // Every group after the first is emptied and refilled with clones of the first group's
            // steps, so each group holds its own objects rather than shared references.
            for (int i = 1; i < this.groupedItems.items.size(); ++i) {
               this.groupedItems.items.get(i).actions.clear();
               for (Object source : this.groupedItems.items.get(0).actions) {
                  ActionPlan day = this.groupedItems.items.get(i);
                  ActionStep newAction = ((ActionStep) source).clone();
                  // extraValue takes the day's flags counter before the increment. If flags is 3,
                  // the clone gets 3 and flags becomes 4.
                  int index = day.flags++;
                  newAction.extraValue = index;
                  day.actions.add(newAction);
               }
            }
            this.expandableAdapter.notifyDataSetChanged();
            return true;
         case R.id.action_save:
            // The first press sets editing to true: it saves groupedItems as JSON under the plan,
            // hides copy-to-all and relabels the item. The next press restores the menu without
            // saving. In both cases the adapter's lock follows editing.
            this.editing = !this.editing;
            if (this.editing) {
               this.copyMenuItem.setVisible(false);
               item.setTitle(R.string.txt_edit);
               WorkoutUtils.saveWorkoutJson(this, this.plan.getPlan(), this.groupedItems.toJson());
               Toast.makeText(this, "Update plan " + this.plan.getExerciseName(), Toast.LENGTH_SHORT).show();
            } else {
               this.copyMenuItem.setVisible(true);
               item.setTitle(R.string.save);
            }

            this.expandableAdapter.locked = this.editing;
            // Rebinds every row so that it picks up the new lock state.
            this.expandableAdapter.notifyDataSetChanged();
            return true;
         default:
            return super.onOptionsItemSelected(item);
      }
   }
}
