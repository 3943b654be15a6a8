/*
 * Suspension state for ContinuationState.resume. Its fields keep the flow and intermediate values
 * between suspensions, and resuming passes control back to resume.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import yc.a_2;

public final class SessionFetchContinuation extends ContinuationImpl {
    public a_2 flow;
    public Object state;
    public Object result;
    public final ContinuationState owner;
    public int label;

    public SessionFetchContinuation(ContinuationState owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
