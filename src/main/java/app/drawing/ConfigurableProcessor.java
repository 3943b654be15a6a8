/*
 * Holds a source, options and three flags, and implements k_2's suspend method a. It wraps an N_2
 * task built from this processor in a g0_2, passes that to E_2.E with i_2.j, and returns whatever
 * E_2.E returns, which may be the suspension marker.
 */
package app.drawing;

import B4.n_2;

import B5.N_2;

import kotlin.coroutines.Continuation;
import Pb.i_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import oc.E_2;
import oc.g0_2;

import q4.k_2;
import q4.q_2;

public final class ConfigurableProcessor implements k_2 {

    public final q_2        source;
    public final n_2        options;
    public final boolean      useCache;
    public final boolean      useFallback;
    public final boolean      strict;

    public ConfigurableProcessor(q_2 source, n_2 options, boolean useCache, boolean useFallback, boolean strict) {
        this.source      = source;
        this.options     = options;
        this.useCache    = useCache;
        this.useFallback = useFallback;
        this.strict      = strict;
    }

    @Override
    public Object a(Continuation $completion) {
        // The task gets this processor itself, so its fields reach the task through that reference
        // rather than as separate arguments.
        N_2 task = new N_2(2, this);
        return E_2.E(i_2.j, new g0_2(task, null), (ContinuationImpl) $completion);
    }
}
