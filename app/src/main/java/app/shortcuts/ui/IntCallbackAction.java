/*
 * Adapts a one-argument callback into a no-argument action by binding a fixed int index, so each
 * click handler reports which item position it belongs to.
 */
package app.shortcuts.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction implements Function0 {
    public final Function1 callback;
    public final int index;

    public IntCallbackAction(int i, Function1 function1) {
        this.callback = function1;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        Integer numValueOf = Integer.valueOf(this.index);
        this.callback.invoke(numValueOf);
        return Unit.INSTANCE;
    }
}
