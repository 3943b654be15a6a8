/*
 * Emits FlagChanged(true) only when the string is neither null nor empty.
 */
package app.editor

import app.action.FlagChanged

internal object SetNonEmptyFlag {
    suspend operator fun invoke(viewModel: EditorViewModel, value: String?) {
        viewModel.eventFlow.emit(FlagChanged(!value.isNullOrEmpty()))
    }
}
