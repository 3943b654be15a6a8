/*
 * Coroutine body that, when isCrop is set, launches a flow pipeline in the given LaunchScope. In
 * that pipeline a producer built from the initial NodeInfo and the Rect2 runs on Dispatchers.IO,
 * CropStartSuspend calls onStart, and CropInfoCollector hands each CropInfo to onResult. create
 * makes a fresh copy that holds the scope, and invoke builds that copy and runs its invokeSuspend
 * once.
 */
package app.crop.ui;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

import app.layout.NodeInfo;

import results.CoroutineUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import launch.Builders;
import launch.LaunchScope;

import flow.CatchFlow;
import flow.CollectBlock;
import flow.CombinedFlow;
import flow.FlowOperators;
import flow.ProducerFlow;

import geometry.Rect2;

import launch.Dispatchers;

public final class CropFlowCollector extends ContinuationImpl implements Function2 {
    /**
     * Assigned only in create, so it stays null on an instance built directly with the
     * constructor; invokeSuspend reads it as the LaunchScope to launch into.
     */
    public Object scope;
    public final boolean isCrop;
    public final NodeInfo initialCropState;
    public final Rect2 cropState;
    public final Function0 onStart;
    public final Function1 onResult;

    public CropFlowCollector(boolean bl, NodeInfo nodeInfo, Rect2 rect, Function0 function0, Function1 function1, Continuation continuation) {
        super(continuation);
        this.isCrop = bl;
        this.initialCropState = nodeInfo;
        this.cropState = rect;
        this.onStart = function0;
        this.onResult = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CropFlowCollector cropCollector = new CropFlowCollector(this.isCrop, this.initialCropState, this.cropState, this.onStart, this.onResult, continuation);
        cropCollector.scope = obj;
        return cropCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call shares the captured arguments but gives each run its own scope
        // field.
        CropFlowCollector cropCollector = (CropFlowCollector) create((LaunchScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cropCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        LaunchScope launchScope = (LaunchScope) scope;
        // only a crop starts the producer, notifies onStart and forwards each result
        if (isCrop) {
            // Only the producer is wrapped in flowOn with Dispatchers.IO; the onStart and onResult
            // stages are wrapped outside it, and the value Builders.launch returns is not kept.
            Builders.launch(launchScope, null, null, new CollectBlock(new CatchFlow(new CombinedFlow(new CropStartSuspend(onStart, null), FlowOperators.flowOn(new ProducerFlow(new NavGraphBuilderLambda(initialCropState, cropState, null)), Dispatchers.IO)), new CropInfoCollector(onResult, null), 3), null), 3);
        }
        return Unit.INSTANCE;
    }
}
