/*
 * Continuation state for the static suspend function d8.b_2.q, keeping a channel, an OutputStream
 * and a running total between suspensions. On resume it sets the sign bit of label and calls q
 * with null, null, 0 and itself.
 */
package app.stream;

import io.ktor.utils.io.n_2;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CopyContinuation extends ContinuationImpl {

    public n_2 channel;
    public OutputStream output;
    public long total;
    public Object result;
    public int label;

    public CopyContinuation(Continuation continuation) {
        super(continuation);
    }

    public Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return d8.b_2.q(null, null, 0L, this);
    }
}
