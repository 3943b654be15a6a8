/*
 * Packs two different no-argument click actions into one class, chosen by which constructor ran.
 * Kind 0 sends a layer's id to one of two callbacks depending on whether it is selected. Kind 1
 * wraps an icon, its selected flag and a state updater into an OnDownloadClicked event for a
 * single callback. The fields hold different types per kind, so the casts in invoke only hold for
 * the matching constructor.
 */
package app.ui.slider;

import kotlin.Unit;

import app.masks.ui.StateUpdateLambda;

import app.state.OnDownloadClicked;

import com.elvibex.entities.Icon;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.layer.Layer2;

public final class DeferredIconAction implements Function0 {

    public final int kind;

    /**
     * Holds a MutableState for kind 1 and a Layer2 for kind 0.
     */
    public final Object boxScope;

    public final Object target;

    public final boolean selected;

    public final Function1 scope;

    public DeferredIconAction(Function1 scope, Icon icon, boolean selected, MutableState state) {
        this.kind = 1;
        this.scope = scope;
        this.target = icon;
        this.selected = selected;
        this.boxScope = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                boolean isSelected = this.selected;
                Layer2 layer = (Layer2) this.boxScope;
                // Unselected layers go to scope, and selected ones go to the function stored in
                // target.
                if (!isSelected) {
                    String layerId = layer.getLayerId();
                    this.scope.invoke(layerId);
                } else {
                    String layerId = layer.getLayerId();
                    ((Function1) this.target).invoke(layerId);
                }
                return Unit.INSTANCE;
            default:
                MutableState state = (MutableState) this.boxScope;
                StateUpdateLambda update = new StateUpdateLambda(state, 5);
                Icon icon = (Icon) this.target;
                boolean iconSelected = this.selected;
                OnDownloadClicked event = new OnDownloadClicked(icon, iconSelected, update);
                Function1 callback = this.scope;
                callback.invoke(event);
                return Unit.INSTANCE;
        }
    }

    public DeferredIconAction(boolean selected, Function1 scope, Layer2 layer, Function1 onSelected) {
        this.kind = 0;
        this.selected = selected;
        this.scope = scope;
        this.boxScope = layer;
        this.target = onSelected;
    }
}
