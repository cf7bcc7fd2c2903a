package app.achievements;

import state.BadgeState;

/**
 * Receives the loaded achievements state.
 */
public interface LoadListener {

    /**
     * BadgeLoader hands listeners to the background task that builds this state.
     */
    void onLoaded(BadgeState state);
}
