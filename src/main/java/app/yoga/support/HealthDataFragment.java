package app.yoga.support;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import mint.woman.female.workout.R;
import prefs.PreferenceStore;
import user.UserUpdateCallback;

/**
 * The Health Connect sheet of the settings' sync row: one switch, on while Health Connect is connected.
 * Its changes are handled by CheckedChangeHandler kind 1 (target: this fragment), which reads the fields below.
 */
public class HealthDataFragment extends DialogFragment {
    public UserUpdateCallback userUpdateCallback;
    public PreferenceStore myPreference;
    private final Binding binding = new Binding();

    /** The sheet's views. */
    public static final class Binding {
        public View connectSwitch;
    }

    public Binding getBinding() {
        return binding;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        userUpdateCallback = context instanceof UserUpdateCallback ? (UserUpdateCallback) context : null;
        myPreference = PreferenceStore.newInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_data, container, false);
        binding.connectSwitch = view.findViewById(R.id.sw_connect);
        ((Switch) binding.connectSwitch).setChecked(myPreference.isHealthConnectEnabled());
        return view;
    }
}
