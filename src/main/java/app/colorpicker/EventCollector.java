/*
 * Forwards values collected from a flow to a single callback, with kind choosing how each value is
 * turned into what the callback receives. Kind 0 passes a ColorChangeEvent through unchanged. Kind
 * 1 maps an idle or loaded view state to the matching editor event. Any other kind hands over the
 * font of an ApplyFont, and every branch returns Unit without suspending.
 */
package app.colorpicker;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.editor.event.IdleEvent;
import app.editor.event.LoadedEvent;
import app.fonts2.ApplyFont;
import app.state.BaseViewState;
import app.state.IdleState;
import app.state.LoadedState;
import font.model.FontModel;

import kotlin.jvm.functions.Function1;

import flow.ValueCollector;

public final class EventCollector implements ValueCollector {
    public final int kind;
    public final Function1 onEvent;

    public EventCollector(int kind, Function1 function1) {
        this.kind = kind;
        this.onEvent = function1;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    ColorChangeEvent event = (ColorChangeEvent) obj;
                    this.onEvent.invoke(event);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    BaseViewState state = (BaseViewState) obj;
                    boolean isIdle = state instanceof IdleState;
                    Function1 onEvent = this.onEvent;
                    if (isIdle) {
                        onEvent.invoke(IdleEvent.INSTANCE);
                    } else {
                        // A BaseViewState must be either idle or loaded; any other subtype throws
                        // NoWhenBranchMatchedException.
                        if (!(state instanceof LoadedState)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        LoadedState loaded = (LoadedState) state;
                        // The loaded state's two fields are copied into the event in the same
                        // order.
                        onEvent.invoke(new LoadedEvent(loaded.first, loaded.second));
                    }
                    return Unit.INSTANCE;
                }
            // Covers every kind other than 0 and 1, negative values included.
            default:
                {
                    ApplyFont applyFont = (ApplyFont) obj;
                    if (!(applyFont instanceof ApplyFont)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    FontModel font = applyFont.font;
                    this.onEvent.invoke(font);
                    return Unit.INSTANCE;
                }
        }
    }
}
