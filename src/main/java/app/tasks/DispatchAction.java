package app.tasks;

import app.audio.VoidAction;

/**
 * Two speech-finished callbacks chained into one (kind 20, built by DispatchRunnable kind 16 when a
 * finish listener is already set): the earlier one runs first.
 */
public final class DispatchAction implements VoidAction {
    public final int kind;
    public final VoidAction first;
    public final VoidAction second;

    public DispatchAction(int kind, VoidAction first, VoidAction second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void execute() {
        first.execute();
        second.execute();
    }
}
