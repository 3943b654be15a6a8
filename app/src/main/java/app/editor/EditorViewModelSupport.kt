/*
 * Maps members of the view model, the layers and the events onto the names the rest of the editor
 * calls, mostly as one-line extension properties. Two of them do real work: launchEventCollector
 * starts an asynchronous save, and BackgroundLayer2.reload decodes its image fill's file again at
 * the current render size.
 */
package app.editor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.DpSize
import app.canvas.ProjectReference
import app.editor.event.CanvasSelection
import app.editor.event.CanvasTapped
import app.editor.event.InitializeEditor
import app.editor.event.MediaFileSelected
import app.editor.event.WritingTextAdded
import app.layer.BackgroundLayer2
import app.layer.ImageLayer2
import app.layer.TextLayer2
import app.model.FillType
import app.model.OffsetDelta
import app.export.FileStorage

/*
 * Members the view model and the first-commit jobs call under other names than the layer and
 * reference classes give them.
 */

/** A template's zip link. */
val ProjectReference.remoteUrl: String? get() = downloadLink

/** The text layer's transform. */
val TextLayer2.transform: OffsetDelta get() = layerTransform

fun ImageLayer2.isSticker(): Boolean = isSticker

/** An image whose mask is being edited takes no handles. */
fun ImageLayer2.isFixed(): Boolean = isControllingMask

/** The PeriodicRefreshLoop's tick: the project is saved. */
fun EditorViewModel.launchEventCollector() {
    saveProjectAsync()
}

/** The background's image fill reads its image again. */
fun BackgroundLayer2.reload() {
    // Only an image fill that has an imageUri is reloaded; any other fill leaves the layer as it
    // is.
    val fill = fillType as? FillType.ImageFill ?: return
    val path = fill.layer.imageUri ?: return
    // The decode targets the render size's longer side, floored at 1 so an empty size still asks
    // for a valid sample: a 1080×720 render asks for 1080.
    fill.layer.preparedImage = app.image.BitmapLoader.decodeSampledFile(currentRenderSize.maxDimension.toInt().coerceAtLeast(1), path)
}

/** The event classes' members under the names the view model reads. */
val InitializeEditor.size: DpSize
    get() = app.common.PackedSizeFactory.dpSize(containerSize)
/**
 * The tap event serves as its own selection; nothing is copied.
 */
val CanvasTapped.selection: CanvasSelection get() = this
val CanvasTapped.isCleared: Boolean get() = outsideCanvas
val CanvasTapped.isDoubleTap: Boolean get() = doubleTap
val CanvasTapped.position: Offset
    get() = app.common.PackedSizeFactory.offset(clickOffset)
val WritingTextAdded.layerId: String? get() = textLayer?.layerId
val MediaFileSelected.uri: String get() = mediaUri
/**
 * Non-null when the picked media replaces an existing layer, and names that layer.
 */
val MediaFileSelected.source: String? get() = replacingLayerWithId

/** A background copy whose image fill is copied too (LayerRenderer's detached copy). */
fun BackgroundLayer2.deepCopy(): BackgroundLayer2 = copyWithFillAdjusted(false)

/** LoadPageCoroutine's file store: the downloaded sticker file is deleted once its layer is in. */
val EditorViewModel.mediaFiles: FileStorage get() = filesInteractor
