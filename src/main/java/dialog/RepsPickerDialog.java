/*
 * Lets the user pick a rep count from 10 to 300 for the exercise passed in the "ACTION" argument,
 * in a dialog with no title. The host context must implement ExerciseCallback: onAttach stores it
 * in listener and onDetach clears it. onCreateDialog reads the argument before the view exists,
 * and onCreateView builds binding from three required views. onViewCreated then seeds the picker
 * from action.duration and attaches listeners bound to this fragment.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.click.ActionClickListener;
import app.exercise.ActionStep;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import binding.MyWorkoutBinding;
import mint.woman.female.workout.R;
import onboarding.AgeVideoPickerListener;
import prefs.PreferenceStore;

public class RepsPickerDialog extends DialogFragment {
    /**
     * This stays null until onCreateDialog finds the "ACTION" parcelable in the arguments.
     */
    public ActionStep action;
    /**
     * This is non-null only between onAttach and onDetach.
     */
    public ExerciseCallback listener;
    public MyWorkoutBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Any context that is not an ExerciseCallback stops the attach with a RuntimeException.
        if (context instanceof ExerciseCallback) {
            this.listener = (ExerciseCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_my_workout_reps_layout, null, false);
        // Bind the required child views, reporting the first one that is missing
        int missingId = R.id.btn_cancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (btnCancel != null) {
            missingId = R.id.btn_ok;
            Button btnOk = (Button) ViewBindings.findChildViewById(view, R.id.btn_ok);
            if (btnOk != null) {
                missingId = R.id.npk_reps_number;
                NumberPicker picker = (NumberPicker) ViewBindings.findChildViewById(view, R.id.npk_reps_number);
                if (picker != null) {
                    // The layout root must be a LinearLayout for this cast to succeed.
                    LinearLayout root = (LinearLayout) view;
                    binding = new MyWorkoutBinding(root, btnCancel, btnOk, picker, 19);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Drop the dismiss message before the view goes away
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The host reference is cleared so the fragment holds no reference to it once detached.
        this.listener = null;
    }

    /**
     * action is read from the arguments in onCreateDialog and used here without a null check, so the "ACTION"
     * argument must be present. Its duration becomes the initial picker value. Cancel and OK get
     * the same listener kind.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((NumberPicker) binding.npkRepsNumber).setMaxValue(300);
        ((NumberPicker) binding.npkRepsNumber).setMinValue(10);
        ((NumberPicker) binding.npkRepsNumber).setValue(action.duration);
        ((NumberPicker) binding.npkRepsNumber).setOnValueChangedListener(new AgeVideoPickerListener(this, 1));

        ((Button) binding.btnCancel).setOnClickListener(new ActionClickListener(this, 22));
        ((Button) binding.btnOk).setOnClickListener(new ActionClickListener(this, 22));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before the window gets any content.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Without arguments, action stays null. DialogFragment calls onCreateDialog before
        // onCreateView, so when the argument is present it is already loaded by the time
        // onViewCreated reads action.duration.
        if (getArguments() != null) {
            action = getArguments().getParcelable("ACTION");
        }

        // PreferenceStore.init runs on every dialog creation, with the attached context.
        PreferenceStore.init(getContext());
        return dialog;
    }
}
