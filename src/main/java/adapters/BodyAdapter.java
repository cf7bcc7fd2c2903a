package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mint.woman.female.workout.R;
import ui.adapter.HistoryBinder;
import ui.adapter.HistoryItemHolder;
import ui.adapter.HistorySummaryHolder;

/**
 * HistoryFragment's list: one section per HistoryBinder (a day), each a summary card followed by one row per workout,
 * in the order the sections were added.
 */
public final class BodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SUMMARY = 0;
    private static final int ITEM = 1;

    private final List<HistoryBinder> sections = new ArrayList<>();

    public void clear() {
        sections.clear();
    }

    public void addItem(HistoryBinder section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (HistoryBinder section : sections) count += section.getCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (HistoryBinder section : sections) {
            if (position < section.getCount()) return position == 0 ? SUMMARY : ITEM;
            position -= section.getCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == SUMMARY) {
            View view = inflater.inflate(R.layout.item_history_summary, parent, false);
            HistorySummaryHolder holder = new HistorySummaryHolder(view);
            holder.titleView = view.findViewById(R.id.tv_history_title);
            holder.countView = view.findViewById(R.id.tv_history_count);
            holder.timeView = view.findViewById(R.id.tv_history_time);
            holder.caloriesView = view.findViewById(R.id.tv_history_calories);
            return holder;
        }
        View view = inflater.inflate(R.layout.item_history_workout, parent, false);
        HistoryItemHolder holder = new HistoryItemHolder(view);
        holder.dateView = view.findViewById(R.id.tv_history_date);
        holder.nameView = view.findViewById(R.id.tv_history_name);
        holder.durationView = view.findViewById(R.id.tv_history_duration);
        holder.caloriesView = view.findViewById(R.id.tv_history_kcal);
        holder.statusView = view.findViewById(R.id.img_history_status);
        holder.thumbView = view.findViewById(R.id.img_history_thumb);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        for (HistoryBinder section : sections) {
            if (position < section.getCount()) {
                if (position == 0) section.bindSummary(holder);
                else section.bindItem(holder, position - 1);
                return;
            }
            position -= section.getCount();
        }
    }
}
