/*
 * Zero-argument callback that flips the fill status kept in statusState and reports the current
 * shadow or stroke model with that new status. Mode 0 treats stateHolder as a ShadowModel and
 * sends an EditorEvent2; any other mode treats it as a StrokeModel and sends a StrokeModelChanged.
 */
package app.settings2;

import app.editor.event.EditorEvent2;
import app.events.StrokeModelChanged;
import kotlin.Unit;
import app.models.FillModel;
import app.models.ShadowModel;
import app.models.StrokeModel;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.elvibex.entities.ContentFillStatus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleStatusAction implements Function0 {

    public final MutableState statusState;
    public final MutableState stateHolder;
    public final Function1 onChange;
    public final int mode;

    public ToggleStatusAction(int mode, MutableState statusState, MutableState stateHolder, Function1 onChange) {
        this.mode = mode;
        this.onChange = onChange;
        this.statusState = statusState;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        MutableState state;
        switch(mode) {
            case 0: {
                state = this.statusState;
                // The state is written before it is read back below, so the event carries the
                // toggled status; swapping these steps would send the old one.
                state.setValue(((ContentFillStatus) state.getValue()).toggle());
                State holder = this.stateHolder;
                // Only statusState is written. The model in stateHolder is not replaced, and the
                // toggled model exists only in the event passed to onChange.
                EditorEvent2 event = new EditorEvent2(ShadowModel.copy((ShadowModel) holder.getValue(),
                        FillModel.copy(((ShadowModel) holder.getValue()).fill, null, 0.0F, (ContentFillStatus) state.getValue(), 3), 0.0F,
                        2));
                this.onChange.invoke(event);
                return Unit.INSTANCE;
            }
            default: {
                state = this.statusState;
                state.setValue(((ContentFillStatus) state.getValue()).toggle());
                State holder = this.stateHolder;
                StrokeModelChanged event = new StrokeModelChanged(StrokeModel.copy((StrokeModel) holder.getValue(),
                        FillModel.copy(((StrokeModel) holder.getValue()).fill, null, 0.0F, (ContentFillStatus) state.getValue(), 3), 0.0F,
                        2));
                this.onChange.invoke(event);
                return Unit.INSTANCE;
            }
        }
    }
}
