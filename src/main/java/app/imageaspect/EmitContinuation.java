/*
 * Holds the resume state for a suspended emit call on a FlowTransformer. When resumed, it records
 * the value, sets the top bit of resultState while leaving the lower bits as they are, and calls
 * emit again with itself as the continuation.
 */
package app.imageaspect;

import kotlin.coroutines.Continuation;

import app.asset.flow.FlowTransformer;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowTransformer flow;
    public Object result;
    public int resultState;

    public EmitContinuation(FlowTransformer flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
