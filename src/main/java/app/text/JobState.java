package app.text;

import java.util.concurrent.atomic.AtomicReference;

import app.snapshot.SnapshotFloatState;

/**
 * Shared job state: a single pending-job slot and a progress value that starts at 0.
 */
public final class JobState {

  public final AtomicReference pendingJob = new AtomicReference<>(null);
  public final SnapshotFloatState progress = new SnapshotFloatState(0.0F);
}
