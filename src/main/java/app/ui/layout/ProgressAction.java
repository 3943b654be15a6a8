/*
 * A callback that stores its fixed index into the shared state, then passes the value it reads
 * back from that state to the callback.
 */
package app.ui.layout;

import compose.IntState;
import compose.ScrollState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProgressAction implements Function0 {
    public final int index;
    public final Function1 callback;
    public final IntState state;

    public ProgressAction(int i, Function1 function1, IntState intState) {
        this.index = i;
        this.callback = function1;
        this.state = intState;
    }

    @Override
    public final Object invoke() {
        // The state must really be a ScrollState, or this cast throws ClassCastException.
        ScrollState scrollState = (ScrollState) this.state;
        scrollState.setInt(this.index);
        // The callback gets the value read back from the state, not the index field directly.
        Integer valueOf = Integer.valueOf(scrollState.getInt());
        this.callback.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
