package app.history;

import chart.ChartCallback;

import chart.ChartListener;

import mint.woman.female.workout.activity.ui.history.HistoryFragment;

// Unified listener implementing both ChartListener and ChartCallback
public final class HistoryFragmentListener implements ChartListener, ChartCallback {

    // Reference to the fragment where the listener is attached
    public final HistoryFragment fragment;

    // Constructor to initialize the callback with the fragment reference
    public HistoryFragmentListener(HistoryFragment fragment) {
        // Held for the listener's whole lifetime, so the listener keeps the fragment reachable
        // while it is registered.
        this.fragment = fragment;
    }
}
