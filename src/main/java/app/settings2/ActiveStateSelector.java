/*
 * Colour-picked callback that builds an updated shadow or stroke model from the picked Color and
 * passes the resulting event to onChange. It only reads stateHolder, and the new model travels
 * inside the event.
 */
package app.settings2;

import app.editor2.AdvancedColor;
import app.editor.event.EditorEvent2;
import app.events.StrokeModelChanged;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import app.models.FillModel;
import app.models.ShadowModel;
import app.models.StrokeModel;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.elvibex.entities.ContentFillStatus;

import kotlin.jvm.functions.Function1;

public final class ActiveStateSelector implements Function1 {

    public final MutableState stateHolder;
    public final Function1 onChange;
    public final int mode;

    public ActiveStateSelector(int mode, MutableState stateHolder, Function1 onChange) {
        this.mode = mode;
        this.onChange = onChange;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object arg1) {
        // Mode 0 treats the state as a ShadowModel and sends an EditorEvent2. Any other mode
        // treats it as a StrokeModel and sends a StrokeModelChanged, so the state's type must
        // match the mode or the cast fails.
        switch(this.mode) {
            case 0: {
                long value = ((Color) arg1).value;
                State holder = this.stateHolder;
                // The colour's packed value is split into alpha, red, green and blue to form an
                // AdvancedColor, which replaces the fill colour. The fill status is set to ACTIVE
                // even if it was inactive before.
                EditorEvent2 event = new EditorEvent2(ShadowModel.copy((ShadowModel) holder.getValue(),
                        FillModel.copy(((ShadowModel) holder.getValue()).fill,
                        new AdvancedColor(Color.alpha(value), Color.red(value), Color.green(value), Color.blue(value)), 0.0F,
                        ContentFillStatus.ACTIVE, 2), 0.0F, 2));
                this.onChange.invoke(event);
                return Unit.INSTANCE;
            }
            default: {
                long value = ((Color) arg1).value;
                State holder = this.stateHolder;
                StrokeModel strokeModel = StrokeModel.copy((StrokeModel) holder.getValue(),
                        FillModel.copy(((StrokeModel) holder.getValue()).fill,
                        new AdvancedColor(Color.alpha(value), Color.red(value), Color.green(value), Color.blue(value)), 0.0F,
                        ContentFillStatus.ACTIVE, 2), 0.0F, 2);
                StrokeModelChanged event = new StrokeModelChanged(strokeModel);
                this.onChange.invoke(event);
                return Unit.INSTANCE;
            }
        }
    }
}
