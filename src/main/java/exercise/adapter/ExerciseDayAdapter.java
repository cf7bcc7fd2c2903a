/*
 * Flattens a two-level list of workout days (groups) and their exercise steps (children) into
 * RecyclerView positions through PositionTranslator, and binds day and exercise rows from
 * CustomWorkoutAdapter's data. Every position is first turned into a packed long, with the group
 * in the low 32 bits and the child in the high 32 bits (-1 for a day row), before ids, view types
 * and binding are worked out. Holders carry a flags word for row kind and expanded state, plus a
 * DragState used for drag highlighting. A single removed row is patched into the translator in
 * place; other changes rebuild it while keeping each day's expanded state.
 */
package exercise.adapter;

import D4.h_2;
import D4.n_2;
import D4.y_2;

import M4.e_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.exercise.ActionStep;
import app.exercise.ExerciseAction;

import app.util.EmptyArrays;

import com.bumptech.glide.Glide;
import com.minfitness.decode.Decoder;

import drag.DraggableAdapter;
import drag.DraggableHolder;

import dragstate.DragState;

import expand.PositionTranslator;

import java.util.Arrays;
import java.util.List;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;

import ui.adapter.ContainerHolder;
import ui.adapter.CustomWorkoutAdapter;
import ui.adapter.ExerciseHolder;
import ui.adapter.SimpleHolder;

import wrapper.WrapperAdapter;

