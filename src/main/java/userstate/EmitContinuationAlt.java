/*
 * Resumes a suspended collector.emit. It stores the incoming result, sets the top bit of label and
 * re-enters emit with null and this continuation, returning emit's result.
 */
package userstate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.paywall.TransformingCollector;

public final class EmitContinuationAlt extends ContinuationImpl {
    public Object result;
    public int label;
    public final TransformingCollector collector;

    public EmitContinuationAlt(TransformingCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
