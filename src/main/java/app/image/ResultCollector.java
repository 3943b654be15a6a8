/*
 * Coroutine body that, given a non-null integer, launches a SelectionScrollTask in the stored
 * scope with the captured width, height, flag and list state. With a null integer it does nothing.
 * invoke makes a fresh copy for the caller's continuation and runs the body at once. The body
 * never suspends, so the caller gets Unit back while the launched task runs as its own coroutine.
 */
package app.image;

import async.Builders;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import helpers.CoroutineUtils;

import internals.ContextScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import lazylist.ListState;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResultCollector extends SuspendLambda implements Function2 {
    public final Integer integer;
    public final ContextScope scope;
    public final int width;
    public final int height;
    public final boolean flag;
    public final ListState state;

    public ResultCollector(Integer num, ContextScope contextScope, int width, int height, boolean flag, ListState listState, Continuation continuation) {
        super(2, continuation);
        this.integer = num;
        this.scope = contextScope;
        this.width = width;
        this.height = height;
        this.flag = flag;
        this.state = listState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContextScope contextScope = this.scope;
        int width = this.width;
        int height = this.height;
        // The copy carries every captured value, so each invocation starts from the same inputs.
        return new ResultCollector(this.integer, contextScope, width, height, this.flag, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResultCollector resultCollector = (ResultCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resultCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any work starts.
        CoroutineUtils.throwOnFailure(obj);
        Integer num = this.integer;
        if (num != null) {
            boolean flag = this.flag;
            ListState listState = this.state;
            final int width = this.width;
            final int height = this.height;
            final SelectionScrollTask task = new SelectionScrollTask(width, height, flag, listState, num, null);
            // The Job returned by launch is not kept here, so this body neither waits for the task
            // nor cancels it.
            Builders.launch(this.scope, null, null, task, 3);
        }
        return Unit.INSTANCE;
    }
}
