package app.history;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import mint.woman.female.workout.activity.ui.history.HistoryFragment;

import ui.adapter.HistoryBinder;

// Observer for receiving updates to a list of workout records
public final class HistoryListObserver implements Observer {

    // Reference to the fragment that will display the data
    public final HistoryFragment fragment;

    // The date in milliseconds associated with the current list of records
    public final long dateMillis;

    // Constructor to initialize the observer with the fragment and selected date
    public HistoryListObserver(HistoryFragment fragment, long dateMillis) {
        this.fragment = fragment;
        // Fixed at construction, so every list this observer receives is shown under this one
        // date, whatever the records contain.
        this.dateMillis = dateMillis;
    }

    // Called when the record list changes
    @Override
    public final void onChanged(Object records) {
        // Unchecked cast; a value that is not a List throws ClassCastException.
        List workoutList = (List) records;

        // Hide the progress bar once the data is received
        fragment.binding.progressBar.setVisibility(View.GONE);

        // A null list and an empty list take the same branch: the adapter is cleared and the empty
        // message is shown.
        if (workoutList != null && workoutList.size() > 0) {
            // If records exist, hide the empty message
            fragment.binding.noWorkoutText.setVisibility(View.GONE);

            // Clear previous data in the adapter
            fragment.adapter.clear();

            // Format the date string using the provided timestamp
            String formattedDate = fragment.dateFormat.format(dateMillis);

            // Create a new history binder and add it to the adapter
            HistoryBinder adapterItem = new HistoryBinder(
                    fragment.requireContext(),
                    formattedDate,
                    workoutList,
                    fragment
            );

            // The whole day's records go into a single binder, so after this the adapter holds
            // exactly one item.
            fragment.adapter.addItem(adapterItem);

            // Notify the adapter that data has changed
            fragment.adapter.notifyDataSetChanged();

        } else {
            // Clear any existing data if records are null or empty
            fragment.adapter.clear();
            // Clearing without notifying would leave the list showing the previous date's rows.
            fragment.adapter.notifyDataSetChanged();

            // Show the empty message
            fragment.binding.noWorkoutText.setVisibility(View.VISIBLE);

            // Log for debugging
            Log.d("HAHA", "Get history on date = null or empty");
        }
    }
}
