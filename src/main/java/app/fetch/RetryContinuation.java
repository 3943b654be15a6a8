/*
 * Suspension state for FileStore.save. Its fields keep the flow, the key and intermediate values
 * between suspensions, and resuming feeds the result back into save.
 */
package app.fetch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import yc.d_2;

public final class RetryContinuation extends ContinuationImpl {
    public d_2 flow;
    public String key;
    public Object state;
    public Object result;
    public final FileStore owner;
    public int label;

    public RetryContinuation(FileStore store, ContinuationImpl completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.save(null, this);
    }
}
