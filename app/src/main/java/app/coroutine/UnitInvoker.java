/*
 * Adapts any Function0 into one that returns Unit: invoke calls the wrapped function, drops its
 * result and returns Unit.INSTANCE.
 */
package app.coroutine;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class UnitInvoker implements Function0<Unit> {
    public final int index;
    public final Function0 function;

    public final Unit invoke() {
        // Case 0 and every other index run the same call, so the value of index never changes the
        // result.
        switch (index) {
            case 0:
                function.invoke();
                return Unit.INSTANCE;
            default:
                function.invoke();
                return Unit.INSTANCE;
        }
    }

    public UnitInvoker(int index, Function0 function) {
        this.index = index;
        this.function = function;
    }

}
