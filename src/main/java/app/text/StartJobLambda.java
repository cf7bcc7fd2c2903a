/*
 * Coroutine body that replaces the job held in a JobState. It takes the previous pending job out
 * of the slot, launches a new job whose block receives that previous job, and then tries to store
 * the new job in the slot. invoke builds a fresh copy bound to the scope and runs it at once,
 * returning true only when the new job was stored.
 */
package app.text;

import java.util.concurrent.atomic.AtomicReference;

import app.continuation.Continuation;
import app.core.Unit;
import app.coroutine.SuspendLambda;
import app.functions.Function2;
import app.continuation.CoroutineSingletons;
import app.result.ResultUtil;

import suspension.CoroutineScope;
import suspension.DelayUtil;
import suspension.LaunchedJob;
import suspension.PendingJob;

public final class StartJobLambda extends SuspendLambda implements Function2 {

  public final JobState owner;
  /**
   * Set by create; invokeSuspend reads it as the CoroutineScope.
   */
  public Object scope;

  public StartJobLambda(JobState owner, Continuation completion) {
    super(2, completion);
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((StartJobLambda) this.create((CoroutineScope) scope, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    StartJobLambda result = new StartJobLambda(owner, completion);
    result.scope = value;
    return result;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resumed result is rethrown before any job is touched.
    ResultUtil.throwOnFailure(result);
    final CoroutineScope scope = (CoroutineScope) this.scope;
    final JobState owner = this.owner;
    // Emptying the slot first hands the old job, possibly null, to the new JobBlock instead of
    // cancelling it here.
    PendingJob previousJob = (PendingJob) owner.pendingJob.getAndSet(null);
    AtomicReference pendingJob = owner.pendingJob;
    LaunchedJob job =
        DelayUtil.launch(scope, null, null, new JobBlock(previousJob, owner, null), 3);
    // Store the new job unless another one already took the slot
    while (true) {
      boolean updated;
      if (pendingJob.compareAndSet(null, job)) {
        updated = true;
      } else {
        // A failed compare with the slot now empty retries; a slot held by another job returns
        // false, leaving the new job running but unstored.
        if (pendingJob.get() == null) continue;
        updated = false;
      }
      return updated;
    }
  }
}
