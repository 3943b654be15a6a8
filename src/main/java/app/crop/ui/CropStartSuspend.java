/*
 * Flow start step that calls onStart once each time it runs; the FlowCollector it receives is only
 * cast and then dropped.
 */
package app.crop.ui;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

import results.CoroutineUtils;

import kotlin.jvm.functions.Function0;

import flow.FlowCollector;

public final class CropStartSuspend extends ContinuationImpl implements Function2 {
    public final Function0 onStart;

    public CropStartSuspend(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.onStart = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create keeps nothing from its first argument; only onStart is copied into the new
        // instance.
        return new CropStartSuspend(this.onStart, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CropStartSuspend cropStartSuspend = (CropStartSuspend) create((FlowCollector) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cropStartSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // onStart is invoked without a null check, so a null onStart fails here.
        this.onStart.invoke();
        return Unit.INSTANCE;
    }
}
