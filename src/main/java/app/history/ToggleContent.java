package app.history;

import lang.Unit;

import composer.ComposeUtils;
import composer.Composer;

import callbacks.Action;
import callbacks.Function2;

/**
 * Composable body that forwards the stored toggle state and action to toggleRow.
 */
public final class ToggleContent implements Function2 {

    public final long delayMillis;

    public final boolean enabled;

    public final boolean visible;

    public final boolean selected;

    // Action passed on to the toggle row
    public final Action onDone;

    // Constructor to initialize the data for the toggle row
    public ToggleContent(long delayMillis, boolean enabled, boolean visible, boolean selected, Action onDone, int flags) {
        // The five values reach toggleRow in the same order they are passed to this constructor.
        this.delayMillis = delayMillis;
        this.enabled = enabled;
        this.visible = visible;
        this.selected = selected;
        this.onDone = onDone;
    }

    // This method is invoked by Compose runtime when the composable is recomposed
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer c = (Composer) composer;
        // Read, but toggleRow receives updateChangedFlags(1) rather than this value.
        int changed = (Integer) changedFlags;

        // Calculate updated change flags for Compose optimization
        int chan = ComposeUtils.updateChangedFlags(1);

        // Call toggleRow composable with all required data
        HomeComposables.toggleRow(delayMillis, enabled, visible, selected, onDone, c, chan);

        // Return Kotlin's Unit object to satisfy Function2 contract
        return Unit.INSTANCE;
    }
}
