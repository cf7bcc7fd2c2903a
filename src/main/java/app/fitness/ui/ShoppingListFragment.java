/*
 * Shows a shopping list that switches between a standard and a vegetarian product group. The
 * groups arrive as fragment arguments in onCreate, and the views are found in onCreateView.
 * onViewCreated restores the saved diet choice into the radio buttons and gives the matching group
 * to the list adapter; later radio changes save the new choice and swap the adapter's data. Row
 * view holders reach the preference store created in onCreate to keep their per-row checked flags.
 */
package app.fitness.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.badge.BadgeListAdapter;
import app.exercise.ProductGroup;

import prefs.PreferenceStore;

import androidx.fragment.app.Fragment;

import mint.woman.female.workout.R;

public class ShoppingListFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
    public BadgeListAdapter adapter;
    public ProductGroup standardProducts;
    public ProductGroup vegetarianProducts;
    public PreferenceStore shoppingPrefs;
    public RadioButton standardRadio;
    public RadioButton vegetarianRadio;
    public RecyclerView productList;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = this.getArguments();
        // Without arguments both groups stay null, and that null is what later reaches the
        // adapter.
        if (args != null) {
            this.standardProducts = (ProductGroup) args.getParcelable("STANDARD_PRODUCT");
            this.vegetarianProducts = (ProductGroup) this.getArguments().getParcelable("VEGETARIAN_PRODUCT");
        }
        // requireContext() throws if the fragment is not attached; by onCreate the fragment is
        // attached.
        this.shoppingPrefs = new PreferenceStore(this.requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_list, container, false);
        this.productList = (RecyclerView) view.findViewById(R.id.lv_products);
        this.standardRadio = (RadioButton) view.findViewById(R.id.rb_standard);
        this.vegetarianRadio = (RadioButton) view.findViewById(R.id.rb_vegetarian);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // STANDARD_DIET defaults to true, so a first launch shows the standard list.
        if (this.shoppingPrefs.prefs.getBoolean("STANDARD_DIET", true)) {
            this.standardRadio.setChecked(true);
            this.vegetarianRadio.setChecked(false);
        } else {
            this.standardRadio.setChecked(false);
            this.vegetarianRadio.setChecked(true);
        }
        this.adapter = new BadgeListAdapter(this, this.shoppingPrefs.prefs.getBoolean("STANDARD_DIET", true) ? this.standardProducts : this.vegetarianProducts);
        // A grid with one column lays the rows out as a single vertical list.
        GridLayoutManager manager = new GridLayoutManager(this.requireContext(), 1);
        this.productList.setLayoutManager(manager);
        this.productList.setAdapter(this.adapter);
        // The radio states are set above before these listeners are attached, so restoring them
        // does not call onCheckedChanged and rewrite the preference.
        this.standardRadio.setOnCheckedChangeListener(this);
        this.vegetarianRadio.setOnCheckedChangeListener(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the standard button's events count: checked selects the standard group and
        // unchecked selects the vegetarian group, whatever the vegetarian button reports.
        if (button.getId() != R.id.rb_standard) {
            return;
        }
        if (isChecked) {
            SharedPreferences.Editor editor = this.shoppingPrefs.editor;
            editor.putBoolean("STANDARD_DIET", true);
            editor.apply();
            this.adapter.setSectionData(this.standardProducts);
        } else {
            SharedPreferences.Editor editor2 = this.shoppingPrefs.editor;
            editor2.putBoolean("STANDARD_DIET", false);
            editor2.apply();
            this.adapter.setSectionData(this.vegetarianProducts);
        }
    }
}
