/*
 * A no-argument callback that hands one fixed singleton to the stored Function1 and returns Unit.
 * The index chosen at construction picks the singleton: 0 gives Start, 1 gives Top, 2 gives
 * CloseEvent, 3 gives LockEvent and 4 gives EditEvent. Any other value, negative ones included,
 * gives FinishEvent.
 */
package app.ui.layout;

import app.editor.event.CloseEvent;
import app.editor.event.EditEvent;
import app.editor.event.FinishEvent;
import app.editor.event.LockEvent;

import app.layer.Start;
import app.layer.Top;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher implements Function0 {
    public final int index;
    public final Function1 callback;

    public ActionDispatcher(int i, Function1 function1) {
        this.index = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        // Example: new ActionDispatcher(3, cb).invoke() calls cb with LockEvent.INSTANCE. The
        // callback's own return value is discarded.
        switch (this.index) {
            case 0:
                Start start = Start.INSTANCE;
                this.callback.invoke(start);
                return Unit.INSTANCE;
            case 1:
                Top top = Top.INSTANCE;
                this.callback.invoke(top);
                return Unit.INSTANCE;
            case 2:
                CloseEvent closeEvent = CloseEvent.INSTANCE;
                this.callback.invoke(closeEvent);
                return Unit.INSTANCE;
            case 3:
                LockEvent lockEvent = LockEvent.INSTANCE;
                this.callback.invoke(lockEvent);
                return Unit.INSTANCE;
            case 4:
                EditEvent editEvent = EditEvent.INSTANCE;
                this.callback.invoke(editEvent);
                return Unit.INSTANCE;
            // This branch catches every index outside 0 to 4, for example 5 or -1.
            default:
                FinishEvent finishEvent = FinishEvent.INSTANCE;
                this.callback.invoke(finishEvent);
                return Unit.INSTANCE;
        }
    }
}
