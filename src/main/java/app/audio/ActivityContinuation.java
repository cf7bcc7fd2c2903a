/*
 * Resumes FinishedActivity.syncWithHealthConnect with this object as its continuation, keeping the
 * resumed value in result and the current step in label.
 */
package app.audio;

import app.coroutine.ContinuationImpl;
import mint.woman.female.workout.activity.ui.workout.FinishedActivity;

public final class ActivityContinuation extends ContinuationImpl {
    public final FinishedActivity activity;
    public int label;
    public Object result;

    public ActivityContinuation(FinishedActivity finishedActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = finishedActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower bits, so a label of 2 becomes
        // Integer.MIN_VALUE + 2 before re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.activity.syncWithHealthConnect(this);
    }
}
