/*
 * A coroutine body that writes a fixed float into a ScrollValue. invoke uses create to make a new
 * copy bound to the given continuation, then runs invokeSuspend on it at once. Nothing in the body
 * suspends, so invoke returns Unit after setFloat.
 */
package app.ui.layout;

import compose.ScrollValue;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import helpers.CoroutineUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

public final class ScrollEffect extends ContinuationImpl implements Function2 {
    public final float scale;
    public final ScrollValue state;

    public ScrollEffect(float f, ScrollValue scrollValue, Continuation continuation) {
        super(2, continuation);
        this.scale = f;
        this.state = scrollValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy shares the same ScrollValue, so every run writes to one state object.
        return new ScrollEffect(this.scale, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments must be a CoroutineScope and a Continuation, or the casts fail.
        ScrollEffect scrollEffect = (ScrollEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        scrollEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // The whole body does one thing: it sets the captured scale on the shared state.
        this.state.setFloat(this.scale);
        return Unit.INSTANCE;
    }
}
