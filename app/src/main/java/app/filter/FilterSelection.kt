package app.filter

import androidx.compose.ui.graphics.ImageBitmap
import app.editor.EditorViewModel
import app.editor.actions.commitLayer
import app.editor.event.EditorEvent2
import app.editor.event.OnFilterSelected
import app.image.MaskProcessor
import app.imageprocessing.FilterImageLambda
import app.layer.ImageLayer2
import app.paywall.model.ExportEvent
import kotlin.jvm.internal.Ref
import tools.ImageTools

/** The editor's effect that opens the paywall of a placement (the "store/{placementId}" route). */
data class ShowPaywall(val placement: ExportEvent) : EditorEvent2 {
    val route: String get() = "store/${placement.id}"
}

/** The editor's processors as the image steps take them. */
val EditorViewModel.imageTools: ImageTools
    get() = object : ImageTools {
        override val maskProcessor: MaskProcessor = this@imageTools.maskProcessor
        override val filterProcessor: FilterProcessor = this@imageTools.filterProcessor
    }

/**
 * ActionDispatcher's OnFilterSelected with SaveProjectState: a pro filter for a free user opens the
 * paywall and stops (no filter passes); otherwise the selected image layer takes the filter on a
 * copy whose image is filtered again from the original, cropped as the layer is (none gives that back), and the copy
 * replaces the layer, so the next save writes the filter with the project.
 */
suspend fun EditorViewModel.selectFilter(action: OnFilterSelected) {
    val filter = action.filter
    if (filter != null && filter.isPremium && !subscriptionState.value) {
        eventFlow.emit(ShowPaywall(ExportEvent.Filters))
        return
    }
    // Filters apply only to image layers.
    val layer = selectedLayerState.value as? ImageLayer2 ?: return
    val updated = layer.copy(filter = filter)
    croppedAndFiltered(updated)?.let { updated.preparedImage = it }
    commitLayer(updated)
}

/** The layer's image as drawn: its original cut to its crop (a cropped layer is filtered from its crop), then filtered. */
suspend fun EditorViewModel.croppedAndFiltered(layer: ImageLayer2): ImageBitmap? {
    val original = layer.orgImage?.let { if (layer.cropInfo == null) it else app.imageprocessing.cropBitmap(null, Ref.ObjectRef<ImageBitmap>().apply { element = it }, layer) }
        ?: return null
    return if (layer.filter == null) original else FilterImageLambda(imageTools, Ref.ObjectRef<ImageBitmap>().apply { element = original }, layer)()
}
