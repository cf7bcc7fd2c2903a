/*
 * Drives the workout editor's list: days from itemHelper are bound as group rows, and each day's
 * exercise steps as child rows. Every click arrives in one onClick. It maps the view's adapter
 * position through the wrapper adapters to a packed group/child position, then edits, adds,
 * deletes or opens details through activityRef. A drag moves a step through moveItem, which gives
 * the step a fresh child id when it changes day. The locked flag hides the add icon, drag handle
 * and delete button, and it blocks dragging and step editing.
 */
package ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.minfitness.decode.Decoder;

import dialog.RepsPickerDialog;
import lists.ListHelper;
import app.exercise.ActionPlan;
import app.exercise.ActionStep;
import app.exercise.ExerciseAction;
import app.util.EmptyArrays;

import mint.woman.female.workout.FitnessApplication;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.custom.CustomMyWorkoutActivity;
import mint.woman.female.workout.activity.ui.workout.ExerciseDetailActivity;
import mint.woman.female.workout.activity.ui.workout.SelectExerciseActivity;

/**
 * The days (groups) and their exercises (children) of the workout being edited, and the clicks on
 * their rows. The expandable and drag-and-drop wrappers lay them out as one list.
 */
public final class CustomWorkoutAdapter extends AbstractExpandableItemAdapter<SimpleHolder, ExerciseHolder>
        implements ExpandableDraggableItemAdapter<SimpleHolder, ExerciseHolder>, View.OnClickListener {

    /**
     * Used only to look up strings when binding day titles; click handling goes through
     * activityRef.
     */
    public CustomMyWorkoutActivity activity;
    /**
     * Converts flat adapter positions into packed group/child positions and is told when a child
     * is removed.
     */
    public RecyclerViewExpandableItemManager workoutState;
    /**
     * Holds the plans being edited; getStep(group, child) returns the step shown at that position.
     */
    public ListHelper itemHelper;
    public boolean locked;
    /**
     * The activity used by the edit, add and detail clicks; when it is null, those clicks do
     * nothing.
     */
    public CustomMyWorkoutActivity activityRef;

    @Override
    public final void onClick(View view) {
        // The clicked view may sit inside a row, so the row is found first and its adapter
        // position read; -1 means the row has no position, for example during removal.
        RecyclerView recyclerView = RecyclerViewAdapterUtils.getParentRecyclerView(view);
        View itemView = recyclerView.findContainingItemView(view);
        RecyclerView.ViewHolder holder = itemView != null ? recyclerView.getChildViewHolder(itemView) : null;
        int alignedPosition = holder.getAdapterPosition();

        if (alignedPosition != -1) {
            // The position is numbered in the outermost wrapped adapter. Unwrapping gives this
            // adapter's flat position, which counts days and their visible exercises together.
            int aligned = WrapperAdapterUtils.unwrapPosition(
                    recyclerView.getAdapter(),
                    this,
                    null,
                    alignedPosition
            );

            // packed position: group in the low 32 bits, child in the high 32 bits
            long flatKey =
                    workoutState.getExpandablePosition(aligned);

            // For example, flatKey (2L << 32) | 1 gives group 1 and child 2; a click on a day's
            // add icon uses only the group.
            int group = (int) (flatKey & 0xFFFFFFFFL);
            int child = (int) (flatKey >>> 32);

            switch (view.getId()) {

                case R.id.container: {
                    // Editing a step is refused while locked; the add, delete and detail branches
                    // do not check the flag.
                    if (locked) return;

                    CustomMyWorkoutActivity ref = this.activityRef;
                    if (ref == null) return;

                    CustomMyWorkoutActivity act = ref;
                    // The activity records which step is being edited before the picker opens, and
                    // the step itself travels as the ACTION parcelable.
                    ActionStep step = act.groupedItems.getStep(group, child);

                    act.editGroupIndex = group;
                    act.editItemIndex = child;

                    RepsPickerDialog dialog = new RepsPickerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ACTION", step);
                    dialog.setArguments(bundle);
                    dialog.show(act.getSupportFragmentManager(), "ACTION_EDITOR");
                    break;
                }

                case R.id.img_add: {
                    CustomMyWorkoutActivity ref = this.activityRef;
                    if (ref == null) return;

                    CustomMyWorkoutActivity act = ref;
                    // The activity stores the target day before the exercise picker starts for
                    // request code 1212 with the activity's own extras.
                    act.addGroupIndex = group;

                    Intent intent = new Intent(act, SelectExerciseActivity.class);
                    intent.putExtras(act.extras);
                    act.startActivityForResult(intent, 1212);
                    break;
                }

                case R.id.img_delete: {
                    ListHelper helper = this.itemHelper;

                    // The step is removed from its plan first, and then the item manager is told
                    // that this one child was removed.
                    ActionPlan plan = helper.plans.get(group);
                    plan.actions.remove(child);

                    workoutState.notifyChildItemRemoved(group, child);
                    break;
                }

                case R.id.img_detail: {
                    CustomMyWorkoutActivity ref = this.activityRef;
                    if (ref == null) return;

                    // The detail screen receives the step's sequence as actionId.
                    ActionStep step = this.itemHelper.getStep(group, child);
                    int actionId = step.sequence;

                    CustomMyWorkoutActivity act = ref;
                    Intent intent = new Intent(act, ExerciseDetailActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putInt("actionId", actionId);
                    intent.putExtras(bundle);

                    act.startActivity(intent);
                    break;
                }
            }
        }
    }

    /**
     * Moving a step to its own position does nothing. Because the step is removed before it is
     * inserted, toChild indexes the target list after removal: moving child 0 to child 2 in a day
     * of [A, B, C] gives [B, C, A].
     */
    public final void moveItem(int fromGroup, int fromChild, int toGroup, int toChild) {
        ListHelper helper = this.itemHelper;

        if (fromGroup == toGroup && fromChild == toChild) return;

        ActionPlan fromPlan = helper.plans.get(fromGroup);
        ActionPlan toPlan = helper.plans.get(toGroup);

        ActionStep step = fromPlan.actions.remove(fromChild);

        if (toGroup != fromGroup) {
            // A step that changes day takes the target plan's current flags value as its new
            // extraValue, and the counter advances; for example, flags 7 sets extraValue 7 and
            // leaves flags at 8.
            step.extraValue = toPlan.flags++;
        }

        toPlan.actions.add(toChild, step);
    }

    @Override
    public final int getGroupCount() {
        // Day and exercise counts are read from itemHelper.items.
        return itemHelper.items.size();
    }

    @Override
    public final int getChildCount(int groupPosition) {
        return itemHelper.items.get(groupPosition).actions.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Group ids are the 1-based position, so a day's id equals the number shown in its title.
        return groupPosition + 1;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // A child's id is its step's extraValue, which stays the same across drags within a day
        // and is renewed by moveItem across days.
        return itemHelper.getStep(groupPosition, childPosition).extraValue;
    }

    @Override
    public final SimpleHolder onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        View inflateV = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_day_item_layout, viewGroup, false);
        SimpleHolder holder = new SimpleHolder(inflateV);
        // The add icon is the only click target on a day row.
        holder.titleView = inflateV.findViewById(R.id.txt_day);
        (holder.iconView = inflateV.findViewById(R.id.img_add))
                .setOnClickListener(this);
        return holder;
    }

    @Override
    public final ExerciseHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        View inflateV = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_exercise_item_layout, viewGroup, false);
        // Each child row's views are looked up once here and reused on every bind.
        ExerciseHolder holder = new ExerciseHolder(inflateV);
        holder.nameView = inflateV.findViewById(R.id.tv_exercise_name);
        holder.detailView = inflateV.findViewById(R.id.txt_exercise_time);
        holder.thumbView = inflateV.findViewById(R.id.img_exercise);
        holder.deleteView = inflateV.findViewById(R.id.img_delete);
        ImageView deleteButton = holder.deleteView;
        ImageView detailButton = inflateV.findViewById(R.id.img_detail);
        holder.dividerView = inflateV.findViewById(R.id.drag_handle);
        // This adapter receives the clicks from detail, delete and the whole row.
        detailButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        holder.container.setOnClickListener(this);
        return holder;
    }

    @Override
    public final void onBindGroupViewHolder(SimpleHolder dayHolder, int groupPos, int viewType) {
        // Titles are numbered from the position: group 2 shows the day string followed by 3.
        String dayName = activity
                .getString(R.string.txt_day) + " " + (groupPos + 1);
        dayHolder.titleView.setText(dayName);
        // Visibility 0 is VISIBLE and 8 is GONE, so the add icon shows only while unlocked.
        if (!locked) {
            dayHolder.iconView.setVisibility(0);
        } else {
            dayHolder.iconView.setVisibility(8);
        }
    }

    @Override
    public final void onBindChildViewHolder(ExerciseHolder exerciseHolder, int groupPos, int childPos, int viewType) {
        ActionStep step = itemHelper.getStep(groupPos, childPos);

        // The step's sequence keys the repository's action map (arguments 0 and 1003); a missing
        // entry is logged and the name left blank.
        ExerciseAction action = FitnessApplication.instance.repository.getActionMap(0, 1003)
                .get(step.sequence);
        if (action == null) {
            Log.d("HAHA", "not found id =" + step.sequence);
        }
        exerciseHolder.nameView.setText(action != null ? action.getName() : "");

        // A non-empty label shows duration as minutes:seconds, so 95 shows 01:35. An empty label
        // shows it as a count, for example x12.
        if (!step.getLabel().isEmpty()) {
            int duration = step.duration;
            exerciseHolder.detailView.setText(String.format("%02d:%02d", duration / 60, duration % 60));
        } else {
            exerciseHolder.detailView.setText("x" + step.duration);
        }
        Context context = exerciseHolder.itemView.getContext();
        // The thumbnail bytes come from an asset named after step.sequence and are loaded
        // by Glide as a GIF.
        byte[] bytes = Decoder.decryptFromAssets(context.getAssets(),
                "i/g/video_" + step.sequence);
        Glide.with(exerciseHolder.itemView).asGif()
                .load(bytes).into(exerciseHolder.thumbView);
        int holderFlags = exerciseHolder.getDragStateFlags();
        // The background is chosen again only when the top bit of the drag flags is set. Bit 2
        // picks the active-drag background, bits 1 and 4 together pick the dragging one, and
        // anything else the plain row; for example, flags 0x80000005 picks bg_item_dragging_state.
        if ((Integer.MIN_VALUE & holderFlags) != 0) {
            View container = exerciseHolder.container;
            int backgroundRes = (holderFlags & 2) != 0 ? R.drawable.bg_item_dragging_active_state
                    : (holderFlags & 1) != 0 && (holderFlags & 4) != 0 ? R.drawable.bg_item_dragging_state
                    : R.drawable.bg_item_list;
            if ((holderFlags & 2) != 0) {
                Drawable background = container.getBackground();
                if (background != null) {
                    background.setState(EmptyArrays.EMPTY);
                }
            }
            container.setBackgroundResource(backgroundRes);
        }
        // While locked is set, the drag handle and delete button are GONE (8);
        // otherwise they are VISIBLE (0).
        if (!locked) {
            exerciseHolder.dividerView.setVisibility(0);
            exerciseHolder.deleteView.setVisibility(0);
        } else {
            exerciseHolder.dividerView.setVisibility(8);
            exerciseHolder.deleteView.setVisibility(8);
        }
    }

    /**
     * Days stay expanded: a tap on a day row neither expands nor collapses it.
     */
    @Override
    public final boolean onCheckCanExpandOrCollapseGroup(SimpleHolder holder, int groupPosition, int x, int y, boolean expand) {
        return false;
    }

    @Override
    public final boolean onCheckGroupCanStartDrag(SimpleHolder holder, int groupPosition, int x, int y) {
        // Days can never be dragged; onCheckGroupCanDrop also returns false and onMoveGroupItem is
        // empty.
        return false;
    }

    /**
     * An exercise is dragged by its handle (x and y are relative to the row), and only while the
     * list is unlocked.
     */
    @Override
    public final boolean onCheckChildCanStartDrag(ExerciseHolder holder, int groupPosition, int childPosition, int x, int y) {
        View handle = holder.dividerView;
        if (locked || handle.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The handle's bounds are offset by the row's position plus its rounded translation. For
        // example, container left 0, translationX 10.4 (rounded to 10) and handle left 300 accept
        // x from 310 up to 310 plus the handle's width.
        int left = holder.container.getLeft() + (int) (holder.container.getTranslationX() + 0.5f) + handle.getLeft();
        int top = holder.container.getTop() + (int) (holder.container.getTranslationY() + 0.5f) + handle.getTop();
        return x >= left && x < left + handle.getWidth() && y >= top && y < top + handle.getHeight();
    }

    @Override
    public final ItemDraggableRange onGetGroupItemDraggableRange(SimpleHolder holder, int groupPosition) {
        return null;
    }

    @Override
    public final ItemDraggableRange onGetChildItemDraggableRange(ExerciseHolder holder, int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public final void onMoveGroupItem(int fromGroupPosition, int toGroupPosition) {
    }

    @Override
    public final void onMoveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        // The drag library reports the final positions here; the data change itself happens in
        // moveItem.
        moveItem(fromGroupPosition, fromChildPosition, toGroupPosition, toChildPosition);
    }

    @Override
    public final boolean onCheckGroupCanDrop(int draggingGroupPosition, int dropGroupPosition) {
        return false;
    }

    @Override
    public final boolean onCheckChildCanDrop(int draggingGroupPosition, int draggingChildPosition, int dropGroupPosition, int dropChildPosition) {
        // Every drop target is accepted, so a step can land in any day at any index.
        return true;
    }

    @Override
    public final void onGroupDragStarted(int groupPosition) {
    }

    @Override
    public final void onChildDragStarted(int groupPosition, int childPosition) {
    }

    @Override
    public final void onGroupDragFinished(int fromGroupPosition, int toGroupPosition, boolean result) {
    }

    /**
     * No work is done when a drag starts or finishes, because onMoveChildItem has already updated
     * the model.
     */
    @Override
    public final void onChildDragFinished(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition, boolean result) {
    }
}
