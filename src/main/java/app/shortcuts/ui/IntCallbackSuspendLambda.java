/*
 * Runs a one-argument callback with a fixed int as a coroutine body taking a CoroutineScope.
 * invoke builds a fresh copy bound to the given continuation and runs its body at once. The body
 * never suspends and returns Unit after the callback.
 */
package app.shortcuts.ui;

import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class IntCallbackSuspendLambda extends SuspendLambda implements Function2 {
    public final Function1 callback;
    public final int value;

    public IntCallbackSuspendLambda(Function1 function1, int i, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
        this.value = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IntCallbackSuspendLambda(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntCallbackSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Before calling back, the body passes the resume value through
        // CoroutineUtils.throwOnFailure as its first step.
        CoroutineUtils.throwOnFailure(obj);
        Integer numValueOf = new Integer(this.value);
        this.callback.invoke(numValueOf);
        return Unit.INSTANCE;
    }
}
