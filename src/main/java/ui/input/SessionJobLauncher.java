/*
 * Coroutine body that replaces the stylus session job stored in a StylusState. It removes the
 * previous job from the shared atomic reference and launches a new SessionJobBody in the given
 * scope, handing it that previous job. It then tries to publish the new job into the same
 * reference.
 */
package ui.input;

import java.util.concurrent.atomic.AtomicReference;

import oc.E_2;
import oc.j0_2;
import oc.y0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SessionJobLauncher extends SuspendLambda implements Function2 {
    public Object scope;
    public final StylusState owner;

    public SessionJobLauncher(StylusState stylusState, Continuation continuation) {
        super(2, continuation);
        this.owner = stylusState;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        SessionJobLauncher launcher = new SessionJobLauncher(owner, completion);
        launcher.scope = scope;
        return launcher;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SessionJobLauncher) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        cc.a_2.J0(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        StylusState stylusState = this.owner;
        // getAndSet(null) empties the slot atomically, so only this run receives the previous job.
        j0_2 previous = (j0_2) stylusState.job.getAndSet(null);
        boolean installed = false;
        y0_2 job = E_2.v(scope, null, null, new SessionJobBody(previous, stylusState, null), 3);

        // Publish the new job unless another one has been stored in the meantime
        AtomicReference jobRef;
        // compareAndSet fails only when another job is already stored. The loop repeats only if
        // the slot reads null again right after such a failure. Otherwise it ends with installed
        // false, and the other job stays in place.
        do {
            jobRef = stylusState.job;
            if (jobRef.compareAndSet(null, job)) {
                installed = true;
                break;
            }
        } while (jobRef.get() == null);

        // Returns whether the new job was stored, boxed as a Boolean.
        return installed;
    }
}
