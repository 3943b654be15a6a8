/*
 * Coroutine body that reports a selection change. It calls the scroll state's onScroll callback
 * with the stored index and the row item's index, in that order. invoke makes a fresh copy for the
 * caller's continuation and runs it directly. Nothing suspends, so the callback has already run
 * when invoke returns Unit.
 */
package app.image;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import helpers.CoroutineUtils;

import lazyrow.RowItem;

public final class SliderSync extends SuspendLambda implements Function2 {
    public final ScrollState state;
    public final int index;
    public final RowItem entry;

    public SliderSync(ScrollState scrollState, int index, RowItem rowItem, Continuation continuation) {
        super(2, continuation);
        this.state = scrollState;
        this.index = index;
        this.entry = rowItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SliderSync(this.state, this.index, this.entry, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SliderSync sliderSync = (SliderSync) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sliderSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // Any exception thrown by the callback propagates out of invokeSuspend to the coroutine.
        this.state.onScroll.invoke(new Integer(this.index), new Integer(this.entry.index));
        return Unit.INSTANCE;
    }
}
