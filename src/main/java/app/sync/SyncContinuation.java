/*
 * Captures a SyncOwner and re-enters outer.resume with itself whenever it is resumed, after
 * storing the value in result and setting the sign bit of label. The other public fields are
 * neither read nor written within this class.
 */
package app.sync;

import app.coroutine.ContinuationImpl;
import java.util.Iterator;
import java.util.Map;

import kotlinx.coroutines.sync.Mutex;

public final class SyncContinuation extends ContinuationImpl {
    public Object key;
    public Map<?, ?> seen;
    public Iterator<?> cache;
    public EntryCursor entryCursor;
    public Mutex mutex;
    public Map<?, ?> values;
    public int label;
    public Object result;
    public final SyncOwner outer;

    public SyncContinuation(SyncOwner syncOwner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = syncOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.resume(this);
    }
}
