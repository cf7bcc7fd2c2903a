/*
 * Row holder for a reminder selection list. A checkbox click writes the checked state into the
 * matching item of the adapter source's reminderItems, and checking the last item clears every
 * other item. The adapter's source and each list element are cast, so they must be a
 * ReminderDialog and a CheckableItem.
 */
package dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.diet.DietAdapter;
import mint.woman.female.workout.R;

public final class RecordSelectViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener {

    public final DietAdapter adapter;

    public final CheckBox checkBox;

    public RecordSelectViewHolder(DietAdapter dietAdapter, View view) {
        super(view);
        this.adapter = dietAdapter;
        // The row layout must contain cb_select_rm, and the holder becomes its click listener.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_select_rm);
        this.checkBox = checkBox;
        checkBox.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.cb_select_rm) {
            int i = getAdapterPosition();
            DietAdapter dietAdapter = this.adapter;
            CompoundButton button = this.checkBox;
            // Every row but the last just stores its own checkbox state and returns, leaving other
            // rows untouched.
            if (i < ((ReminderDialog) dietAdapter.source).reminderItems.size() - 1) {
                ((CheckableItem) ((ReminderDialog) dietAdapter.source).reminderItems.get(getAdapterPosition())).selected = button.isChecked();
                return;
            }
            // Example with 4 items: checking position 3 sets items 0 to 2 to false, while
            // unchecking it changes only item 3.
            if (getAdapterPosition() == ((ReminderDialog) dietAdapter.source).reminderItems.size() - 1) {
                ((CheckableItem) ((ReminderDialog) dietAdapter.source).reminderItems.get(((ReminderDialog) dietAdapter.source).reminderItems.size() - 1)).selected = button.isChecked();
                // When the last item becomes checked, every earlier item is cleared and the
                // adapter is redrawn once per cleared item.
                if (((CheckableItem) ((ReminderDialog) dietAdapter.source).reminderItems.get(((ReminderDialog) dietAdapter.source).reminderItems.size() - 1)).selected.booleanValue()) {
                    for (int i2 = 0; i2 < ((ReminderDialog) dietAdapter.source).reminderItems.size() - 1; i2++) {
                        ((CheckableItem) ((ReminderDialog) dietAdapter.source).reminderItems.get(i2)).selected = Boolean.FALSE;
                        dietAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
