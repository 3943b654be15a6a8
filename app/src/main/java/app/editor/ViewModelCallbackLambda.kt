/*
 * Runs the masks panel's retry: a fresh catalogue fetch is queued, then the masks load again.
 */
package app.editor

import androidx.lifecycle.viewModelScope
import app.masks.ui.LoadMasksContinuation
import app.masks.ui.MasksViewModel
import kotlinx.coroutines.launch

/**
 * A view model's callback chosen by kind; kind 1 (the masks panel's retry) fetches the catalogue again (a failed fetch
 * left nothing stored; the panel lists it as it arrives) and loads the masks again.
 */
class ViewModelCallbackLambda(val kind: Int, val viewModel: Any) : () -> Unit {
    override fun invoke() {
        // kind is not read here; viewModel must be a MasksViewModel or the cast throws.
        val masks = viewModel as MasksViewModel
        com.elvibex.masks.enqueueMasksCatalogue(org.koin.core.context.GlobalContext.get().get())
        // Because the load is launched in the masks view model's scope, it is cancelled along with
        // that view model.
        masks.viewModelScope.launch(block = LoadMasksContinuation(masks))
    }
}
