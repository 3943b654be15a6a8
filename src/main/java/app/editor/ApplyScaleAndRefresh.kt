/*
 * Loads a canvas bitmap 300 wide, with its height taken from the canvas aspect ratio. It stores
 * the bitmap and the canvas version as shareContent, then starts the event collector and emits
 * ActionCompleted.
 */
package app.editor

import app.action.ActionCompleted
import app.editor2.ShareContent

internal object ApplyScaleAndRefresh {
    suspend operator fun invoke(viewModel: EditorViewModel) {
        val maxWidth = 300.0f
        val width = maxWidth
        // Example: aspect ratio 1.5 gives height 200.
        val height = maxWidth / aspectRatio(viewModel.editorState.value.canvasSize)
        val size = pack(width, height)
        val loadBitmapAsync = viewModel.loadBitmapAsync(size)
        // Each retry rereads the state, so a concurrent editorState update is not overwritten when
        // shareContent is set.
        do {
            val expected = viewModel.editorState.value
        } while (!viewModel.editorState.compareAndSet(expected, expected.copy(shareContent = ShareContent(loadBitmapAsync, viewModel.getCanvasVersion()))))
        viewModel.launchEventCollector()
        viewModel.eventFlow.emit(ActionCompleted)
    }
}
