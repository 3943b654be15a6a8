/*
 * Continuation state for IconApiClient.requestDownloadUrl, holding a value, an Lc.a_2, a Wa.d_2
 * and two lb.c_2 objects across suspensions. On resume it saves the result, sets the sign bit of
 * label, and calls requestDownloadUrl again with itself.
 */
package app.icons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import Jb.Result;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public Object value;
    public Lc.a_2 serializer;
    public Wa.d_2 client;
    public lb.c_2 request;
    public lb.c_2 builder;
    public int label;
    public final IconApiClient source;

    public SyncContinuation(IconApiClient source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.source.requestDownloadUrl(null, null, this);
        // The suspension marker passes through unchanged; any finished outcome is wrapped in a
        // Result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result(outcome);
    }
}
