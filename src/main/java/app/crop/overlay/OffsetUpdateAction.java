/*
 * Adapts a three-argument callback to a two-argument suspend lambda that receives a pointer
 * Offset. Each call makes a fresh instance holding the unpacked offset. invokeSuspend then calls
 * the callback with that offset and two TRUE flags and never suspends.
 */
package app.crop.overlay;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.geometry.Offset;

import helpers.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class OffsetUpdateAction extends SuspendLambda implements Function2 {
    /**
     * Packed Offset value, set by create or invoke on the new instance before invokeSuspend reads
     * it.
     */
    public long offset;
    public final Function3 callback;

    public OffsetUpdateAction(Function3 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OffsetUpdateAction action = new OffsetUpdateAction(this.callback, continuation);
        action.offset = ((Offset) obj).packedValue;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long packedOffset = ((Offset) obj).packedValue;
        // A new instance per call keeps each call's offset separate, so one call never overwrites
        // another's.
        OffsetUpdateAction action = new OffsetUpdateAction(this.callback, (Continuation) obj2);
        action.offset = packedOffset;
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before the callback runs.
        CoroutineUtils.throwOnFailure(obj);
        long offsetValue = this.offset;
        this.callback.invoke(new Offset(offsetValue), Boolean.TRUE, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
