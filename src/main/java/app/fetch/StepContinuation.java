/*
 * Suspension state for FileStore.load. Its fields keep the flow and intermediate values between
 * suspensions, and resuming hands the result back to load.
 */
package app.fetch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import yc.d_2;

public final class StepContinuation extends ContinuationImpl {
    public d_2 flow;
    public Object state;
    public Object result;
    public final FileStore owner;
    public int label;

    public StepContinuation(FileStore store, ContinuationImpl completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
