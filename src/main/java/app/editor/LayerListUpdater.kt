/*
 * Adds a new text layer with the given name to the editor. The layer is created for the current
 * canvas size and becomes the selected layer. It is appended to the layer list, and in the same
 * state update the toolbar is replaced with the text-editing tools.
 */
package app.editor

import app.toolbar.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.layers2.LayerOps

class LayerListUpdater(
    private val owner: EditorViewModel,
    private val name: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val textLayer = LayerOps.addTextLayer(
            owner.editorStateFlow.value.canvasSize,
            owner,
            name
        )
        val fontsTool = FontTool()
        // Tools reach toolbarItems in this order. FontTool is built fresh on each call, while the
        // other entries are referenced as existing objects.
        val tools = listOf<ToolbarItem>(
            app.toolbar.AddTool,
            app.toolbar.RemoveTool,
            EditTool,
            fontsTool,
            FillTool,
            app.toolbar.FontSizeTool,
            app.toolbar.BackgroundTool,
            app.toolbar.ShadowTool,
            app.toolbar.StrokeOption,
            app.toolbar.SpacingOption,
            app.toolbar.TransformOption,
            app.toolbar.ParagraphTool,
            app.toolbar.OpacityTool,
            app.toolbar.BlendingTool,
            app.toolbar.NudgeTool
        )
        // The selection is set before editorState changes. Observers may therefore see the
        // selected layer before it appears in the layer list.
        owner.selectedLayerState.value = textLayer
        // Appending puts the new layer last, which is the order in which it is drawn last.
        owner.editorState.update {
            it.copy(
                layers = it.layers + textLayer,
                toolbarItems = tools
            )
        }
    }
}
