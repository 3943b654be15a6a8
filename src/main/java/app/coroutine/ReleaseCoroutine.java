/*
 * Coroutine body that runs once with a CoroutineScope and never suspends. When state.c() returns
 * true, it passes target to g_2.a and then calls a() on the onRelease controller if one is
 * present. create copies the three captured values into a new instance bound to the given
 * continuation. invoke calls create and then runs invokeSuspend directly.
 */
package app.coroutine;

import G.E0_2;

import kotlin.Unit;

import R0.a1_2;
import R0.u0_2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import w0.g_2;

public final class ReleaseCoroutine extends SuspendLambda implements Function2 {
    public final E0_2 state;
    public final g_2 target;
    public final a1_2 onRelease;

    public ReleaseCoroutine(E0_2 state, g_2 target, a1_2 onRelease, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.target = target;
        this.onRelease = onRelease;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new ReleaseCoroutine(state, target, onRelease, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReleaseCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        cc.a_2.J0(obj);
        if (state.c()) {
            g_2.a(target);
            a1_2 controller = onRelease;
            if (controller != null) {
                // The cast assumes every non-null controller is a u0_2; any other a1_2
                // implementation throws ClassCastException here.
                u0_2 impl = (u0_2) controller;
                impl.a();
            }
        }
        // There is no suspension point, so this returns Unit and never COROUTINE_SUSPENDED,
        // whether or not the release branch ran.
        return Unit.INSTANCE;
    }
}
