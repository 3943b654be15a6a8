package app.session2;

import Rb.c_2;

import yc.a_2;

/**
 * Continuation for the owner's suspending resume, holding its locals across suspension points.
 */
public final class SessionFetchContinuation extends c_2 {
    public a_2 flow;
    public Object state;
    public Object result;
    public final ContinuationState owner;
    public int label;

    public SessionFetchContinuation(ContinuationState owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells resume this is a re-entry and not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
