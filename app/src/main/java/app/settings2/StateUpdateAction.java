/*
 * Zero-argument callback that sends one fixed edit event to onUpdate and then calls onDone, with
 * mode choosing the event: a transparent background layer colour, a transparent active fill colour
 * applied immediately, a transparent active fill style, or clearing the background.
 */
package app.settings2;

import app.editor2.TransparentColor;
import app.events.BackgroundCleared;
import app.editor.event.BackgroundLayerColorValueChanged;
import app.editor.event.FillColorValueChanged;
import app.editor.event.UpdateStrategy;
import app.editor.event.FillStyleChanged;
import kotlin.Unit;

import com.elvibex.entities.ContentFillStatus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateUpdateAction implements Function0 {

    public final Function1 onUpdate;
    public final Function0 onDone;
    public final int mode;

    public StateUpdateAction(Function1 onUpdate, Function0 onDone, int mode) {
        this.mode = mode;
        this.onUpdate = onUpdate;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // Only 0, 1 and 2 are matched, so any other value, such as 3 or -1, falls through to the
        // background-clear event. Each branch calls onUpdate before onDone, so the event is
        // delivered before completion is signalled.
        switch (mode) {
            case 0:
                this.onUpdate.invoke(new BackgroundLayerColorValueChanged(new TransparentColor()));
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 1:
                this.onUpdate.invoke(new FillColorValueChanged(ContentFillStatus.ACTIVE, new TransparentColor(), null, UpdateStrategy.Immediate));
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 2:
                this.onUpdate.invoke(new FillStyleChanged(ContentFillStatus.ACTIVE, new TransparentColor(), null, null, null, null));
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                this.onUpdate.invoke(BackgroundCleared.INSTANCE);
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
