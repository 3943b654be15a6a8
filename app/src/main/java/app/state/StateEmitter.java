/*
 * Collects flow values for a StickerViewModel and routes them by kind. Kind 0 treats each value as
 * a search query; any other kind treats it as a preset result that updates the view model's state
 * flow. Kind is fixed at construction, so one instance serves only one of the two roles.
 */
package app.state;

import kotlin.Unit;



import com.elvibex.entities.PresetResponse;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateEmitter implements FlowCollector {
    public final StickerViewModel owner;
    public final int kind;

    public StateEmitter(StickerViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final Object emit(Object value, Continuation continuation) {
        int kind = this.kind;
        StickerViewModel vm = owner;
        switch (kind) {
            case 0: {
                String query = (String) value;
                // When searchStickers suspends, it returns the COROUTINE_SUSPENDED marker, which
                // is passed straight back so the collector suspends too. Any other result means
                // the search finished, and emit completes with Unit.
                Object result = StickerViewModel.searchStickers(vm, query, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                // A Throwable returned here is treated as failure. Anything else is cast to
                // PresetResponse, so a value of another type throws ClassCastException.
                Object result = ResultValues.valueOrError(value);
                boolean isFailure = result instanceof Throwable;
                MutableStateFlow state;
                ArrayList components;
                Object oldState, newState;
                if (!isFailure) {
                    PresetResponse response = (PresetResponse) result;
                    // retry the compare-and-set until the state is updated
                    do {
                        state = vm.state;
                        oldState = state.getValue();
                        // The mapping runs inside the loop, so if another writer changes the state
                        // between the read and compareAndSet, the components are rebuilt along
                        // with the copied state.
                        components = vm.presetMapper.toUiComponents(response);
                        newState = StickerScreenState.copy((StickerScreenState) oldState, false, new LoadedState2(components), null, 5);
                    } while (!state.compareAndSet(oldState, newState));
                }
                Throwable error = isFailure ? (Throwable) result : null;
                if (error != null) {
                    StickerListState stickerState = ((StickerScreenState) vm.state.getValue()).stickerState;
                    // Any state other than LoadedState2, such as loading or an earlier error,
                    // counts as having nothing loaded, so a failure replaces it with
                    // StickerErrorState.
                    LoadedState2 loaded = stickerState instanceof LoadedState2 ? (LoadedState2) stickerState : null;
                    // only show the error when nothing has been loaded yet
                    boolean shouldError = loaded == null || loaded.uiComponents.isEmpty();
                    if (shouldError) {
                        do {
                            state = vm.state;
                            oldState = state.getValue();
                            newState = StickerScreenState.copy((StickerScreenState) oldState, false, new StickerErrorState(error), null, 5);
                        } while (!state.compareAndSet(oldState, newState));
                    }
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }
        }
    }
}
