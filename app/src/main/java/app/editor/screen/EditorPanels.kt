/*
 * Picks the panel shown in the editor's bottom sheet from the sheet type and, for form sheets, its
 * tool. Each panel's picks go back to the view model as dispatched events. The layers-list sheet
 * also shows the layer list above the panel box. Inside the box, the first matching when case
 * wins, so form tools are checked before the Filters and LayersList sheet types. Events a panel
 * does not handle itself go to onNavigate, and paywallRoute turns paywall events into store
 * routes.
 */
package app.editor.screen

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import app.asset.flow.SuccessState
import app.home.handlePresetAction
import app.preset.PresetLoader
import app.ui.destinations.NavControllerHolder
import com.elvibex.entities.Action
import com.elvibex.entities.Target
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.editor.EditorViewModel
import app.editor.MaskRemoved
import app.editor.addStickerLayer
import app.editor.event.EditorEvent
import app.editor.event.OnMaskSelected
import app.filter2.FilterContext
import app.filter3.Mask
import app.fonts.ui.FontsSheet
import app.fonts2.FontsViewModel
import app.layer.ImageLayer2
import app.masks.state.MaskPaths
import app.masks.ui.MasksScreen
import app.paywall.ShowEvent
import app.state.OnStickerFileDownloaded
import app.state.StickerViewModel
import app.support2.FiltersCarousel
import app.support2.StickersPanel
import app.support2.filterGroups
import app.toolbar.AddOption
import app.toolbar.FontTool
import app.toolbar.MaskOption
import app.ui.destinations.EventChannel
import com.elvibex.editor.models.BottomSheetType
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The panels of the editor's sheets, as the first commit's BottomSheetContent maps them: the font
 * tool's fonts, the filters sheet's carousel on the selected image, the mask option's masks, and the
 * stickers on the elements sheet (and its Add tool). The panels' paywall goes to [onNavigate].
 */
