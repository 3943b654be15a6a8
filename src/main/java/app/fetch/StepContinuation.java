package app.fetch;

import Rb.c_2;

import yc.d_2;

/**
 * Saved state for FileStore.load across suspension.
 */
public final class StepContinuation extends c_2 {
    public d_2 flow;
    public Object state;
    public Object result;
    public final FileStore owner;
    public int label;

    public StepContinuation(FileStore store, c_2 completion) {
        super(completion);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells load to resume from label and not start over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
