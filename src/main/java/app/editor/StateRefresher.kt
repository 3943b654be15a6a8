/*
 * Closes the open bottom sheet and refreshes the editor. If the sheet is a tool form for the
 * background option, a history-recorded background update is launched first. Then a RefreshSignal
 * is emitted and the sheet is set to EmptySheet. Finally, the tools are rebuilt for the selected
 * layer, if there is one.
 */
package app.editor

import app.toolbar.BackgroundOption
import editorsignal.RefreshSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import toolbar.EmptySheet
import app.editor2.ToolForm

class StateRefresher(
    private val owner: EditorViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sheet = owner.editorState.value.bottomSheetType
        if (sheet is ToolForm) {
            val tool = (sheet as ToolForm).selectedTool
            // Only the background tool commits its edit here. Other tool forms close without
            // launching an update.
            if (tool is BackgroundOption) {
                val background = owner.editorState.value.getFirstLayer()
                if (background != null) {
                    owner.launchTracked(
                        recordHistory = true,
                        block = UpdateBackgroundAction(background)
                    )
                }
            }
        }
        // The signal is sent before the sheet is reset, so listeners see it while the old sheet is
        // still in state.
        owner.eventFlow.emit(RefreshSignal)
        owner.editorState.update {
            it.copy(
                bottomSheetType = EmptySheet
            )
        }
        val selected = owner.selectedLayerState.value
        // With nothing selected, the toolbar is left as it is.
        if (selected != null) {
            owner.updateToolsForLayer(selected)
        }
    }
}
