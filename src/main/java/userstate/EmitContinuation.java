/*
 * When resumed, it records the resumed value, sets the top bit of label and calls collector.emit
 * again with a null value and itself. It returns whatever emit returns.
 */
package userstate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.paywall.TransformingCollector;

// Continuation for a suspended emit call on the collector.
public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TransformingCollector collector;

    public EmitContinuation(TransformingCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
