/*
 * Continuation state for IconApiClient.sendRequest, which keeps an a_2 named mutex alive between
 * suspensions. When resumed, it stores the result, sets the sign bit of label, and calls
 * sendRequest again with null arguments and itself.
 */
package app.icons;

import Lc.a_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import Jb.Result;

public final class SaveContinuation extends ContinuationImpl {
    public a_2 mutex;
    public Object result;
    public int label;
    public final IconApiClient source;

    public SaveContinuation(IconApiClient source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.source.sendRequest(null, null, null, this);
        // COROUTINE_SUSPENDED goes back to the caller untouched; any other outcome is returned
        // inside a Result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result(outcome);
    }
}
