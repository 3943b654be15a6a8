/*
 * Sends one of four fixed editor events to an EditorViewModel when invoked, with index choosing
 * the event. Indexes 0, 1 and 2 pick the primary, secondary and tertiary choice, and any other
 * index, negative ones included, sends the fallback.
 */
package app.crop.overlay;

import app.editor.EditorViewModel;
import app.editor.event.FallbackChoiceEvent;
import app.editor.event.PrimaryChoiceEvent;
import app.editor.event.SecondaryChoiceEvent;
import app.editor.event.TertiaryChoiceEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ChoiceCallback implements Function0 {
    public final int index;
    public final EditorViewModel callback;

    public ChoiceCallback(EditorViewModel editor, int index) {
        this.index = index;
        this.callback = editor;
    }

    @Override
    public final Object invoke() {
        // Each branch dispatches exactly one singleton event and returns Unit.
        switch (index) {
            case 0:
                callback.dispatchEvent(PrimaryChoiceEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                callback.dispatchEvent(SecondaryChoiceEvent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                callback.dispatchEvent(TertiaryChoiceEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                callback.dispatchEvent(FallbackChoiceEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
