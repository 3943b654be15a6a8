/*
 * No-argument action that, when invoked, converts the captured NodeInfo with
 * ComposeUtils.toNodeData and passes the result to the captured callback, then returns Unit.
 */
package app.crop.ui;

import kotlin.Unit;

import app.layout.ComposeUtils;
import app.layout.NodeInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAction implements Function0 {
    /**
     * Selects the switch branch in invoke; 0 and any other value end up doing the same work.
     */
    public final int variant;
    public final Function1 callback;
    public final NodeInfo info;

    public CallbackAction(Function1 callback, NodeInfo info, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        // every variant notifies the callback the same way
        switch (variant) {
            case 0:
                {
                    Function1 callback = this.callback;
                    // A null callback is allowed: nothing is converted or called, and invoke still
                    // returns Unit.
                    if (callback != null) {
                        callback.invoke(ComposeUtils.toNodeData(this.info));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function1 callback = this.callback;
                    if (callback != null) {
                        callback.invoke(ComposeUtils.toNodeData(this.info));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
