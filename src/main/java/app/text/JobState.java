/*
 * Holds the job slot that StartJobLambda empties and refills atomically, plus a snapshot float
 * progress that starts at 0.
 */
package app.text;

import java.util.concurrent.atomic.AtomicReference;

import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

public final class JobState {

  public final AtomicReference pendingJob = new AtomicReference<>(null);
  public final SnapshotMutableFloatStateImpl progress = new SnapshotMutableFloatStateImpl(0.0F);
}
