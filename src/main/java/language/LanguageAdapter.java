/*
 * Shows one row per LanguageItem in items and marks the row whose position equals
 * selectedPosition. items must be set before the list is laid out, because getItemCount reads its
 * size.
 */
package language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.diet.ActionClickListener;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.language.LanguageActivity;

/**
 * The language list: a flag and a name per row, the picked row ticked. selectedPosition is -1 until a row is picked.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {
    public int selectedPosition;
    public ArrayList<LanguageItem> items;
    public LanguageActivity activity;

    public void refreshItems() {
        // Whatever changes selectedPosition must call this afterwards. It rebinds every visible
        // row, so both the old and the new tick are redrawn.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LanguageItem item = items.get(position);
        holder.flag.setImageResource(item.icon);
        holder.name.setText(item.name);
        // The check icon and the selected state compare against the same position, so a row is
        // always ticked and selected together.
        holder.check.setImageResource(position == selectedPosition ? R.drawable.ic_selected : R.drawable.ic_unselected);
        holder.itemView.setSelected(position == selectedPosition);
        // A new listener is attached on every bind, replacing the one from the row's previous
        // position, so a recycled row carries its current position and item.
        holder.itemView.setOnClickListener(new ActionClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;
        public final ImageView check;

        /**
         * The three views are looked up once per holder and reused on every later bind.
         */
        public Holder(View view) {
            super(view);
            flag = view.findViewById(R.id.imgLanguageFlag);
            name = view.findViewById(R.id.txtLanguageName);
            check = view.findViewById(R.id.imgLanguageCheck);
        }
    }
}
