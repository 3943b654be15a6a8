/*
 * Supplies the mask events, paywall aliases and view-model steps that the mask handler calls.
 * applyMask downloads a chosen mask next to the layer's photo and returns a copy in mask editing
 * that points at that file. persistLayerImage turns the file into the layer's mask bitmap and
 * traces the masked outline, and restoreImage rebuilds a stored layer's image, finds its mask file
 * by name and reruns those steps. A mask file's name is derived from its photo's name, which links
 * these steps. persistLayerImage and restoreImage change the layer in place.
 */
package app.editor

import androidx.compose.ui.graphics.ImageBitmap
import app.editor.event.EditorEvent2
import app.editor.event.ExportEvent
import app.editor.event.SheetBack
import app.export.FileStorage
import app.filter.croppedAndFiltered
import app.filter.imageTools
import app.filter3.Mask
import app.image.BitmapLoader
import app.imageprocessing.MaskBitmapLambda
import app.imageprocessing.TraceMaskLambda
import app.layer.ImageLayer2
import app.layer.RenderOptions
import app.layers.ops.prepareLayer
import app.masks.state.MaskPaths
import app.model.AssetPath
import app.model.CropInfo2
import app.model.MaskModel
import app.model.MaskType
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.last

/*
 * What ApplyMaskAction (the editor's mask events) calls, written from it: the mask events, the
 * paywall effect, and the view model's mask steps.
 */

/** The mask being edited is kept: the layer leaves mask editing. */
object MaskApplied : ExportEvent

/** The mask edit is dropped with the mask, and the sheet closes. */
object MaskCancelled : ExportEvent

/** The layer's mask is removed with its files. */
object MaskRemoved : ExportEvent

/** The current sheet closes (the sheets' back step). */
typealias Dismissed = SheetBack

typealias ShowEvent = app.filter.ShowPaywall
typealias PremiumFeature = app.paywall.model.ExportEvent

/** The premium flag as the mask and filter gates read it. */
val StateFlow<Boolean>.premiumState: StateFlow<Boolean> get() = this

val Mask.isPremium: Boolean get() = premium

/** Where the editor's effects go (the screen collects them). */
val EditorViewModel.settingsStore: MutableSharedFlow<EditorEvent2> get() = eventFlow

/** Sends an effect to the editor's screen. */
object EffectEmitter {
    suspend fun x(store: MutableSharedFlow<EditorEvent2>, event: EditorEvent2) = store.emit(event)
}

/**
 * The picked mask on a copy of the layer, in mask editing: its file downloaded next to the layer's
 * photo (`<photo>-mask.<ext>`, which MaskRemoved deletes), a file mask over the whole image. [path]
 * is the mask's place in the panel's grid.
 */
suspend fun EditorViewModel.applyMask(mask: Mask, path: MaskPaths.Path?, layer: ImageLayer2): ImageLayer2 {
    // The base name stops at the first dot, so photo abc.jpg with a png mask gives abc-mask.png,
    // and a.b.jpg gives a-mask.png.
    val file = "${platformCommons.storagePath()}/elvibex/projects/${layer.projectId}/Photos/${layer.media.filename.substringBefore(".")}-mask.${mask.extension}"
    // last() suspends until the download flow completes and keeps only its final emission.
    val downloaded = downloadAssetsUseCase.download(mask.url!!, file).last()
    // a mask whose file can't be had is not applied (its missing file failed the mask step): the error shows
    if (downloaded is app.icons.ErrorResult) return layer.also { eventFlow.emit(app.action.ShowErrorDialog(downloaded.message, false)) }
    // maskUri points at the downloaded file and isControllingMask turns on, which also makes
    // isFixed report true, so the layer takes no handles.
    return layer.copy(mask = MaskModel(CropInfo2(0f, 0f, 0f, 1f, 1f), MaskType.FILE, AssetPath(mask.id, mask.categoryId), 1f), maskUri = file, isControllingMask = true)
}

/** A copy that leaves (true) or enters mask editing. */
fun ImageLayer2.copy(applyMask: Boolean): ImageLayer2 = copy(isControllingMask = !applyMask)

