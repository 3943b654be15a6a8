/*
 * Loads the image at path into the editor and selects the result for editing with the image tools
 * group. A key naming an image layer makes that layer the target; otherwise a new image layer is
 * added. Masked targets go through a replace-media event, and the resulting layer is moved to a
 * default position and fitted to the canvas view. Unmasked targets are replaced directly. Any
 * exception is printed and swallowed, so callers never see a failure.
 */
package app.editor

import app.editor.event.AdjustmentViewTapped
import app.editor.event.OnStartReplaceMediaForm
import app.layer.ImageLayer2
import app.layers2.LayerOps
import app.layout.ComposeUtils
import app.toolbar.ReplaceTool

class ResourceLoader(
    private val key: String?,
    private val repository: EditorViewModel,
    private val path: String
) {
    suspend fun load() {
        try {
            var targetLayer: ImageLayer2? = null
            val currentLayer = repository.selectedLayerState.value

            // A null key, a key matching no layer, or a match that is not an ImageLayer2 all leave
            // targetLayer null, which leads to adding a new layer.
            if (key != null) {
                // The selected layer is reused when its id equals the key, so the layer list is
                // searched only otherwise.
                if (currentLayer?.layerId != key)
                    targetLayer = repository.editorStateFlow.value.layers.find { it.layerId == key } as? ImageLayer2
                else
                    targetLayer = repository.selectedLayerState.value as? ImageLayer2
            }

            val tools = repository.toolsGroupStore.getImageChildrenGroup()
            if (targetLayer != null) {
                // A masked layer is not replaced in place: a new layer is built first and passed
                // with the old one to the replace event.
                if (targetLayer.mask != null) {
                    repository.dispatch(AdjustmentViewTapped(ReplaceTool(path)))

                    val evt = OnStartReplaceMediaForm(
                        targetLayer, LayerOps.addImageLayer(
                            canvasSize = repository.editorState.value.canvasSize,
                            repository = repository,
                            resourcePath = path
                        ) as ImageLayer2
                    )

                    val vm = repository.runWith(evt)
                    val position = LayerOps.defaultPosition(repository)
                    repository.moveLayer(vm, position)
                    val viewSize = ComposeUtils.toSize(repository.canvasView.size)
                    LayerOps.fitToView(repository, vm, viewSize)
                    repository.selectLayerForEdit(vm, tools, key)

                } else {
                    val replaced = LayerOps.replaceImage(repository, path, targetLayer) as ImageLayer2
                    repository.selectLayerForEdit(replaced, tools, key)
                }

            } else {

                val added = LayerOps.addImageLayer(
                    canvasSize = repository.editorState.value.canvasSize,
                    repository = repository,
                    resourcePath = path
                ) as ImageLayer2
                repository.selectLayerForEdit(added, tools, key)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
