package callbacks;

import android.content.BroadcastReceiver;

/**
 * Finishes a receiver's goAsync result once its work is done.
 */
public final class PendingResultWrapper implements Runnable {
    public final BroadcastReceiver.PendingResult pendingResult;
    public final int kind;

    public PendingResultWrapper(BroadcastReceiver.PendingResult pendingResult, int kind) {
        this.pendingResult = pendingResult;
        this.kind = kind;
    }

    @Override
    public void run() {
        pendingResult.finish();
    }
}
