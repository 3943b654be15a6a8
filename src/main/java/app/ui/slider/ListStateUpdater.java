package app.ui.slider;

import lang.Unit;

import continuation.Continuation;

import intrinsics.CoroutineSingletons;

import coroutines.ContinuationImpl;

import functions.BiFunction;

import results.CoroutineUtils;

import state.MutableState;

import java.util.List;

import jobs.Scope;

public final class ListStateUpdater extends ContinuationImpl implements BiFunction {

    public final List items;

    public final MutableState state;

    public ListStateUpdater(List items, MutableState state, Continuation completion) {
        super(2, completion);
        this.items = items;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ListStateUpdater(this.items, this.state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Object result = ((ListStateUpdater) this.create((Scope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before touching the state, so a failed resume never publishes
        // the list.
        CoroutineUtils.throwOnFailure(result);
        MutableState target = this.state;
        Object value = this.items;
        target.setValue(value);
        return Unit.INSTANCE;
    }
}
