/*
 * A coroutine body that writes a fixed index into an IntState that must be a ScrollState. invoke
 * uses create to make a new copy bound to the given continuation, then runs invokeSuspend on it at
 * once. The body never suspends, so invoke returns Unit once the write is done.
 */
package app.ui.layout;

import compose.IntState;
import compose.ScrollState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import helpers.CoroutineUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

public final class ReplaceEffect extends ContinuationImpl implements Function2 {
    public final int index;
    public final IntState state;

    public ReplaceEffect(int i, IntState intState, Continuation continuation) {
        super(2, continuation);
        this.index = i;
        this.state = intState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance with the same index and state but its own continuation.
        return new ReplaceEffect(this.index, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw.
        ReplaceEffect replaceEffect = (ReplaceEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        replaceEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        ((ScrollState) this.state).setInt(this.index);
        return Unit.INSTANCE;
    }
}
