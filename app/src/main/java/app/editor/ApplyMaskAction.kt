/*
 * Applies a mask event to the selected image layer. Mask selection is checked against premium
 * access first, then a new layer is built for the event kind. That layer's image is persisted
 * under a time span and run through LayerOps in a render scope. It then replaces the old layer.
 * Cancel and apply events also update the tools afterwards.
 */
package app.editor

import app.editor.EffectEmitter as b_2
import app.editor.event.ExportEvent
import app.editor.event.OnMaskSelected
import app.layer.ImageLayer
import app.layers2.LayerOps

internal object ApplyMaskAction {
    suspend operator fun invoke(action: ExportEvent, viewModel: EditorViewModel) {
        // Premium masks show the paywall for users without a subscription.
        val isPremium = viewModel.subscriptionState.premiumState.value
        // Only OnMaskSelected is gated here, so apply, cancel and remove events go through even
        // without premium.
        if (!isPremium && action is OnMaskSelected) {
            if (action.mask.isPremium) {
                b_2.x(viewModel.settingsStore, ShowEvent(PremiumFeature.Masks))
                return
            }
        }

        // With no selection, or a selection that is not an ImageLayer, the action ends before
        // anything is persisted or replaced.
        val selectedLayer = viewModel.selectedLayerState.value as? ImageLayer ?: return

        val maskedLayer: ImageLayer = when (action) {
            is OnMaskSelected -> viewModel.applyMask(action.mask, action.path, selectedLayer)
            MaskApplied -> selectedLayer.copy(applyMask = true)

            is MaskCancelled -> selectedLayer.copy(maskDefinition = null)

            is MaskRemoved -> {
                val fileManager = viewModel.platformCommons
                // substringBefore keeps the text before the first dot, so "photo.v2.jpg" gives
                // "photo" and the pattern ends in "photo-mask.*", covering any extension.
                val baseName = selectedLayer.media.filename.substringBefore(".")
                val pattern =
                    "${fileManager.storagePath()}/elvibex/projects/${selectedLayer.projectId}/Photos/$baseName-mask.*"
                viewModel.filesInteractor.deleteMatching(pattern)
                selectedLayer.copy(maskDefinition = null)
            }
            else -> return
        }

        // The flag passed with the time span is true only for MaskCancelled.
        val timeSpan = timeSpan(
            createTimeSpan(viewModel),
            action is MaskCancelled
        )
        // The image is persisted and run through LayerOps before replaceLayer publishes the layer.
        viewModel.persistLayerImage(maskedLayer, timeSpan)
        val persistScope = createRenderScope(viewModel.platformCommons.context)
        LayerOps.runInScope(viewModel, maskedLayer, persistScope)
        viewModel.replaceLayer(maskedLayer, resetBackground = true)
        // Only cancel and apply update the tools, and only cancel dispatches Dismissed.
        when (action) {
            is MaskCancelled -> {
                viewModel.dispatchEvent(Dismissed)
                viewModel.updateToolsForLayer(maskedLayer)
            }

            is MaskApplied -> {
                viewModel.updateToolsForLayer(maskedLayer)
            }

            else -> {}
        }
    }
}
