/*
 * Wraps a stored index as a no-argument callback: in list mode invoking it passes the element at
 * that index to callback, and in state mode it writes the index into a MutableState and then
 * passes the index itself to callback.
 */
package app.lazylist;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedAction implements Function0 {

    public final int mode;

    public final int index;

    public final Function1 callback;

    public final Object target;

    public IndexedAction(int index, List target, Function1 callback) {
        this.mode = 0;
        this.callback = callback;
        this.target = target;
        this.index = index;
    }

    public IndexedAction(int index, MutableState target, Function1 callback) {
        this.mode = 1;
        this.index = index;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // mode is fixed by the constructor used: 0 for the List overload, 1 for the MutableState
        // overload.
        switch (this.mode) {
            case 0:
                Object value = ((List) target).get(this.index);
                callback.invoke(value);
                return Unit.INSTANCE;
            default:
                ((MutableState) target).setValue(this.index);
                callback.invoke(index);
                return Unit.INSTANCE;
        }
    }
}
