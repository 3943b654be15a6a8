/*
 * Coroutine body that reads from the e_2's source b into its buffer d until the buffer's measured
 * size reaches minBytes or a read reports the end. Each pass calls V on b with d and
 * Long.MAX_VALUE. A return of -1, or an EOFException, stops the loop. When it stops that way, it
 * closes b, calls r0 on e, and replaces c with a new C_2 built from null.
 */
package app.stream;

import Db.e_2;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.EOFException;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class StreamDrainer extends SuspendLambda implements Function2 {
    public final int minBytes;
    public final e_2 state;

    public StreamDrainer(e_2 e_2, int i, Continuation continuation) {
        super(2, continuation);
        this.state = e_2;
        this.minBytes = i;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new StreamDrainer(this.state, this.minBytes, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((StreamDrainer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        cc.a_2.J0(obj);
        // Starting at 0 lets the first pass run; the loop continues only while the last read
        // returned a non-negative count.
        long l = 0;
        e_2 channel = this.state;
        while (zd.c_2.w(channel.d) < ((long) this.minBytes) && l >= 0) {
            // Preset to -1 so an EOFException, which skips the assignment below, ends the loop the
            // same way an end-of-stream return does.
            l = -1;
            try {
                // Lets javac accept the catch below; the read may throw EOFException without declaring it.
                if (false) {
                    throw (EOFException) null;
                }
                l = channel.b.V(channel.d, Long.MAX_VALUE);
            } catch (EOFException unused) {
            }
        }
        // Reached with l at -1 only when the source ended before minBytes were buffered; filling
        // the buffer leaves the channel open.
        if (l == -1) {
            channel.b.close();
            channel.e.r0();
            channel.c = new io.ktor.utils.io.C_2(null);
        }
        return Unit.INSTANCE;
    }
}
