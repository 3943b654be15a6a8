/*
 * Click callback for a grid item. When invoked, it reads the action from the item's asset. If
 * there is one, it sends an OnActionClicked event through the captured onEvent callback, together
 * with a StateUpdateHandler of kind 0 built over the same two state holders and the same callback.
 */
package app.components;

import kotlin.Unit;

import com.elvibex.entities.Action;

import app.asset.flow.OnActionClicked;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionClickHandler implements Function0 {
    public final MutableState $loadingState;
    public final Function1 $onEvent;
    public final MutableState $state;
    public final GridItemComponent $viewModel;

    public ActionClickHandler(GridItemComponent gridItemComponent, Function1 function1, MutableState state, MutableState loadingState) {
        this.$viewModel = gridItemComponent;
        this.$onEvent = function1;
        this.$state = state;
        this.$loadingState = loadingState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Action action = this.$viewModel.getAsset().getAction();
        // An asset with no action makes the click a no-op: nothing is sent, and Unit is still
        // returned.
        if (action != null) {
            this.$onEvent.invoke(new OnActionClicked(action, new StateUpdateHandler(0, this.$state, this.$loadingState, this.$onEvent)));
        }
        return Unit.INSTANCE;
    }
}
