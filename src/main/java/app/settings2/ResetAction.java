/*
 * Zero-argument reset callback that replaces the fill colour of the current shadow or stroke model
 * with a transparent colour and reports the result. Mode 0 reads a ShadowModel and sends an
 * EditorEvent2; any other mode reads a StrokeModel and sends a StrokeModelChanged.
 */
package app.settings2;

import app.editor2.TransparentColor;
import app.editor.event.EditorEvent2;
import app.events.StrokeModelChanged;
import kotlin.Unit;
import app.models.FillModel;
import app.models.ShadowModel;
import app.models.StrokeModel;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetAction implements Function0 {

    public final Function1 onReset;
    public final Function0 onDone;
    public final MutableState stateHolder;
    public final int mode;

    public ResetAction(Function1 onReset, Function0 onDone, MutableState stateHolder, int mode) {
        this.mode = mode;
        this.onReset = onReset;
        this.onDone = onDone;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch(this.mode) {
            case 0: {
                State holder = this.stateHolder;
                EditorEvent2 event = new EditorEvent2(ShadowModel.copy((ShadowModel) holder.getValue(),
                        FillModel.copy(((ShadowModel) holder.getValue()).fill, new TransparentColor(), 0.0F, null, 6), 0.0F, 2));
                // The event goes to onReset before onDone runs. stateHolder is only read here, and
                // the new model is carried by the event.
                this.onReset.invoke(event);
                this.onDone.invoke();
                return Unit.INSTANCE;
            }
            default: {
                State holder = this.stateHolder;
                StrokeModel strokeModel = StrokeModel.copy((StrokeModel) holder.getValue(),
                        FillModel.copy(((StrokeModel) holder.getValue()).fill, new TransparentColor(), 0.0F, null, 6), 0.0F, 2);
                // Strokes follow the same order: the event is delivered before onDone.
                this.onReset.invoke(new StrokeModelChanged(strokeModel));
                this.onDone.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
