/*
 * Per-element step of the crop flow: create stores each emitted CropInfo in a fresh instance, and
 * invokeSuspend then hands it straight to the callback.
 */
package app.crop.ui;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

import results.CoroutineUtils;

import com.elvibex.entities.CropInfo;

import kotlin.jvm.functions.Function1;

public final class CropInfoCollector extends ContinuationImpl implements Function2 {
    /**
     * Holds the element for one run; only create sets it, and invokeSuspend casts it back to
     * CropInfo.
     */
    public Object cropInfo;
    public final Function1 callback;

    public CropInfoCollector(Function1 function1, Continuation continuation) {
        super(continuation);
        this.callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CropInfoCollector cropInfoCollectorSuspend = new CropInfoCollector(this.callback, continuation);
        cropInfoCollectorSuspend.cropInfo = obj;
        return cropInfoCollectorSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Because the element is cast to CropInfo here, any other type fails with
        // ClassCastException before the callback is reached.
        CropInfoCollector cropInfoCollector = (CropInfoCollector) create((CropInfo) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cropInfoCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // callback is called without a null check.
        this.callback.invoke((CropInfo) this.cropInfo);
        return Unit.INSTANCE;
    }
}
