/*
 * Suspension state for SessionInvoker.invoke. It keeps the result and the label, and resuming
 * re-enters invoke with itself as the continuation.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InvocationContinuation extends ContinuationImpl {
    public Object result;
    public final SessionInvoker owner;
    public int label;

    public InvocationContinuation(SessionInvoker invoker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = invoker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, null, this);
    }
}
