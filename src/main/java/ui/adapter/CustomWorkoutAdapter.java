package ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dialog.RepsPickerDialog;
import exercise.adapter.ExerciseDayAdapter;
import exercise.adapter.ExerciseListState;
import app.hooks.DelegateHolder;
import indexing.FlatIndex;
import listing.ListHelper;
import app.exercise.ActionPlan;
import app.exercise.ActionStep;
import recycler.Adapter;
import recycler.ViewHolder;
import views.CancelHelper;
import wrapping.ResultUtil;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.custom.CustomMyWorkoutActivity;
import mint.woman.female.workout.activity.ui.workout.ExerciseDetailActivity;
import mint.woman.female.workout.activity.ui.workout.SelectExerciseActivity;

/**
 * Handles clicks only. It builds no rows, reports zero items and has no stable ids.
 */
public final class CustomWorkoutAdapter extends Adapter implements View.OnClickListener {

    public CustomMyWorkoutActivity activity;
    public ExerciseListState workoutState;
    public ListHelper itemHelper;
    public boolean locked;
    public DelegateHolder activityRef;

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws so that using this adapter as a row source fails at once.
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public final void onClick(View view) {
        RecyclerView recyclerView = CancelHelper.findRecyclerView(view);
        View itemView = recyclerView.A(view);
        ViewHolder holder = itemView != null ? recyclerView.I(itemView) : null;
        int alignedPosition = holder.getAdapterPosition();

        // -1 means the row is no longer bound to a position, so the click is ignored.
        if (alignedPosition != -1) {
            int aligned = ResultUtil.resolvePosition(
                    alignedPosition,
                    null,
                    recyclerView.getAdapter(),
                    this
            );

            // packed position: group in the low 32 bits, child in the high 32 bits
            long flatKey =
                    workoutState.adapter == null
                            ? -1L
                            : workoutState.adapter.flatList.getPacked(aligned);

            // Example: group 2, child 5 packs to 0x0000000500000002, so the low word gives 2 and
            // the high word gives 5. A key of -1 yields -1 for both.
            int group = (int) (flatKey & 0xFFFFFFFFL);
            int child = (int) (flatKey >>> 32);

            switch (view.getId()) {

                case R.id.container: {
                    // While locked, tapping the row body does nothing. The add, delete and detail
                    // buttons still respond.
                    if (locked) return;

                    DelegateHolder ref = this.activityRef;
                    if (ref == null) return;

                    CustomMyWorkoutActivity act = (CustomMyWorkoutActivity) ref.delegate;
                    ActionStep step = act.groupedItems.getStep(group, child);

                    // The edited indices are recorded on the activity before the dialog is shown.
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
                    DelegateHolder ref = this.activityRef;
                    if (ref == null) return;

                    CustomMyWorkoutActivity act = (CustomMyWorkoutActivity) ref.delegate;
                    // The target group is recorded before launch. The result comes back under
                    // request code 1212.
                    act.addGroupIndex = group;

                    Intent intent = new Intent(act, SelectExerciseActivity.class);
                    intent.putExtras(act.extras);
                    act.startActivityForResult(intent, 1212);
                    break;
                }

                case R.id.img_delete: {
                    ListHelper helper = this.itemHelper;

                    // The step is removed from the plan first, then from the flat index.
                    ActionPlan plan = (ActionPlan) helper.plans.get(group);
                    plan.actions.remove(child);

                    ExerciseDayAdapter adapter = workoutState.adapter;
                    FlatIndex index = adapter.flatList;
                    // Uses the same packing as the decode above. It is looked up before
                    // index.remove so the removed row's flat position is still known.
                    int flatIndex = index.indexOf(
                            (group & 0xFFFFFFFFL) | (((long) child) << 32)
                    );

                    index.remove(group, child);

                    // A key absent from the flat list sends no removal notice.
                    if (flatIndex != -1) {
                        adapter.observable.notifyItemRangeRemoved(flatIndex, 1);
                    }
                    break;
                }

                case R.id.img_detail: {
                    DelegateHolder ref = this.activityRef;
                    if (ref == null) return;

                    ActionStep step = this.itemHelper.getStep(group, child);
                    // The step's sequence is sent to the detail screen as "actionId".
                    int actionId = step.sequence;

                    CustomMyWorkoutActivity act = (CustomMyWorkoutActivity) ref.delegate;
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
     * Moving to the same group and child does nothing. The step is removed before it is inserted,
     * so toChild counts positions without it. For [a,b,c,d,e], moving 1 to 3 gives [a,c,d,b,e]. No
     * change is announced to the adapter here.
     */
    public final void moveItem(int fromGroup, int fromChild, int toGroup, int toChild) {
        ListHelper helper = this.itemHelper;

        if (fromGroup == toGroup && fromChild == toChild) return;

        ActionPlan fromPlan = (ActionPlan) helper.plans.get(fromGroup);
        ActionPlan toPlan = (ActionPlan) helper.plans.get(toGroup);

        ActionStep step = (ActionStep) fromPlan.actions.remove(fromChild);

        // Only a move across groups stamps the step with the destination's flags and then advances
        // it. Flags 4 give extraValue 4 and leave flags at 5.
        if (toGroup != fromGroup) {
            step.extraValue = toPlan.flags++;
        }

        toPlan.actions.add(toChild, step);
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        return -1L;
    }
}