/** A copy with the given mask; without one, the mask bitmap, file and outline go too. */
fun ImageLayer2.copy(maskDefinition: MaskModel?): ImageLayer2 = if (maskDefinition != null) copy(mask = maskDefinition)
    else copy(mask = null, maskBitmap = null, maskUri = null, path = null, pathSize = null, isControllingMask = false)

fun createTimeSpan(viewModel: EditorViewModel) = viewModel.editorStateFlow.value.canvasSize

/** How the masked layer is readied: at the canvas size, redrawn, saved unless the edit was cancelled. */
fun timeSpan(canvasSize: androidx.compose.ui.geometry.Size, cancelled: Boolean) = RenderOptions(canvasSize, true, !cancelled)

fun BitmapLoader.storagePath(): String = getFilesDirPath()

val BitmapLoader.context: android.app.Application get() = application

/** Deletes the files a pattern names, its last segment a glob (e.g. `photo-mask.*`). */
fun FileStorage.deleteMatching(pattern: String) {
    // Each piece between asterisks is escaped and the pieces are joined by .*, so abc-mask.*
    // becomes a pattern that matches abc-mask.png but not abcXmask.png.
    val glob = Regex(pattern.substringAfterLast('/').split('*').joinToString(".*") { Regex.escape(it) })
    // When the directory can't be listed, listFiles gives null and nothing is deleted.
    File(pattern.substringBeforeLast('/')).listFiles { file -> glob.matches(file.name) }?.forEach { it.delete() }
}

/**
 * The mask steps of the layer's image (prepareLayerImage's mask and outline): the mask file sized
 * to the image as drawn (cut to its crop), then the masked image traced to the outline; no mask clears both.
 */
suspend fun EditorViewModel.persistLayerImage(layer: ImageLayer2, options: RenderOptions) {
    // With no prepared image, the layer's mask and outline keep their old values.
    val original = layer.preparedImage ?: return
    // Both lambdas read the image from this shared holder.
    val input = Ref.ObjectRef<ImageBitmap>().apply { element = original }
    val maskFile = layer.maskUri
    // A mask bitmap is built only when the layer has both a mask model and a file; otherwise it is
    // cleared.
    layer.maskBitmap = if (layer.mask != null && maskFile != null) MaskBitmapLambda(imageTools, input, layer, maskFile)() else null
    // The outline is traced only from a mask bitmap, so an unmasked layer ends with a null path
    // and pathSize.
    val outline = if (layer.maskBitmap != null) TraceMaskLambda(imageTools, input, layer)() else null
    layer.path = outline?.first
    layer.pathSize = outline?.second
}

/**
 * A stored image layer drawn as it was saved: the image cut to its crop and filtered, and its mask read
 * from the file beside its photo (`<photo>-mask.<ext>`).
 */
suspend fun EditorViewModel.restoreImage(layer: ImageLayer2, canvasSize: androidx.compose.ui.geometry.Size) {
    val photos = fills.projectPhotos(platformCommons, layer.projectId)
    // When croppedAndFiltered gives null, the layer is left unchanged.
    layer.preparedImage = croppedAndFiltered(layer) ?: return
    val base = layer.media.filename.substringBefore(".")
    // maskUri is looked up by name on every restore: a file whose name starts with the photo's
    // base name plus -mask. sets it, and when there is no such file it is set to null.
    layer.maskUri = File(photos).listFiles { file -> file.name.startsWith("$base-mask.") }?.firstOrNull()?.path
    // timeSpan with cancelled false makes the options' last flag true.
    if (layer.mask != null) persistLayerImage(layer, timeSpan(canvasSize, false))
    // an unmasked one's outline is traced again from its crop
    else if (layer.cropInfo != null) { layer.path = null; prepareLayer(layer, RenderOptions(canvasSize, true, true)) }
}

fun createRenderScope(context: android.app.Application) = context

/** The layer takes the selected layer's place in the list and stays selected. */
fun EditorViewModel.replaceLayer(layer: ImageLayer2, resetBackground: Boolean) = setSelectedLayer(layer, true)
