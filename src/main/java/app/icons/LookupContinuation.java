/*
 * Continuation state for ApiRequester.execute, which also keeps an a_2 named mutex across
 * suspension points. On resume it saves the result, sets the sign bit of label, and calls execute
 * again with null arguments and itself.
 */
package app.icons;

import Lc.a_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import Jb.Result;

public final class LookupContinuation extends ContinuationImpl {
    public a_2 mutex;
    public Object result;
    public int label;
    public final ApiRequester source;

    public LookupContinuation(ApiRequester source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.source.execute(null, null, null, this);
        // While execute is still suspended, the marker is returned as is; any completed outcome is
        // wrapped in a Result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result(outcome);
    }
}
