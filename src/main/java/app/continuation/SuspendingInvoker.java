/*
 * Continuation object for a suspending call to fetchTemplates on the stored source. On resume it
 * records the result, marks itself resumed, and calls fetchTemplates again with zero and null
 * arguments and itself as the continuation.
 */
package app.continuation;

import core.ResultFailure;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingInvoker extends ContinuationImpl {
    public Object result;
    public int label;
    public final TemplateRemoteSource delegate;

    public SuspendingInvoker(TemplateRemoteSource templateRemoteSource, Continuation continuation) {
        super(continuation);
        this.delegate = templateRemoteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this continuation as resumed
        this.label |= 0x80000000;
        Object fetched = this.delegate.fetchTemplates(0, 0, null, null, this);
        // The suspension marker is passed up unchanged; any other value is wrapped in a
        // ResultFailure.
        return fetched == CoroutineSingletons.COROUTINE_SUSPENDED ? fetched : new ResultFailure(fetched);
    }
}
