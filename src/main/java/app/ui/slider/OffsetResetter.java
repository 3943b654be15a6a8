/*
 * Coroutine body that settles the offset after a drag: when the shared dragging flag is false and
 * the offset is above lowerBound - upperBound, it is set to that limit. SwipeDragHandler lets
 * drags overshoot this same limit at reduced speed, and this body pulls the overshoot back. Values
 * at or below the limit are left alone.
 */
package app.ui.slider;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

import results.CoroutineUtils;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.unit.Dp;

public final class OffsetResetter extends ContinuationImpl implements Function2 {

    public final float lowerBound;

    public final float upperBound;

    public final MutableState isDraggingState;

    public final MutableState offsetState;

    public OffsetResetter(float lowerBound, float upperBound, MutableState isDraggingState, MutableState offsetState, Continuation completion) {
        super(2, completion);
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.isDraggingState = isDraggingState;
        this.offsetState = offsetState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a new instance carrying the same bounds and states, with only the
        // completion changed.
        Continuation continuation = new OffsetResetter(this.lowerBound, this.upperBound, this.isDraggingState, this.offsetState, completion);
        return continuation;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Object result = ((OffsetResetter) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    // Once dragging stops, pulls the offset back within its limit.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        MutableState dragging = this.isDraggingState;
        if (!(Boolean) dragging.getValue()) {
            MutableState offset = this.offsetState;
            float current = ((Dp) offset.getValue()).value;
            float lower = this.lowerBound;
            float upper = this.upperBound;
            // E.g. lowerBound 100 and upperBound 20 give a limit of 80: an offset of 83 becomes
            // 80, while 60 or exactly 80 stays as it is.
            float limit = lower - upper;
            if (Float.compare(current, limit) > 0) {
                offset.setValue(new Dp(limit));
            }
        }

        return Unit.INSTANCE;
    }
}
