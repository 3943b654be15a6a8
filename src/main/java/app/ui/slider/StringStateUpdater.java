package app.ui.slider;

import lang.Unit;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import coroutines.ContinuationImpl;

import functions.BiFunction;

import results.CoroutineUtils;

import state.MutableState;

import jobs.Scope;

import app.layer.Layer2;

public final class StringStateUpdater extends ContinuationImpl implements BiFunction {

    public final Layer2 layer;

    public final MutableState state;

    public StringStateUpdater(Layer2 layer, MutableState state, Continuation completion) {
        super(2, completion);
        this.layer = layer;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per run keeps each completion separate while sharing the captured layer
        // and state.
        return new StringStateUpdater(this.layer, this.state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Object result = ((StringStateUpdater) this.create((Scope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        MutableState target = this.state;
        // A null layer clears the state rather than keeping the previous id.
        String layerId = null;
        Layer2 current = this.layer;
        if (current != null) {
            layerId = current.getLayerId();
        }

        target.setValue(layerId);
        return Unit.INSTANCE;
    }
}
