/*
 * Coroutine body that copies a layer's id into a state holder once when run, writing null when
 * there is no layer, and completes without suspending.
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

import app.layer.Layer2;

public final class StringStateUpdater extends ContinuationImpl implements Function2 {

    public final Layer2 layer;

    public final MutableState state;

    public StringStateUpdater(Layer2 layer, MutableState state, Continuation completion) {
        super(2, completion);
        this.layer = layer;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start makes a copy bound to the new completion; the scope value passed in is not
        // used.
        return new StringStateUpdater(this.layer, this.state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates the copy and runs its body at once, returning Unit.
        Object result = ((StringStateUpdater) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        MutableState target = this.state;
        // Starting from null means the state is cleared, not left unchanged, when layer is null.
        String layerId = null;
        Layer2 current = this.layer;
        if (current != null) {
            layerId = current.getLayerId();
        }

        target.setValue(layerId);
        return Unit.INSTANCE;
    }
}
