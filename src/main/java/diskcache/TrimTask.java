/*
 * Coroutine body that runs maintenance on a DiskCache. Holding the cache lock, and only when the
 * cache is initialized and not closed, it trims the cache to size and then rebuilds the journal
 * once redundantOpCount reaches 2000. Neither step lets an IOException escape. A trim failure sets
 * mostRecentTrimFailed. A rebuild failure sets mostRecentRebuildFailed and replaces journalWriter
 * with b_2.b(new g_2()).
 */
package diskcache;

import cc.a_2;

import id.b_2;
import id.g_2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TrimTask extends SuspendLambda implements Function2 {
    public final DiskCache cache;

    public TrimTask(DiskCache diskCache, Continuation continuation) {
        super(2, continuation);
        this.cache = diskCache;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Makes a fresh task for each invocation, bound to the same cache but to the new
        // continuation.
        return new TrimTask(this.cache, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrimTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.J0(obj);
        DiskCache diskCache = this.cache;
        // Taking diskCache.lock keeps the state checks and both maintenance steps atomic with
        // respect to other code that locks it, such as Snapshot.close.
        synchronized (diskCache.lock) {
            if (diskCache.initialized) {
                if (!diskCache.closed) {
                    try {
                        // Keeps the IOException catch legal for a call that does not declare it.
                        if (false) {
                            throw (IOException) null;
                        }
                        diskCache.trimToSize();
                    } catch (IOException e) {
                        // A trim failure is recorded, and the journal step below still runs.
                        diskCache.mostRecentTrimFailed = true;
                    }
                    try {
                        // Keeps the IOException catch legal for a call that does not declare it.
                        if (false) {
                            throw (IOException) null;
                        }
                        // Example: 1999 redundant operations skip the rebuild, while 2000 trigger
                        // it.
                        if (diskCache.redundantOpCount >= 2000) {
                            diskCache.rebuildJournal();
                        }
                    } catch (IOException e2) {
                        diskCache.mostRecentRebuildFailed = true;
                        diskCache.journalWriter = b_2.b(new g_2());
                    }
                }
            }
        }
        // The body has no suspension point, so the task always completes in a single step.
        return Unit.INSTANCE;
    }
}