public final class ExerciseDayAdapter extends WrapperAdapter implements DraggableAdapter {
    /**
     * Per-group info keeps the child count in the low 31 bits and the expanded flag in bit 31.
     * groupCount plus expandedChildCount is the flat size.
     */
    public PositionTranslator flatList;
    /**
     * When null, ids are NO_ID, the view type is 0 and binding does nothing, but
     * onCreateViewHolder throws.
     */
    public CustomWorkoutAdapter adapterHelper;
    public int lastClickedIndex;
    public int lastBindIndex;
    /**
     * A range with -1 at either end counts as unset, and binding then treats every position as
     * inside it.
     */
    public int selectedGroupStart, selectedGroupEnd, selectedChildStart, selectedChildEnd;
    /**
     * Only expanded is read, during refreshExpandedState, which dereferences this whenever
     * flatList is set.
     */
    public ExerciseListState listState;

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder, int position) {
        // A recycled holder gets flags -1, so its next bind treats it as new and marks its state
        // as changed with the sign bit.
        if (holder instanceof ExpandableHolder) {
            ((ContainerHolder) holder).flags = -1;
        }
        super.onViewRecycled(holder, position);
    }

    @Override
    public final int getItemCount() {
        PositionTranslator flatList = this.flatList;
        // Collapsed days add no rows. Example: 3 days with 4 exercises each and one day expanded
        // gives 3 + 4 = 7.
        return flatList.groupCount + flatList.expandedChildCount;
    }

    @Override
    public final long getItemId(int position) {
        CustomWorkoutAdapter helper = adapterHelper;
        if (helper == null) {
            return RecyclerView.NO_ID;
        }

        long packedPos = flatList.getPackedPosition(position);
        int groupPos = (int) (packedPos & 0xffffffffL);
        int childPos = (int) (packedPos >>> 32);

        // A child of -1 is a day row.
        if (childPos == -1) {
            long groupId = groupPos + 1;
            long id = groupId;

            // Ids must fit a signed 28-bit range, from -134217728 to 134217727.
            if (id < -134217728L || id > 134217727L) {
                throw new IllegalArgumentException("Group ID value is out of range. (groupId = " + groupId + ")");
            }

            // Bits 28 to 55 hold the group id, and the low 28 bits all set mark a day row.
            // Example: group 0 gives groupId 1, so the id is (1 << 28) | 0xFFFFFFF = 0x1FFFFFFF.
            return 0xfffffffL | ((groupId << 28) & 0xfffffff0000000L);
        }

        long groupId = groupPos + 1;
        // The child part comes from the step's extraValue, not from its position, so it stays the
        // same when the step moves within its day.
        long childId = helper.itemHelper.getStep(groupPos, childPos).extraValue;
        long id = groupId;

        if (id < -134217728L || id > 134217727L) {
            throw new IllegalArgumentException("Group ID value is out of range. (groupId = " + groupId + ")");
        }

        if (childId < -134217728L || childId > 134217727L) {
            throw new IllegalArgumentException("Child ID value is out of range. (childId = " + childId + ")");
        }

        // Example: groupPos 1 with extraValue 5 gives (2 << 28) | 5 = 0x20000005.
        return (childId & 0xfffffffL) | ((groupId << 28) & 0xfffffff0000000L);
    }

    @Override
    public final int getItemViewType(int position) {
        CustomWorkoutAdapter helper = adapterHelper;
        if (helper == null) {
            return 0;
        }

        long packedPos = flatList.getPackedPosition(position);
        int childPos = (int) (packedPos >>> 32);

        // group and child rows share view type 0; groups are marked by the sign bit below
        int viewType;
        if (childPos == -1) {
            viewType = 0;
        } else {
            viewType = 0;
        }

        // Day rows return Integer.MIN_VALUE and exercise rows return 0; onCreateViewHolder tests
        // that sign bit to pick the layout.
        return (childPos == -1) ? Integer.MIN_VALUE : viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        CustomWorkoutAdapter helper = adapterHelper;
        if (helper != null) {
            PositionTranslator translator = this.flatList;
            long packedPos = translator.getPackedPosition(position);
            int groupPos = (int) (packedPos & 4294967295L);
            int childPos = (int) (packedPos >>> 32);

            // 1 = group row, 2 = child row, 4 = group expanded
            int stateFlags = 2;
            if (childPos == -1) {
                stateFlags = 1;
            }
            // A child row also gets bit 4 here, because its day is expanded whenever the child is
            // visible.
            if (translator.isExpanded(groupPos)) {
                stateFlags |= 4;
            }

            if (viewHolder instanceof ExpandableHolder) {
                ContainerHolder container = (ContainerHolder) viewHolder;
                int oldFlags = container.flags;
                // Bit 8 marks that the expanded bit changed since the last bind of this holder,
                // but not on a new holder. Example: old 1 (collapsed day), new 1 | 4 = 5, the XOR
                // is 4, so the flags become 13.
                if (!(oldFlags == -1 || ((oldFlags ^ stateFlags) & 4) == 0)) {
                    stateFlags |= 8;
                }
                // The sign bit is added when the holder is new or any bit other than the sign bit
                // differs from the stored flags; for example, old 5 and new 5 store 5 without it.
                container.flags = (oldFlags == -1 || ((oldFlags ^ stateFlags) & Integer.MAX_VALUE) != 0) ? stateFlags | Integer.MIN_VALUE : stateFlags;
            }

            if (viewHolder instanceof DraggableHolder) {
                int groupStart = selectedGroupStart;
                boolean groupRangeSet = groupStart != -1 && selectedGroupEnd != -1;
                int childStart = selectedChildStart;
                boolean childRangeSet = childStart != -1 && selectedChildEnd != -1;
                boolean inGroupRange = groupPos >= groupStart && groupPos <= selectedGroupEnd;
                boolean inChildRange = groupPos != -1 && childPos >= childStart && childPos <= selectedChildEnd;
                DragState dragState = ((ContainerHolder) viewHolder).swipeHelper;
                int dragFlags = dragState.flags;
                // Drag state gains bit 4 and the sign bit only when bit 1 is set, bit 4 is not yet
                // set, and the position lies inside every selection range that is set.
                if ((dragFlags & 1) != 0 && (dragFlags & 4) == 0 && (!groupRangeSet || inGroupRange) && (!childRangeSet || (childRangeSet && inChildRange))) {
                    dragState.flags = Integer.MIN_VALUE | 4 | dragFlags;
                }
            }

            if (childPos != -1) {
                ExerciseHolder exerciseHolder = (ExerciseHolder) viewHolder;
                ActionStep step = helper.itemHelper.getStep(groupPos, childPos);

                // The action is looked up by the step's sequence; if it is missing, the name is
                // left blank.
                ExerciseAction action = (ExerciseAction) FitnessApplication.instance.repository.getActionMap(0, 1003)
                        .get(step.sequence);
                if (action == null) {
                    Log.d("HAHA", "not found id =" + step.sequence);
                }
                exerciseHolder.nameView.setText(action != null ? action.getName() : "");

                // A non-empty label shows the duration as minutes and seconds, for example 75 as
                // "01:15"; an empty label shows a repeat count, for example "x12".
                if (!step.getLabel().isEmpty()) {
                    int duration = step.duration;
                    exerciseHolder.detailView.setText(String.format("%02d:%02d", duration / 60, duration % 60));
                } else {
                    exerciseHolder.detailView.setText("x" + step.duration);
                }
                new e_2().r(n_2.d,
                        new h_2()).t(new y_2(30), true);
                Context context = exerciseHolder.itemView.getContext();
                // Thumbnail bytes are read from the asset path "i/g/video_" plus the sequence
                // through Decoder, then handed to Glide for thumbView.
                byte[] bytes = Decoder.decryptFromAssets(context.getAssets(),
                        "i/g/video_" + step.sequence);
                Glide.with(exerciseHolder.itemView).k()
                        .load(bytes).into(exerciseHolder.thumbView);
                int holderFlags = exerciseHolder.swipeHelper.flags;
                // The background changes only while the drag state carries the sign bit. Bit 2
                // selects the active-drag drawable, bits 1 and 4 together select the dragging
                // drawable, and anything else selects the plain list drawable.
                if ((Integer.MIN_VALUE & holderFlags) != 0) {
                    View container = exerciseHolder.container;
                    int backgroundRes = (holderFlags & 2) != 0 ? R.drawable.bg_item_dragging_active_state
                            : (holderFlags & 1) != 0 && (holderFlags & 4) != 0 ? R.drawable.bg_item_dragging_state
                            : R.drawable.bg_item_list;
                    // For an active drag, the current background's state is cleared to an empty
                    // state set before the new resource is applied.
                    if ((holderFlags & 2) != 0) {
                        Drawable background = container.getBackground();
                        if (background != null) {
                            background.setState(EmptyArrays.EMPTY);
                        }
                    }
                    container.setBackgroundResource(backgroundRes);
                }
                // A locked helper hides the drag handle and delete button (visibility 8 is GONE
                // and 0 is VISIBLE), so locked lists cannot be edited from these rows.
                if (!helper.locked) {
                    exerciseHolder.dividerView.setVisibility(0);
                    exerciseHolder.deleteView.setVisibility(0);
                    return;
                } else {
                    exerciseHolder.dividerView.setVisibility(8);
                    exerciseHolder.deleteView.setVisibility(8);
                    return;
                }
            }
            SimpleHolder dayHolder = (SimpleHolder) viewHolder;
            // A row that does not resolve to a day is left unbound.
            if (groupPos == -1) {
                return;
            }
            // Days are numbered from 1: groupPos 0 shows the txt_day string followed by " 1".
            String dayName = helper.activity
                    .getString(R.string.txt_day) + " " + (groupPos + 1);
            dayHolder.titleView.setText(dayName);
            if (!helper.locked) {
                dayHolder.iconView.setVisibility(0);
            } else {
                dayHolder.iconView.setVisibility(8);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int offset) {

        CustomWorkoutAdapter helper = adapterHelper;
        if (helper == null) {
            throw new IllegalStateException();
        }

        // The sign bit set by getItemViewType means a day row.
        if ((offset & Integer.MIN_VALUE) != 0) {
            View inflateV = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.custom_day_item_layout, viewGroup, false);
            SimpleHolder holder = new SimpleHolder(inflateV);
            // The add icon shares the helper as its click listener with the exercise rows'
            // buttons, so the helper must tell clicks apart by view.
            holder.titleView = inflateV.findViewById(R.id.txt_day);
            (holder.iconView = inflateV.findViewById(R.id.img_add))
                    .setOnClickListener(helper);
            holder.flags = -1;
            return holder;
        }

        View inflateV = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_exercise_item_layout, viewGroup, false);
        ExerciseHolder holder = new ExerciseHolder(inflateV);
        holder.nameView = inflateV.findViewById(R.id.tv_exercise_name);
        holder.detailView = inflateV.findViewById(R.id.txt_exercise_time);
        holder.thumbView = inflateV.findViewById(R.id.img_exercise);
        holder.deleteView = inflateV.findViewById(R.id.img_delete);
        ImageView deleteButton = holder.deleteView;
        ImageView detailButton = inflateV.findViewById(R.id.img_detail);
        holder.dividerView = inflateV.findViewById(R.id.drag_handle);
        detailButton.setOnClickListener(helper);
        deleteButton.setOnClickListener(helper);
        holder.container.setOnClickListener(helper);
        // -1 marks a new holder, so its first bind sets the sign bit in its flags.
        holder.flags = -1;
        return holder;
    }

    /**
     * Rebuilds the translator while keeping each day's expanded state, then refreshes every row.
     */
    @Override
    public final void onChanged() {
        ((ExerciseDayAdapter) this).refreshExpandedState();
        notifyDataSetChanged();
    }

    @Override
    public final void onItemRangeRemoved(int pos, int countP) {
        int n = countP;
        // Only a single-row removal is patched in place; a removal of more rows rebuilds from the
        // helper.
        if (n == 1) {
            PositionTranslator flatList = this.flatList;
            long packedPos = flatList.getPackedPosition(pos);
            int groupPos = (int) (packedPos & 4294967295L);
            int childPos = (int) (packedPos >>> 32);
            int idx = -1;
            if (childPos == -1) {
                long[] groupInfo = (long[]) flatList.groupInfo;
                long info = groupInfo[groupPos];
                // Removing an expanded day also takes its visible children out of the flat count.
                if ((info & 0x80000000L) != 0) {
                    flatList.expandedChildCount -= (int) (info & 2147483647L);
                }
                flatList.groupCount--;

                int index = groupPos;
                // Shifts the info and id arrays left by one over the removed slot, so the groups
                // keep their order.
                while (index < flatList.groupCount) {
                    long[] groupList = (long[]) flatList.groupInfo;
                    groupList[index] = groupList[index + 1];
                    int[] itemList = (int[]) flatList.groupIds;
                    itemList[index] = itemList[index + 1];
                    index++;
                }

                // cacheEnd drops to the day before the removed one, or to -1 when the removed day
                // was the first or no day is left.
                if (flatList.groupCount != 0) {
                    idx = groupPos - 1;
                }
                flatList.cacheEnd = Math.min(flatList.cacheEnd, idx);
            } else {
                flatList.removeChild(groupPos, childPos);
            }
        } else {
            ((ExerciseDayAdapter) this).refreshExpandedState();
        }
        this.a.e(pos, n);
    }

    @Override
    public final void onItemRangeInserted(int pos, int countP) {
        ((ExerciseDayAdapter) this).refreshExpandedState();
        ((WrapperAdapter) this).f(pos, countP);
    }

    /**
     * Rebuilds the translator from adapterHelper, then gives each rebuilt day whose id was present
     * before the expanded state it had then. It does nothing while flatList is null.
     */
    public final void refreshExpandedState() {
        PositionTranslator flatList = this.flatList;
        if (flatList != null) {
            // remember each group's id together with its expanded bit
            long[] savedStates = new long[flatList.groupCount];
            int index = 0;
            while (index < flatList.groupCount) {
                long[] groupInfo = (long[]) flatList.groupInfo;
                int[] groupIds = (int[]) flatList.groupIds;
                // The id goes in the high 32 bits and the expanded flag in bit 31, so sorting
                // orders entries by id. Example: id 7 expanded gives 0x0000000780000000.
                savedStates[index] = ((long) groupIds[index]) << 32;
                savedStates[index] = savedStates[index] | (0x80000000L & groupInfo[index]);
                index++;
            }
            Arrays.sort(savedStates);

            boolean expanded = listState.expanded;
            flatList.rebuild(adapterHelper);

            // Restoring is skipped when nothing was saved or the rebuild left no group info.
            if (!(savedStates.length == 0 || (long[]) flatList.groupInfo == null)) {
                int groupCount = flatList.groupCount;
                long[] currentStates = new long[groupCount];
                for (int i = 0; i < flatList.groupCount; i++) {
                    currentStates[i] = ((long) ((int[]) flatList.groupIds)[i]) << 32;
                    // The low bits keep each group's current index, so entries still find their
                    // group after sorting by id.
                    currentStates[i] = currentStates[i] | i;
                }
                Arrays.sort(currentStates);
                // restore the expanded bit on the rebuilt groups with matching ids
                int savedIndex = 0;
                int start = 0;
                // Both arrays are sorted by id. For each saved id the scan starts at start, passes
                // lower ids, applies the saved flag to every rebuilt group with that id, and stops
                // at the first higher id. Ids no longer present are dropped, and new days keep the
                // state the rebuild gave them.
                while (savedIndex < savedStates.length) {
                    long saved = savedStates[savedIndex];
                    int savedId = (int) (saved >>> 32);
                    boolean wasExpanded = (saved & 0x80000000L) != 0;

                    for (int current = start; current < groupCount; current++) {
                        long entry = currentStates[current];
                        int currentId = (int) (entry >>> 32);
                        int groupPos = (int) (entry & 2147483647L);

                        if (currentId < savedId) {
                            start = current;
                        } else if (currentId != savedId) {
                            break;
                        } else {
                            int next = current + 1;
                            // The flag and expandedChildCount change only when the bit actually
                            // flips, so the flat count stays equal to the children of expanded
                            // days.
                            if (wasExpanded) {
                                long[] groupInfo = (long[]) flatList.groupInfo;
                                long info = groupInfo[groupPos];
                                if ((info & 0x80000000L) == 0) {
                                    groupInfo[groupPos] = info | 0x80000000L;
                                    flatList.expandedChildCount += (int) (info & 2147483647L);
                                    flatList.cacheEnd = Math.min(flatList.cacheEnd, groupPos);
                                }
                            } else {
                                long[] groupInfo = (long[]) flatList.groupInfo;
                                long info = groupInfo[groupPos];
                                if ((info & 0x80000000L) != 0) {
                                    groupInfo[groupPos] = info & ~0x80000000L;
                                    flatList.expandedChildCount -= (int) (info & 2147483647L);
                                    flatList.cacheEnd = Math.min(flatList.cacheEnd, groupPos);
                                }
                            }
                            start = next;
                        }
                    }
                    savedIndex++;
                }
            }
        }
    }

    public ExerciseDayAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

}
