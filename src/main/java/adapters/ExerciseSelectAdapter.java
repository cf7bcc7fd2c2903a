package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.minfitness.decode.Decoder;

import java.util.ArrayList;

import app.exercise.ExerciseAction;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.workout.SelectExerciseActivity;

/**
 * The exercises of SelectExerciseActivity (filteredItems, as searched or filtered). A tap picks or
 * unpicks one; the picked ids go to the activity's selectedActions in the order they were picked.
 */
public final class ExerciseSelectAdapter extends RecyclerView.Adapter<ExerciseSelectAdapter.Holder> {
    public ArrayList selectedItems;
    public ArrayList filteredItems;
    public SelectExerciseActivity activity;

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_exercise_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ExerciseAction action = (ExerciseAction) filteredItems.get(position);
        holder.nameView.setText(action.getName());
        holder.checkBox.setChecked(selectedItems.contains(action.getId()));
        byte[] bytes = Decoder.decryptFromAssets(holder.itemView.getContext().getAssets(), "i/g/video_" + action.getId());
        Glide.with(holder.itemView).asGif().load(bytes).into(holder.imageView);
        holder.itemView.setOnClickListener(v -> {
            Integer id = action.getId();
            if (selectedItems.remove(id)) {
                activity.selectedActions.remove(id);
            } else {
                selectedItems.add(id);
                activity.selectedActions.add(id);
            }
            notifyItemChanged(holder.getBindingAdapterPosition());
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameView;
        final CheckBox checkBox;

        Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_exercise);
            nameView = itemView.findViewById(R.id.tv_exercise_name);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }
}
