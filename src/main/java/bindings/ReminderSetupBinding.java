package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import mint.woman.female.workout.R;

/** The views of fragment_reminder_setup (the first setup's reminder time): its root and the two time pickers. */
public final class ReminderSetupBinding {
    public final LinearLayout root;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;

    private ReminderSetupBinding(View root) {
        this.root = (LinearLayout) root;
        this.hourPicker = root.findViewById(R.id.hourPicker);
        this.minutePicker = root.findViewById(R.id.minutePicker);
    }

    public static ReminderSetupBinding inflate(LayoutInflater inflater) {
        return new ReminderSetupBinding(inflater.inflate(R.layout.fragment_reminder_setup, null, false));
    }
}
