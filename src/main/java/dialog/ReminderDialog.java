/*
 * Daily-reminder picker dialog that shows 21 fixed time options in a single-column RecyclerView,
 * with "20:00" preselected. On OK, each selected time except the final opt-out entry becomes a
 * ProgressSummary row, which is stored through ReminderRepository and then scheduled by
 * AlarmReceiver. The IS_SET_REMINDER preference is set afterwards. Cancel only dismisses. The
 * fragment is retained across configuration changes, and onDestroyView keeps that retention from
 * dismissing the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.diet.DietAdapter;
import app.exercise.ProgressSummary;
import reminder.ReminderRepository;
import mint.woman.female.workout.R;
import mint.woman.female.workout.receiver.AlarmReceiver;

public class ReminderDialog extends DialogFragment implements View.OnClickListener {
    public RecyclerView reminderList;
    public ArrayList reminderItems;
    /**
     * Order matters here. onCreateView preselects index 15 ("20:00") and onClick treats the last
     * entry as the opt-out, so adding or removing options shifts both.
     */
    public final String[] timeOptions = {"5:00", "6:00", "7:00", "8:00", "9:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00", "00:00", "I don't want to remind"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_reminder_everyday, container, false);
        // The items are rebuilt on every view creation, so selections reset when the view is
        // recreated even though the fragment itself is retained.
        reminderItems = new ArrayList();
        for (int i = 0; i < timeOptions.length; i++) {
            CheckableItem item = new CheckableItem();
            item.label = timeOptions[i];
            item.selected = false;
            reminderItems.add(item);
        }
        ((CheckableItem) reminderItems.get(15)).selected = true;
        reminderList = (RecyclerView) rootView.findViewById(R.id.rc_select_rm);
        reminderList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        reminderList.setAdapter(new DietAdapter(this, 2));
        rootView.findViewById(R.id.txt_ok_select).setOnClickListener(this);
        rootView.findViewById(R.id.txt_select_cancel).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // Clearing the dismiss message stops the dialog's teardown during view destruction from
        // sending a dismiss callback, which would otherwise remove the retained fragment on a
        // configuration change.
        if (dialog != null && getRetainInstance())
            dialog.setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_ok_select) {  // confirm
            // the last option ("I don't want to remind") schedules nothing
            for (int i = 0; i < reminderItems.size() - 1; i++) {
                // Several times may be selected, and each one gets its own stored row and its own
                // alarm.
                if (((CheckableItem) reminderItems.get(i)).selected.booleanValue()) {
                    ProgressSummary day = new ProgressSummary();
                    day.seconds = 1;
                    day.reps = 127;
                    day.name = ((CheckableItem) reminderItems.get(i)).label;
                    // The repository's insert result is stored in sets before scheduling, so the
                    // alarm receives the summary with that value already filled in.
                    day.sets = ReminderRepository.getInstance(getActivity()).insert(day);
                    AlarmReceiver.scheduleAlarms(getActivity(), day);
                }
            }
            FragmentActivity activity = getActivity();
            new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            // The flag is written whichever options were chosen, including none or only the
            // opt-out entry.
            edit.putBoolean("IS_SET_REMINDER", true);
            edit.apply();
            dismiss();
        } else if (id == R.id.txt_select_cancel) { // cancel
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle saveInstanceState) {
        Dialog dialog = super.onCreateDialog(saveInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE and -2 is WRAP_CONTENT, so the window has no title
        // bar and sizes itself to its content. requestFeature must run before any content is set.
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setLayout(-2, -2);
        return dialog;
    }
}
