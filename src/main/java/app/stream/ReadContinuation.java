/*
 * Continuation state for e_2.e, holding a count and an owner across suspensions. On resume it sets
 * the sign bit of label and calls e again with zero and itself.
 */
package app.stream;

import Db.e_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public int count;
    public e_2 owner;
    public Object result;
    public int label;
    public final e_2 source;

    public ReadContinuation(e_2 source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.e(0, this);
    }
}
