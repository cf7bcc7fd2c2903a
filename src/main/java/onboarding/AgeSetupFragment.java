/*
 * Onboarding screen that lets the user pick an age and saves it. onCreateView inflates the layout,
 * checks that the picker and textView4 exist and builds AgeSetupBinding from the root and the
 * picker; onViewCreated then sets the picker's range and start value and attaches an
 * AgeVideoPickerListener in mode 0, which writes each new value as a string under USER_AGE.
 */
package onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import bindings.AgeSetupBinding;

import prefs.PreferenceStore;

import androidx.viewbinding.ViewBindings;

import mint.woman.female.workout.R;

public class AgeSetupFragment extends Fragment {
    public AgeSetupBinding binding;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the root must be a LinearLayout or the cast
        // below throws ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.fragment_year_old_setup, null, false);
        NumberPicker npkAge = (NumberPicker) requireChild(view, R.id.npk_age);
        // textView4 is only required to exist and is not kept in the binding.
        requireChild(view, R.id.textView4);
        LinearLayout root = (LinearLayout) view;
        binding = new AgeSetupBinding(root, npkAge);
        return root;
    }

    // Looks up a required child view and fails with its resource name when it is missing.
    private static View requireChild(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        // A missing view throws NullPointerException naming the resource, so a layout mismatch
        // fails while the view is created rather than later in onViewCreated.
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Ages run from 1 to 70 with 20 shown first; the preset 20 is not saved, because the
        // listener is attached afterwards and is called only when the value changes.
        binding.npkAge.setMinValue(1);
        binding.npkAge.setMaxValue(70);
        binding.npkAge.setValue(20);

        PreferenceStore prefs = new PreferenceStore(requireActivity());

        binding.npkAge.setOnValueChangedListener(new AgeVideoPickerListener(prefs, 0));
    }
}
