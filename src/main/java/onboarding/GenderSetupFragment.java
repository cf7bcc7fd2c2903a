/*
 * Onboarding screen for choosing a gender. onCreateView inflates the layout, requires lnFemale,
 * lnMale and textView4, and builds GenderSetupBinding from the root and the two option layouts;
 * onViewCreated opens a PreferenceStore on the activity and wires each option to a
 * GenderClickListener. Neither option is highlighted or saved until one is tapped.
 */
package onboarding;

import app.text.GenderSetupBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import prefs.PreferenceStore;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBindings;

import mint.woman.female.workout.R;

public class GenderSetupFragment extends Fragment {
    public GenderSetupBinding binding;
    public PreferenceStore prefs;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_gender_setup, null, false);
        LinearLayout lnFemale = (LinearLayout) requireChild(view, R.id.lnFemale);
        LinearLayout lnMale = (LinearLayout) requireChild(view, R.id.lnMale);
        requireChild(view, R.id.textView4);
        LinearLayout root = (LinearLayout) view;
        binding = new GenderSetupBinding(root, lnFemale, lnMale);
        return root;
    }

    // Looks up a required child view and fails with its resource name when it is missing.
    private static View requireChild(View root, int id) {
        // A missing view throws NullPointerException naming the resource.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Created before the listeners are attached, because they read this field when clicked.
        prefs = new PreferenceStore(requireActivity());
        // Mode 0 on lnFemale stores 1 and mode 1 on lnMale stores 0, so swapping the modes would
        // swap the saved codes.
        binding.lnFemale.setOnClickListener(new GenderClickListener(this, 0));
        binding.lnMale.setOnClickListener(new GenderClickListener(this, 1));
    }
}
