/*
 * Emits FlagChanged with false on the view model's event flow.
 */
package app.editor

import app.action.FlagChanged

internal object SetLoadingFlag {
    suspend operator fun invoke(viewModel: EditorViewModel) {
        viewModel.eventFlow.emit(FlagChanged(false))
    }
}
