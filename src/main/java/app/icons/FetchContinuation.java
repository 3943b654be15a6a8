/*
 * Continuation state for IconApiClient.parseResponse. On resume it stores the incoming result,
 * sets the sign bit of label, and calls parseResponse again with itself, returning that result
 * unwrapped.
 */
package app.icons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public IconApiClient mutex;
    public Object result;
    public int label;
    public final IconApiClient source;

    public FetchContinuation(IconApiClient source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.parseResponse(null, this);
    }
}
