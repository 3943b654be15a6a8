/*
 * Connects the editor's view model to navigation for cropping, and loads downloaded stickers.
 * editorViewModelOf finds the instance held by the editor's back-stack entry, and editorDispatch
 * uses it to return the crop screen's result as an EditorEvent. emitCropImage puts a CropImage on
 * the event flow, CropNavigationEffect collects that flow and opens the crop route, and applyCrop
 * takes the resulting MediaFileCropped to cut the image and reshape the frame.
 */
package app.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.action.ShowErrorDialog
import app.state.OnStickerFileDownloaded
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.action.CropImage
import app.crop.CROP_ROUTE
import app.crop.cropRoute
import app.editor.event.EditorEvent
import app.editor.event.EditorEvent2
import app.editor.event.MediaFileCropped
import app.filter.imageTools
import app.imageprocessing.cropBitmap
import app.layer.ImageLayer2
import app.layer.RenderOptions
import app.layers.ops.prepareLayer
import app.model.FrameModel
import app.ui.destinations.EditorDestination
import com.elvibex.entities.CropInfo
import com.elvibex.entities.Rect
import kotlin.jvm.internal.Ref
import org.koin.core.context.GlobalContext
import org.koin.viewmodel.resolveViewModel

/** Emitted before a tool sheet opens, so the screen drops the keyboard and collects the sheet. */
object IntentCollector : EditorEvent2

/** What takes the editor's events (EditorViewModel.dispatchEvent); it declares no members of its own. */
interface EditorEventHandler

/**
 * The editor's view model held by the editor's back-stack entry (ComponentLambda kind 1), the
 * instance `koinViewModel<EditorViewModel>(viewModelStoreOwner = editorEntry)` gives the screen.
 * Throws when the editor is not on the back stack.
 */
fun editorViewModelOf(navController: NavController): EditorViewModel {
    val editorEntry = navController.getBackStackEntry(EditorDestination.EDITOR.route)
    // Resolving in the entry's own ViewModelStore returns the instance already stored there, so
    // callers with the same entry share one view model.
    return resolveViewModel(EditorViewModel::class, editorEntry.viewModelStore, null,
        editorEntry.defaultViewModelCreationExtras, null, GlobalContext.get().scopeRegistry.rootScope, null)
}

/** The crop screen's result (MediaFileCropped) goes to the editor's view model. */
fun editorDispatch(navController: NavController): (Any?) -> Unit =
    { event -> editorViewModelOf(navController).dispatchEvent(event as EditorEvent) }

/** The editor screen calls this once: the Crop tool's CropImage opens the crop screen on the layer's image, once (a second tap stacked a second one, shown again after Apply). */
@Composable
fun CropNavigationEffect(viewModel: EditorViewModel, navController: NavController) {
    LaunchedEffect(viewModel, navController) {
        // The destination is checked as each CropImage arrives, so one that comes while the crop
        // screen is on top is dropped rather than queued.
        viewModel.eventFlowReadOnly.collect { if (it is CropImage && navController.currentDestination?.route != CROP_ROUTE) navController.navigate(cropRoute(it.id, it.imagePath, it.cropInfo)) }
    }
}

/**
 * The Crop tool on an image layer: the screen is told to open the crop screen on its image (a
 * stored project's layer: its file in the project's Photos folder) and crop.
 */
suspend fun EditorViewModel.emitCropImage(layer: ImageLayer2) {
    // An explicit imageUri wins; otherwise the path is the project's Photos folder plus the
    // media's file name.
    val path = layer.imageUri ?: "${fills.projectPhotos(platformCommons, layer.projectId)}/${layer.media.filename}"
    val crop = layer.cropInfo?.let { CropInfo(Rect(it.x, it.y, it.width, it.height), it.rotation) }
    eventFlow.emit(CropImage(layer.layerId, path, crop))
}

/**
 * The crop screen's result: the layer takes the crop and its image is cut from the original
 * (cropBitmap); its frame keeps its centre and its longer side (within the canvas) and takes the
 * cropped image's proportions (the first commit's applyCanvasTransform). No crop shows the original image.
 */
suspend fun EditorViewModel.applyCrop(event: MediaFileCropped) {
    val layer = editorState.value.layers.firstOrNull { it.layerId == event.layerId } as? ImageLayer2 ?: return
    prepareLayer(layer, RenderOptions(getCanvasSize(), true, true))
    // prepareLayer runs first; if the layer still has no orgImage afterwards, the crop is dropped.
    val original = layer.orgImage ?: return
    // The traced outline in path belonged to the old crop, so the copy clears it.
    val cropped = layer.copy(cropInfo = event.cropInfo, path = null)
    val image: ImageBitmap = if (event.cropInfo == null) original else cropBitmap(null, Ref.ObjectRef<ImageBitmap>().apply { element = original }, cropped)
    val f = layer.frame
    // The longer side is kept after each side is capped at the canvas: a 1500×600 frame on a
    // 1080×1080 canvas gives max(1080, 600) = 1080.
    val side = maxOf(minOf(f.width, getCanvasSize().width), minOf(f.height, getCanvasSize().height))
    // A landscape or square image takes that side as its width; with side 400, an 800×400 image
    // gives 400×200 and a 400×800 one gives 200×400.
    val width = if (image.width >= image.height) side else side * image.width / image.height
    val height = width * image.height / image.width
    // Shifting by half the size change keeps the centre: x 100 with width 400 becoming 200 moves
    // to x 200.
    val updated = cropped.copy(frame = FrameModel(f.x + (f.width - width) / 2, f.y + (f.height - height) / 2, width, height))
    // a filtered layer keeps its filter on the new crop
    updated.preparedImage = if (layer.filter == null) image else app.imageprocessing.FilterImageLambda(imageTools, Ref.ObjectRef<ImageBitmap>().apply { element = image }, updated)()
    // The second argument is true only when this layer is the selected one, so the selection stays
    // as it was.
    setSelectedLayer(updated, selectedLayerState.value?.layerId == updated.layerId)
    launchRefresh()
}

/**
 * The stickers panel's downloaded file (OnStickerFileDownloaded, its onEvent) becomes a sticker
 * layer on the canvas through LoadPageCoroutine; a file that can't be read shows the error.
 */
fun EditorViewModel.addStickerLayer(file: OnStickerFileDownloaded): Job = viewModelScope.launch {
    // Any exception from loadPage, such as an unreadable file, is caught and shown with its
    // message.
    runCatching { loadPage(file.filePath, file.downloadedFileType, null) {} }
        .onFailure { eventFlow.emit(ShowErrorDialog(it.message, false)) }
}
