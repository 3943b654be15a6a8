/*
 * One-argument action whose variant picks which coroutine to launch in the CropScope: 0 and 2 take
 * an ItemSnapshot, 1 takes a List, and any other value launches a NodeCallbackCoroutine. Each
 * branch casts the argument and builds the coroutine with the captured NodeInfo and callback. It
 * then launches the coroutine with the same remaining arguments.
 */
package app.crop.ui;

import kotlin.Unit;

import app.layout.NodeInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

import launch.Builders;

import scope.CropScope;

import app.touch.ItemSnapshot;

public final class LaunchAction implements Function1 {
    public final int variant;
    public final CropScope scope;
    public final NodeInfo info;
    public final Function1 callback;

    public LaunchAction(CropScope scope, NodeInfo info, Function1 callback, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // A value of the wrong type for the chosen variant fails its cast with ClassCastException
        // before any launch.
        switch (variant) {
            case 0:
                {
                    ItemSnapshot snapshot = (ItemSnapshot) value;
                    ResetTransformCoroutine coroutine = new ResetTransformCoroutine(this.info, snapshot, this.callback, null);
                    Builders.launch(this.scope, null, null, coroutine, 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    List list = (List) value;
                    PointerListCoroutine coroutine = new PointerListCoroutine(this.info, list, this.callback, null);
                    Builders.launch(this.scope, null, null, coroutine, 3);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ItemSnapshot snapshot = (ItemSnapshot) value;
                    SnapshotTransformCoroutine coroutine = new SnapshotTransformCoroutine(this.info, snapshot, this.callback, null);
                    Builders.launch(this.scope, null, null, coroutine, 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // This branch still requires an ItemSnapshot, though only info and callback
                    // reach the coroutine.
                    ItemSnapshot snapshot = (ItemSnapshot) value;
                    NodeCallbackCoroutine coroutine = new NodeCallbackCoroutine(this.info, this.callback, null);
                    Builders.launch(this.scope, null, null, coroutine, 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