@Composable
fun EditorPanels(sheet: BottomSheetType, vm: EditorViewModel, navController: NavController, onNavigate: (Any?) -> Unit) {
    val scope = rememberCoroutineScope()
    val loader = koinInject<PresetLoader>()
    // tool is null unless the sheet is a Form, and then only the sheet-type branches can match.
    val tool = (sheet as? BottomSheetType.Form)?.tool
    // Collected as state, so the panels recompose whenever the selection changes.
    val selected by vm.selectedLayerState.collectAsState()
    // the elements sheet lists the layers over the stickers to add
    if (sheet is BottomSheetType.LayersList) LayersPanel(vm.editorStateFlow.collectAsState().value.layers, selected, vm::dispatchEvent)
    // The box is capped at 320 dp, and the stickers panel below is given the same 320.
    Box(Modifier.fillMaxWidth().heightIn(max = 320.dp).testTag("panel")) {
        when {
            // the Resize sheet's canvas sizes: a picked one resizes the canvas and its layers (SelectionLoader)
            tool is app.toolbar.CanvasSizeOption -> vm.editorStateFlow.collectAsState().value.let { state ->
                androidx.compose.foundation.lazy.LazyRow { items(state.canvasSizePresets) {
                    // A chip shows as selected when its preset equals the state's selected preset.
                    // Clicking it dispatches CanvasSizeChanged with that preset.
                    androidx.compose.material3.FilterChip(it == state.selectedCanvasSizePreset, { vm.dispatchEvent(app.editor.event.CanvasSizeChanged(it)) }, { androidx.compose.material3.Text(it.title) })
                } }
            }
            tool is FontTool -> {
                // the server's fonts catalogue is refreshed into its cache (nothing else starts the
                // refresh worker): panels opened after it list the server's fonts
                val context = androidx.compose.ui.platform.LocalContext.current
                // LaunchedEffect(Unit) runs once each time the panel enters composition. Unique
                // work with KEEP leaves a queued or running refresh in place, so reopening the
                // panel does not start a second one.
                androidx.compose.runtime.LaunchedEffect(Unit) { androidx.work.WorkManager.getInstance(context).enqueueUniqueWork("fonts_catalogue",
                    androidx.work.ExistingWorkPolicy.KEEP, androidx.work.OneTimeWorkRequestBuilder<com.elvibex.app.fonts.FontsRefreshWorker>().build()) }
                FontsSheet(vm, koinViewModel<FontsViewModel> { parametersOf(EventChannel()) }, onNavigate)
            }
            sheet is BottomSheetType.Filters -> {
                // When the selection is not an image layer, the filters sheet shows nothing.
                val layer = selected as? ImageLayer2
                // the previews filter the unfiltered picture, not the layer's filtered one
                val image = layer?.orgImage ?: layer?.preparedImage
                if (layer != null && image != null) {
                    // 100 dp converted to pixels, so the thumbnail follows the screen density: 300
                    // px at density 3.
                    val px = with(LocalDensity.current) { 100.dp.toPx() }
                    // Keyed on the image, so the downscale runs only when the picture changes, not
                    // on every recomposition.
                    val thumb = remember(image) { thumbnail(image, px) }
                    // The layer's current filter name marks the chosen filter, and every carousel
                    // pick is dispatched to the view model.
                    FiltersCarousel(thumb, filterGroups(), layer.filter?.filterName, koinInject<FilterContext>()) { vm.dispatchEvent(it as EditorEvent) }
                }
            }
            tool is MaskOption -> {
                // The catalogue is fetched into the database once (nothing else starts the masks
                // worker); the panel lists the stored masks as they arrive.
                val context = androidx.compose.ui.platform.LocalContext.current
                // Like the fonts refresh, this runs once per entry into composition.
                androidx.compose.runtime.LaunchedEffect(Unit) { com.elvibex.masks.enqueueMasksCatalogue(context) }
                // the grid marks the selected layer's mask
                val path = (selected as? ImageLayer2)?.mask?.assetPath?.let { MaskPaths.Path(it.categoryID, it.id) }
                // a picked mask leaves the layer in mask editing until it is applied or cancelled (ApplyMaskAction); the
                // buttons stand above the grid (drawn over it, they covered None)
                androidx.compose.foundation.layout.Column {
                    // The Apply and Cancel row appears only while the selected image layer is
                    // controlling its mask.
                    if ((selected as? ImageLayer2)?.isControllingMask == true) androidx.compose.foundation.layout.Row {
                        androidx.compose.material3.TextButton({ vm.dispatchEvent(app.editor.MaskApplied) }) { androidx.compose.material3.Text("Apply") }
                        androidx.compose.material3.TextButton({ vm.dispatchEvent(app.editor.MaskCancelled) }) { androidx.compose.material3.Text("Cancel") }
                    }
                    // Clearing the mask dispatches MaskRemoved. A pick dispatches OnMaskSelected
                    // with the mask and its grid path, or null when the path is of another type.
                    MasksScreen(MaskPaths(path), { vm.dispatchEvent(MaskRemoved) },
                        { mask, path -> vm.dispatchEvent(OnMaskSelected(mask as Mask, path as? MaskPaths.Path)) })
                }
            }
            // Both the LayersList sheet and the Add tool reach this branch. For LayersList, the
            // layer list is already drawn above the box.
            sheet is BottomSheetType.LayersList || tool is AddOption -> StickersPanel(320f, koinViewModel<StickerViewModel>()) {
                when {
                    // An already downloaded sticker file becomes a layer at once.
                    it is OnStickerFileDownloaded -> vm.addStickerLayer(it)
                    // a listed sticker's use_asset action: its file is downloaded (as the home's
                    // items are) and added as a sticker layer
                    it is Action && it.target == Target.USE_ASSET -> scope.launch {
                        // The download runs in the composition's scope. Only a SuccessState adds
                        // the layer, and other states are ignored.
                        handlePresetAction(NavControllerHolder(navController), loader, it, {}) { state ->
                            if (state is SuccessState) vm.addStickerLayer(OnStickerFileDownloaded(state.filePath, state.downloadedFileType))
                        }
                    }
                    else -> onNavigate(it)
                }
            }
        }
    }
}

/** The image at most [px] on its longer side, keeping its proportions (the filter previews' source). */
private fun thumbnail(image: ImageBitmap, px: Float): ImageBitmap {
    // An image already within the limit is returned as it is.
    if (image.width <= px && image.height <= px) return image
    // For 400 by 200 at px 100, the ratio is 2, giving 100 by 50. For 200 by 400, the ratio is
    // 0.5, giving 50 by 100. A square image takes the else arms, giving px by px.
    val ratio = image.width.toFloat() / image.height
    val w = if (ratio > 1f) px else px * ratio
    val h = if (ratio > 1f) px / ratio else px
    // coerceAtLeast(1) keeps a very thin image at one pixel or more, since
    // Bitmap.createScaledBitmap rejects a zero width or height. The true argument filters the
    // scaled pixels.
    return Bitmap.createScaledBitmap(image.asAndroidBitmap(), w.toInt().coerceAtLeast(1), h.toInt().coerceAtLeast(1), true).asImageBitmap()
}

/** The route a paywall event opens ("store/{placementId}"), or null for other events. */
fun paywallRoute(event: Any?): String? = when (event) {
    is app.filter.ShowPaywall -> event.route
    is ShowEvent -> "store/${event.product.id}"
    else -> null
}
