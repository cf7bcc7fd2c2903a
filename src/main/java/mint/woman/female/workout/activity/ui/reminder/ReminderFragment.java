/*
 * Lists saved reminders and edits a reminder's repeat days in a dialog. onCreate gets the reminder
 * repository. onCreateView binds the add button and the list into a HistoryRepository holder, and
 * onViewCreated then fills the list from the repository and wires the add button, so the holder
 * must exist before onViewCreated runs. showReminderDialog takes the summary's reps field as a
 * seven-bit day mask, shows one check box per bit, and hands this fragment, which holds
 * repeatDays, to the per-day and save listeners.
 */
package mint.woman.female.workout.activity.ui.reminder;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.badge.BadgeListAdapter;

import app.click.ActionClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import reminder.ReminderRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import androidx.fragment.app.Fragment;

import listeners.DayCheckListener;
import listeners.ReminderSaveListener;

import mint.woman.female.workout.R;

import app.exercise.ProgressSummary;

import androidx.viewbinding.ViewBindings;

import support.HistoryRepository;

public class ReminderFragment extends Fragment {
    public Context context;
    /**
     * Holds the inflated root, with primaryView as the add button and secondaryView as the
     * reminder list, matching the casts in onViewCreated.
     */
    public HistoryRepository binding;
    public String[] weekNames;
    public MaterialAlertDialogBuilder dialogBuilder;
    /**
     * Check box ids in day order: index i pairs cb(i+1) with bit i of repeatDays.
     */
    public final int[] checkBoxIds = new int[]{
            R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4,
            R.id.cb5, R.id.cb6, R.id.cb7
    };
    public ReminderRepository reminderHelper;
    public BadgeListAdapter adapter;
    /**
     * Formats times as 24-hour hours and minutes in the device's default locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Bit mask of selected days; 127 is binary 1111111, with all seven bits set.
     * showReminderDialog replaces it with the summary's reps before building the boxes.
     */
    public int repeatDays = 127;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().setTitle(R.string.txt_reminder);
        // Must be set here, before onViewCreated reads the reminders from it.
        reminderHelper = ReminderRepository.getInstance(requireContext());
        context = requireContext();
        new SimpleDateFormat("dd/MMMM/yyyy", Locale.getDefault());
        PreferenceManager.getDefaultSharedPreferences(context).edit();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; both views below are required, and a missing one makes the
        // method throw with the view's resource name.
        View view = getLayoutInflater().inflate(R.layout.fragment_reminder, null, false);
        // missingId is updated before each lookup so the message names the view that failed.
        int missingId = R.id.fb_add;
        FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fb_add);
        if (addButton != null) {
            missingId = R.id.rc_reminder;
            RecyclerView reminderList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rc_reminder);
            if (reminderList != null) {
                RelativeLayout root = (RelativeLayout) view;
                binding = new HistoryRepository(root, addButton, reminderList, 17);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        weekNames = getResources().getStringArray(R.array.week_simple);
        ((RecyclerView) binding.secondaryView).setLayoutManager(new GridLayoutManager(requireContext(), 1));
        adapter = new BadgeListAdapter(this);
        ((RecyclerView) binding.secondaryView).setAdapter(adapter);
        ArrayList remindersList = reminderHelper.getReminders();
        // The reminders are copied into the adapter's existing list, and getReminders is read only
        // once here.
        ArrayList adapterItems = (ArrayList) adapter.items;
        adapterItems.clear();
        adapterItems.addAll(remindersList);
        adapter.notifyDataSetChanged();

        ((FloatingActionButton) binding.primaryView).setOnClickListener(new ActionClickListener(this, 11));
    }

    public final void showReminderDialog(ProgressSummary summary) {
        // The summary's reps field is taken as the day mask; e.g. 5, binary 101, checks cb1 and
        // cb3 and leaves the other five clear.
        repeatDays = summary.reps;
        dialogBuilder = new MaterialAlertDialogBuilder(requireActivity());
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_reminder, null);
        dialogBuilder.setView(dialogView);

        int i = 0;
        while (true) {
            int[] ids = checkBoxIds;
            if (i >= ids.length) {
                break;
            }
            // Bit i of repeatDays marks whether weekday i is selected.
            int days = repeatDays;
            ((CheckBox) dialogView.findViewById(ids[i])).setChecked(((days >> i) & 1) == 1);
            ((CheckBox) dialogView.findViewById(ids[i])).setOnCheckedChangeListener(new DayCheckListener(this, i));
            i++;
        }

        // Cancel has no listener and simply closes the dialog.
        dialogBuilder.setNegativeButton(android.R.string.cancel, null);
        // OK passes the same summary, together with this fragment, to ReminderSaveListener.
        dialogBuilder.setPositiveButton(android.R.string.ok, new ReminderSaveListener(this, summary));
        dialogBuilder.show();
    }

}
