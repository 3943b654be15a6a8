/*
 * Coroutine body that, when run, stores the given list into a state holder and finishes without
 * suspending.
 */
package app.ui.slider;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

import results.CoroutineUtils;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class ListStateUpdater extends ContinuationImpl implements Function2 {

    public final List items;

    public final MutableState state;

    public ListStateUpdater(List items, MutableState state, Continuation completion) {
        // Arity 2 matches the scope and continuation arguments accepted by invoke.
        super(2, completion);
        this.items = items;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; each start gets a fresh instance with the same list and
        // state, bound to the new completion.
        return new ListStateUpdater(this.items, this.state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance and runs its body straight away with Unit, so the result is
        // Unit.
        Object result = ((ListStateUpdater) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        MutableState target = this.state;
        Object value = this.items;
        target.setValue(value);
        return Unit.INSTANCE;
    }
}
