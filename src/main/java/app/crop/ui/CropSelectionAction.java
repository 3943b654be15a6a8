/*
 * Six-argument handler that launches a CanvasSizeItem coroutine in the CropScope with the gesture
 * data it receives. It then notifies the callback with the node data and finally releases the
 * snapshot.
 */
package app.crop.ui;

import kotlin.Unit;

import app.layout.ComposeUtils;
import app.layout.NodeInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

import launch.Builders;

import kotlin.jvm.functions.Function6;

import scope.CropScope;

import app.touch.ItemSnapshot;

import androidx.compose.ui.geometry.Offset;

public final class CropSelectionAction implements Function6 {
    public final CropScope scope;
    public final Function1 callback;
    public final NodeInfo info;

    public CropSelectionAction(CropScope scope, Function1 callback, NodeInfo info) {
        this.scope = scope;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        Offset startOffset = (Offset) first;
        Offset endOffset = (Offset) second;
        // Unboxing the two Float arguments means a null in either slot throws before anything is
        // launched.
        float firstFactor = (Float) third;
        float secondFactor = (Float) fourth;
        ItemSnapshot snapshot = (ItemSnapshot) fifth;
        List list = (List) sixth;
        NodeInfo nodeInfo = this.info;
        // The same NodeInfo goes both to the coroutine and, through toNodeData, to the callback.
        CanvasSizeItem item = new CanvasSizeItem(nodeInfo, startOffset, endOffset, firstFactor, secondFactor, snapshot, list, null);
        Builders.launch(this.scope, null, null, item, 3);
        Function1 callback = this.callback;
        if (callback != null) {
            callback.invoke(ComposeUtils.toNodeData(nodeInfo));
        }

        // Released last on every call, after the launch and whether or not callback is null.
        snapshot.release();
        return Unit.INSTANCE;
    }
}
