/*
 * Resumption object for TransformingCollector.emit. invokeSuspend stores the outcome, sets the
 * sign bit of resultState and re-enters emit with a null value, so emit must take its inputs from
 * this object's fields.
 */
package app.database2;

import app.paywall.TransformingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final TransformingCollector emitter;
    public Object result;
    public int resultState;

    public EmitContinuation(TransformingCollector parent, Continuation continuation) {
        super(continuation);
        this.emitter = parent;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
