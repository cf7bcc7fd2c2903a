/*
 * Binds one shopping-list row's checkbox to a stored checked flag. A click flips the flag kept for
 * that row in the owning fragment's preference store, then reads it back to set the checkbox.
 */
package app.fitness.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.badge.BadgeListAdapter;
import app.exercise.ProductGroup;

import prefs.PreferenceStore;

import mint.woman.female.workout.R;

public final class ProductViewHolder extends ViewHolder implements View.OnClickListener {
    public final BadgeListAdapter adapter;
    public final CheckBox checkBox;

    public ProductViewHolder(BadgeListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.checkBox = (CheckBox) view.findViewById(R.id.cb_select_rm);
        this.checkBox.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition() returns -1 while the row is being removed or not yet laid out, so
        // such clicks are ignored.
        if (getAdapterPosition() != -1 && view.getId() == R.id.cb_select_rm) {
            BadgeListAdapter badgeAdapter = this.adapter;
            // each product group gets its own range of 100 preference keys
            int groupOffset = ((ProductGroup) badgeAdapter.items).groupId * 100;
            // For example, row 3 of group 2 gives position 203 and key SHOPPING_OK_203; keys stay
            // distinct per group only while a group has at most 100 rows.
            int position = this.getAdapterPosition() + groupOffset;
            PreferenceStore store = ((ShoppingListFragment) badgeAdapter.owner).shoppingPrefs;
            boolean newValue = !store.isChecked(position);
            store.getClass();
            String key = "SHOPPING_OK_" + position;
            SharedPreferences.Editor editor = store.editor;
            editor.putBoolean(key, newValue);
            editor.apply();
            // The checkbox is set from the value read back rather than from newValue; apply()
            // updates the in-memory preferences at once, so a read of the same preferences sees
            // the flipped flag.
            boolean checked = ((ShoppingListFragment) badgeAdapter.owner).shoppingPrefs.isChecked(position);
            this.checkBox.setChecked(checked);
        }
    }
}
