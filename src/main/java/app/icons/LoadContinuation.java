/*
 * Continuation state for IconApiClient.fetch. On resume it records the incoming result, flags
 * label by setting its sign bit, and calls fetch again with null arguments and itself.
 */
package app.icons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import Jb.Result;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final IconApiClient source;

    public LoadContinuation(IconApiClient source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.source.fetch(null, null, this);
        // The suspension marker is passed up unchanged so the caller stays suspended; only a
        // finished value is wrapped in a Result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result(outcome);
    }
}
