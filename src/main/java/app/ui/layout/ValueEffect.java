/*
 * A coroutine body that puts a fixed int into a Compose MutableState. invoke uses create to make a
 * new copy for the given continuation and runs invokeSuspend on it at once. That body does not
 * suspend, so invoke returns Unit once the value is set.
 */
package app.ui.layout;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import helpers.CoroutineUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

public final class ValueEffect extends ContinuationImpl implements Function2 {
    public final int value;
    public final MutableState state;

    /**
     * The continuation is the second parameter here, unlike the state-first order of similar
     * effects. create keeps this order.
     */
    public ValueEffect(int i, Continuation continuation, MutableState mutableState) {
        super(2, continuation);
        this.value = i;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ValueEffect(this.value, continuation, this.state);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts need a CoroutineScope and a Continuation in that order.
        ValueEffect valueEffect = (ValueEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        valueEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // Autoboxing turns the int into an Integer, so the state holds a boxed value. For example,
        // 3 is stored as Integer 3.
        Integer num = this.value;
        this.state.setValue(num);
        return Unit.INSTANCE;
    }
}
