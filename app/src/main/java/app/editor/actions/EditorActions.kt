/*
 * Implements the editor view model's jobs as extension functions over its state flows. Most edits
 * end in commitLayer, which stores the changed layer through setSelectedLayer and copies its frame
 * and rotation into the handle state. handleSheetEvent routes each sheet event to a job object or
 * an inline copy, and gestures and nudges go through moved. Image imports first copy the picked
 * file into the project's Photos folder under a new name. saveProject turns the layers into stored
 * entities through projectOf and writes them with a rendered cover. runTracked wraps a block with
 * optional saves, layer preparation and a loading flag.
 */
package app.editor.actions

import app.editor.ExportJob

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.unit.DpSize
import androidx.lifecycle.viewModelScope
import app.action.ShowErrorDialog
import app.common.PackedSizeFactory
import app.canvas.GestureState
import app.editor.EditorViewModel
import app.editor.FontFamilyUpdater
import app.editor.FontSizeUpdater
import app.editor.LayerRenderer
import app.editor.PeriodicRefreshLoop
import app.editor.SelectionLoader
import app.editor.UpdateBlendMode
import app.editor.UpdateOpacity
import app.editor.UpdateFillStyle
import app.editor.UpdateLayerFill
import app.editor.UpdateBackgroundFill
import app.editor.event.FillColorValueChanged
import app.editor.event.FillStyleChanged
import app.editor.event.BackgroundFillChanged
import app.events.BackgroundCleared
import app.events.StrokeModelChanged
import app.editor2.TransparentColor
import app.editor.event.BlendModeChanged
import app.editor.event.AlignmentChanged
import app.editor.event.CanvasSizeChanged
import app.editor.event.CopyToClipboard
import app.editor.event.EditorEvent2
import app.editor.event.ExportAction
import app.editor.event.FontFamilyChanged
import app.editor.event.FontSizeChanged
import app.editor.event.GestureChange
import app.editor.event.LineSpacingChanged
import app.editor.event.NudgeButtonTapped
import app.editor.event.OpacityChanged
import app.editor.event.SaveProjectToPhotos
import app.editor.event.SetAsWidget
import app.editor.event.Share
import app.editor.event.ShareImage
import app.editor.event.ShareProject
import app.action.SaveProjectToDisk
import app.export.FileType
import app.editor.event.SheetBack
import app.editor.event.TextStyleEvent
import app.editor.event.BackgroundLayerColorValueChanged
import app.layer.BackgroundLayer2
import app.layer.ImageLayer2
import app.layer.Layer2
import app.layer.RenderOptions
import app.layer.TextLayer2
import app.layers.ops.createImageLayer
import app.layers.ops.createTextLayer
import app.layers.ops.fitTextFrame
import app.layers.ops.prepareLayer
import app.model.FillModel
import app.model.FillType
import app.model.FrameModel
import app.model.OffsetDelta
import app.model.TextModel
import app.icons.ApiResult
import app.icons.DownloadStarted
import app.icons.ErrorResult
import app.icons.Progress
import app.icons.SuccessResult
import app.toolbar.FiltersOption
import app.editor.event.OnFilterSelected
import app.editor.ApplyMaskAction
import app.editor.event.ExportEvent
import app.filter.selectFilter
import app.toolbar.ToolOption
import app.toolbar.CropTool
import app.editor.emitCropImage
import app.editor.restoreImage
import com.elvibex.editor.models.BottomSheetType
import com.elvibex.entities.ContentFillStatus
import com.elvibex.entities.Info
import com.elvibex.entities.Layer
import com.elvibex.entities.Media
import com.elvibex.entities.Project
import com.elvibex.entities.Size
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

/*
 * The jobs EditorViewModel runs, written from its calls. Where the first commit holds a job's own
 * code (UpdateOpacity, UpdateBlendMode, UpdateFillStyle, UpdateLayerFill, UpdateBackgroundFill, FontSizeUpdater, FontFamilyUpdater, SelectionLoader,
 * PeriodicRefreshLoop), the job runs through it; the rest follows the first commit's
 * ActionDispatcher, ExportJob and IntentCollector (src/main/java/app/editor), which stay out.
 */

/** The session starts: the exporter draws this editor's layers through the first commit's LayerRenderer. */
suspend fun EditorViewModel.startEditorSession() {
    // Exports and the eyedropper both call coilImageLoader.render, so the session sets it here;
    // each call draws this editor's layers at the requested size through a LayerRenderer inside
    // its own coroutine scope.
    coilImageLoader.render = { size -> coroutineScope { LayerRenderer(this@startEditorSession, size)(this) } }
}

/** A tool of the selected layer opens its form (the filters their own sheet). */
suspend fun EditorViewModel.openTool(tool: ToolOption) {
    // The Crop tool opens no sheet: the screen opens the crop screen on the image layer (CropImage).
    if (tool is CropTool) return (selectedLayerState.value as? ImageLayer2)?.let { emitCropImage(it) } ?: Unit
    // The text tools' Edit opens the writing view on the selected text layer.
    if (tool is app.toolbar.EditTool) return (selectedLayerState.value as? TextLayer2)?.let { setTextEditing(it) } ?: Unit
    // Add, Delete and Replace act at once: a new text or photo as the categories add one (the photo added, not
    // replacing the selected one), the layer removed, a picked picture in its place (PickMediaFile with its id).
    when (tool) {
        is app.toolbar.AddTool -> return handleToolAction(app.editor2.TextTool.INSTANCE)
        is app.toolbar.AddPhotoOption -> return handleToolAction(app.editor2.ImageTool)
        is app.toolbar.RemoveTool, is app.toolbar.RemoveOption, is app.toolbar.RemoveAction -> return removeSelectedLayer()
        is app.toolbar.ReplaceAction -> return emitStatusMessage(selectedLayerState.value?.layerId)
    }
    // Any tool not handled above opens a form sheet for itself; only a tool equal to
    // FiltersOption.INSTANCE gets the filters sheet.
    val sheet = if (tool == FiltersOption.INSTANCE) BottomSheetType.Filters else BottomSheetType.Form(tool)
    editorState.update { it.copy(bottomSheetType = sheet) }
}

/** Text from the writing view: a new text layer at the canvas centre, or the layer's new text. */
suspend fun EditorViewModel.applyText(text: String, layerId: String?) {
    // The writing view closes before the text is checked. In that check && binds tighter than ||,
    // so empty text is always ignored, while whitespace-only text is ignored only when no layerId
    // is given.
    editorState.update { it.copy(showWritingView = Pair(false, null)) }
    // an emptied text keeps its old text (the writing view sends no empty text)
    if (text.isEmpty() || text.isBlank() && layerId == null) return
    // A null id, an unknown id or a non-text layer all lead to a new layer.
    val layer = editorState.value.layers.firstOrNull { it.layerId == layerId } as? TextLayer2
    if (layer == null) {
        val created = createTextLayer(editorState.value.canvasSize, text).also { fitTextFrame(it) }
        // The new layer is appended last, and the layer list runs bottom first, so it lands on
        // top.
        editorState.update { it.copy(layers = it.layers + created) }
        updateToolsForLayer(created)
    } else {
        // Only the text changes: the alignment is kept and the frame is refitted to the new text.
        val edited = layer.copy(text = TextModel(text, layer.text.alignment)).also { fitTextFrame(it) }
        setSelectedLayer(edited, true)
    }
    // Both branches end with a redraw.
    launchRefresh()
}

/** The writing view closes. */
suspend fun EditorViewModel.finishTextEditing() {
    editorState.update { it.copy(showWritingView = Pair(false, null)) }
}

/** Puts the changed layer in the list and keeps it selected. */
fun EditorViewModel.commitLayer(layer: Layer2) {
    setSelectedLayer(layer, true)
    // The handle state mirrors the layer's frame size, top-left and rotation, so every edit routed
    // through here keeps the on-canvas handles on the layer.
    handleState.update {
        it.copy(size = layer.frame.size, layerTopLeft = layer.frame.topLeft, rotation = layer.layerTransform.rotation)
    }
}

/** The sheets' edits, as the first commit's ActionDispatcher takes them. */
suspend fun EditorViewModel.handleSheetEvent(event: EditorEvent2) {
    when (event) {
        is SheetBack -> editorState.update { it.copy(bottomSheetType = BottomSheetType.ToolsGroup) }
        is CanvasSizeChanged -> SelectionLoader(event.cropPreset)
        is BackgroundLayerColorValueChanged -> editorState.value.firstLayer?.let { background ->
            val fill = FillModel(event.color, 1f, ContentFillStatus.ACTIVE)
            // the selection stays as it is (the background's new self when it is the one selected)
            val kept = selectedLayerState.value
            // The background gets a solid fill at full opacity. If it was selected, it stays
            // selected. Otherwise the earlier selection is put back, and that includes an empty
            // one: when nothing was selected, null is restored.
            setSelectedLayer(background.copy(fillType = FillType.BasicFill(fill)), kept?.layerId == background.layerId)
            if (kept?.layerId != background.layerId) selectedLayerState.value = kept
        }
        is TextStyleEvent -> {
            // Text style events apply only when the selected layer is a text layer.
            val layer = selectedLayerState.value as? TextLayer2 ?: return
            // Line spacing is stored divided by the absolute vertical scale, so a new value of 30
            // at scaleY -1.5 is kept as 20. Size, font and spacing changes refit the frame; an
            // alignment change does not.
            when (event) {
                // a new size, font or line spacing refits the text's box, as a new text does (the whole text shows)
                is FontSizeChanged -> commitLayer(FontSizeUpdater(this, event, layer)().also { fitTextFrame(it) })
                is FontFamilyChanged -> commitLayer(FontFamilyUpdater(this, event, layer)().also { fitTextFrame(it) })
                is LineSpacingChanged -> commitLayer(layer.copy(lineSpacingPx = event.newValue / kotlin.math.abs(layer.layerTransform.scaleY)).also { fitTextFrame(it) })
                is AlignmentChanged -> commitLayer(layer.copy(text = layer.text.copy(alignment = event.alignment)))
            }
        }
        is OnFilterSelected -> selectFilter(event)
        is ExportEvent -> ApplyMaskAction(event, this)
        else -> {
            // Object changes are ignored when no layer is selected.
            val layer = selectedLayerState.value ?: return
            // Each remaining event rebuilds the selected layer and stores it through commitLayer.
            // An event matching no branch is ignored, and a stroke change or a move leaves a
            // background layer as it is.
            when (event) {
                is OpacityChanged -> commitLayer(UpdateOpacity(this, event, layer)())
                is BlendModeChanged -> commitLayer(UpdateBlendMode(this, event, layer)() as Layer2)
                is FillColorValueChanged -> commitLayer(UpdateFillStyle(this, event, layer)())
                is FillStyleChanged -> commitLayer(UpdateLayerFill(this, event, layer)())
                is BackgroundFillChanged -> commitLayer(UpdateBackgroundFill(this, event, layer)() as Layer2)
                is StrokeModelChanged -> commitLayer(when (layer) {
                    is TextLayer2 -> layer.copy(stroke = event.strokeModel)
                    is ImageLayer2 -> layer.copy(stroke = event.strokeModel)
                    is BackgroundLayer2 -> layer
                })
                // the text background's clear keeps its corner radius
                is BackgroundCleared -> (layer as? TextLayer2)?.let { commitLayer(it.copy(backgroundFill = it.backgroundFill.copy(
                    fill = FillModel(TransparentColor(), 1f, ContentFillStatus.ACTIVE)))) }
                // the transform sheet: at the layer's scale a new size (about its centre) and rotation, else the new
                // scale (a flip) and rotation (the first commit's ActionDispatcher)
                is app.editor.event.TransFormChanged -> {
                    val t = layer.layerTransform
                    val scale = app.common.PackedSizeFactory.offset(event.scale)
                    // An incoming scale that differs from the current one is a flip and is taken
                    // as is (factor 1). Otherwise the slider sets the size: factor = minDimension
                    // × 3 × sizeValue ÷ the larger scaled frame side. For example, a render size
                    // of 1000×800, sizeValue 0.1 and a 200×100 frame at scale 1 give 800 × 3 × 0.1
                    // ÷ 200 = 1.2.
                    val factor = if (scale != Offset(t.scaleX, t.scaleY)) 1f else layer.currentRenderSize.minDimension * 3f * event.sizeValue /
                        maxOf(kotlin.math.abs(t.scaleX) * layer.frame.width, kotlin.math.abs(t.scaleY) * layer.frame.height)
                    // The new scale is the incoming scale times factor, with the sheet's rotation
                    // and the old origin; the frame's top-left stays where it was.
                    commitLayer(moved(layer, OffsetDelta(scale.x * factor, scale.y * factor, event.rotationValue, t.origin), layer.frame.topLeft))
                }
                is NudgeButtonTapped -> {
                    val offset = app.common.PackedSizeFactory.offset(event.offset)
                    // The packed offset is added to the top-left; size and transform are
                    // unchanged.
                    commitLayer(moved(layer, layer.layerTransform, layer.frame.topLeft + offset))
                }
            }
        }
    }
}

/** The layer with a transform and its frame's top-left moved to a point. */
fun moved(layer: Layer2, transform: OffsetDelta, topLeft: Offset): Layer2 {
    // The frame keeps its size and only moves; a background ignores both arguments and comes back
    // unchanged.
    val frame = FrameModel(topLeft.x, topLeft.y, layer.frame.width, layer.frame.height)
    return when (layer) {
        is ImageLayer2 -> layer.copy(layerTransform = transform, frame = frame)
        is TextLayer2 -> layer.copy(layerTransform = transform, frame = frame)
        is BackgroundLayer2 -> layer
    }
}

/**
 * A gesture over the selected layer (not the background): scale times the zoom, rotation plus the
 * gesture's, and the frame moved by the pan (the first commit's PanGestureHandler).
 */
suspend fun EditorViewModel.handleTransformEvent(event: GestureChange) {
    // Only zoom gestures transform the layer; any other gesture state, no selection or a selected
    // background does nothing.
    val gesture = (event.gestureState as? GestureState.Zoom)?.gesture ?: return
    val layer = selectedLayerState.value ?: return
    if (layer is BackgroundLayer2) return
    val transform = layer.layerTransform
    // Zoom multiplies both scales and rotations add: scale 2 with zoom 1.5 gives 3, and rotation
    // 10 plus 5 gives 15. The origin is always reset to the centre (0.5, 0.5).
    val next = OffsetDelta(transform.scaleX * gesture.zoom, transform.scaleY * gesture.zoom, transform.rotation + gesture.rotation, Offset(0.5f, 0.5f))
    // The pan moves the frame's top-left by the same offset.
    commitLayer(moved(layer, next, layer.frame.topLeft + gesture.pan))
}

/** A picked image copied into the project's Photos folder under a new name: the image and the copy's path. */
fun EditorViewModel.copyIntoPhotos(uri: String): Pair<ImageBitmap, String> {
    // The decoded image comes with the extension of its format, which then names the copy.
    val (image, extension) = platformCommons.loadUriWithFormat(uri)
    val dir = fills.projectPhotos(platformCommons, getProjectId())
    // The folder is created before the save writes into it.
    app.util.createDirectory(dir)
    // A random name means that importing the same picture twice makes two separate files.
    val fileName = "${UUID.randomUUID()}.$extension"
    filesInteractor.saveImage(image, dir, fileName)
    return image to "$dir/$fileName"
}

/** A picked image is copied into the project's Photos folder and made an image layer. */
suspend fun EditorViewModel.importImage(
    uri: String,
    source: String?,
    replaceLayerId: String?,
    onImageReady: suspend (ImageLayer2, List<ToolOption>) -> Unit
) {
    runCatching {
        val (image, path) = copyIntoPhotos(uri)
        val bitmap = image.asAndroidBitmap()
        // The layer is created at the decoded image's pixel size.
        createImageLayer(getCanvasSize(), path, bitmap.width, bitmap.height)
    }.onSuccess { created ->
        // a replaced image layer (Replace, a tapped placeholder) swaps its picture: it keeps its place, size, turn, styling,
        // crop and filter (the first commit's replaceImage: a copy with the new media and path)
        val target = editorState.value.layers.firstOrNull { it.layerId == replaceLayerId } as? ImageLayer2
        // When a layer is being replaced, the new layer takes its crop, filter, frame, opacity,
        // transform, stroke, shadow, fill and blend mode; otherwise the new layer is used as
        // created.
        val layer = target?.let { created.copy(cropInfo = it.cropInfo, filter = it.filter, frame = it.frame, opacity = it.opacity, layerTransform = it.layerTransform,
            stroke = it.stroke, shadowValue = it.shadowValue, fillContent = it.fillContent, blendingMode = it.blendingMode) } ?: created
        prepareLayer(layer, RenderOptions(getCanvasSize(), true, true))
        // Only a replacement goes on to restoreImage, which re-cuts and re-filters the new picture
        // for the kept crop and filter and looks for a mask file named after the new photo.
        if (target != null) restoreImage(layer, getCanvasSize())
        // The caller receives the ready layer together with the image tool list.
        onImageReady(layer, toolsGroupDataStore.imageTools)
    }.onFailure { eventFlow.emit(ShowErrorDialog(it.message, true)) }
}

/** The selected layer leaves the canvas; the background stays. */
suspend fun EditorViewModel.removeSelectedLayer() {
    val layer = selectedLayerState.value ?: return
    // With nothing selected, or the background selected, the layers stay as they are.
    if (layer is BackgroundLayer2) return
    // Removal matches by id, and the selection is then cleared.
    editorState.update { state -> state.copy(layers = state.layers.filter { it.layerId != layer.layerId }) }
    clearSelectedLayer()
}

/**
 * A copy of the selected layer with its own id goes right above it and becomes the selection. An image's copy has its own
 * photo and mask files: a mask's file is named after its photo (`<photo>-mask.<ext>`), so a shared one was overwritten or
 * deleted with the other layer's mask.
 */
suspend fun EditorViewModel.duplicateSelectedLayer() {
    val layer = selectedLayerState.value ?: return
    // A text copy just takes a new id, an image copy is built field by field, and a background is
    // never duplicated.
    val copy: Layer2 = when (layer) {
        is TextLayer2 -> layer.copy(layerId = UUID.randomUUID().toString())
        is ImageLayer2 -> ImageLayer2(
            projectId = layer.projectId, isSelected = false, isSticker = layer.isSticker, preparedImage = layer.preparedImage,
            orgImage = layer.orgImage, path = layer.path, pathSize = layer.pathSize, media = layer.media, cropInfo = layer.cropInfo,
            imageUri = layer.imageUri, filter = layer.filter, mask = layer.mask, maskBitmap = layer.maskBitmap, maskUri = layer.maskUri,
            frame = layer.frame, opacity = layer.opacity, imageDrawing = layer.imageDrawing, layerTransform2 = layer.layerTransform,
            stroke = layer.stroke, shadowValue = layer.shadowValue, fillContent = layer.fillContent, blendingMode = layer.blendingMode,
            drawer = layer.drawer, layerJson = layer.layerJson, currentRenderSize = layer.currentRenderSize
        ).let { duplicate ->
            val photos = java.io.File(fills.projectPhotos(platformCommons, layer.projectId))
            // The new photo name keeps the old extension: abc.jpg is copied to a random UUID name
            // ending in .jpg.
            val name = "${UUID.randomUUID()}.${layer.media.filename.substringAfterLast('.')}"
            // If the original photo file is missing, the duplicate keeps the original's media,
            // image path and mask path unchanged.
            val photo = java.io.File(photos, layer.media.filename).takeIf { it.exists() }?.copyTo(java.io.File(photos, name)) ?: return@let duplicate
            // The mask is copied to the new photo's name plus -mask and its extension, so
            // restoreImage finds it for the copy; a missing mask file leaves the copy's maskUri
            // null.
            val mask = layer.maskUri?.let { java.io.File(it) }?.takeIf { it.exists() }?.let { it.copyTo(java.io.File(photos, "${photo.nameWithoutExtension}-mask.${it.extension}")) }
            // The copy keeps its media kind: an Svg stays Svg, and anything else becomes an Image
            // under the new name.
            duplicate.copy(media = if (layer.media is Media.Svg) Media.Svg(name) else Media.Image(name), imageUri = photo.path, maskUri = mask?.path)
        }
        is BackgroundLayer2 -> return
    }
    editorState.update { state ->
        val index = state.layers.indexOfFirst { it.layerId == layer.layerId }
        // The copy goes directly after the original, so duplicating A in [bg, A, B] gives [bg, A,
        // A', B]. An id that is not found gives index -1, which puts the copy at position 0.
        state.copy(layers = state.layers.toMutableList().apply { add(index + 1, copy) })
    }
    updateToolsForLayer(copy)
}

/** The layers as stored entities, bottom first, positions relative to the canvas. */
fun EditorViewModel.projectOf(): Project {
    val state = editorState.value
    val canvas = PackedSizeFactory.pack(state.canvasSize.width, state.canvasSize.height)
    // Each layer serialises itself relative to the packed canvas size; a failed Result or a
    // non-Layer value is dropped without failing the save.
    val layers = state.layers.mapNotNull { (it.layerJson.readAt(it, canvas) as Result<*>).getOrNull() as? Layer }
    val projectSize = state.projectSize
    // The title falls back to the project size's title, then to Untitled.
    val title = state.projectTitle ?: state.project?.size?.title ?: "Untitled"
    // The size entry's ratio is width over height, so a 1080×1350 project gives 0.8.
    return Project(
        Size(projectSize.width / projectSize.height, listOf(projectSize.width, projectSize.height), title, lockGrid = false, invert = false),
        Info(2.0),
        layers
    )
}

/** The project's data.json and cover are written and its row updated; nothing is saved before the editor is initialised. */
suspend fun EditorViewModel.saveProject() {
    if (!editorState.value.isEditorInitialized) return
    // Without a project id there is no folder to save into, so nothing is written.
    val dir = editorState.value.editorPayload.project?.projectId ?: return
    val size = editorState.value.canvasSize
    // The cover is rendered at the canvas size, with its units taken directly as dp.
    val cover = coilImageLoader.load(DpSize(androidx.compose.ui.unit.Dp(size.width), androidx.compose.ui.unit.Dp(size.height)))
    projectManager.saveProject(projectOf(), cover, dir)
}

/** The project is shared to the target once saved. */
suspend fun EditorViewModel.shareProject(event: Share) {
    shareManager.shareFile(event.path)
}

suspend fun EditorViewModel.shareFile(path: String) {
    shareManager.shareFile(path)
}

/** Each layer is readied again for the canvas and the state emitted, so the canvas redraws. */
suspend fun EditorViewModel.refreshPreview() {
    val size = getCanvasSize()
    // Every layer is prepared at the current canvas size before the layer list is set again.
    editorState.value.layers.forEach { prepareLayer(it, RenderOptions(size, true, false)) }
    editorState.update { it.copy(layers = it.layers.toList()) }
}

/** A tracked job: an optional save before, the block, the layers readied, and a final save. */
suspend fun EditorViewModel.runTracked(
    block: suspend () -> Unit,
    renderOptions: RenderOptions?,
    saveBeforeOpen: Boolean,
    finalSave: Boolean,
    trackProgress: Boolean
) {
    // The loading flag is cleared in finally, so it drops even when the block throws or the
    // coroutine is cancelled. The steps run in this order: save, block, preparation of every
    // layer, then the closing save.
    if (trackProgress) editorState.update { it.copy(isLoading = true) }
    try {
        if (saveBeforeOpen) saveProject()
        block()
        renderOptions?.let { options -> editorState.value.layers.forEach { prepareLayer(it, options) } }
        if (finalSave) saveProject()
    } finally {
        if (trackProgress) editorState.update { it.copy(isLoading = false) }
    }
}

/** The first commit's PeriodicRefreshLoop: every 10 s the project is saved. */
suspend fun EditorViewModel.observeAutoSave() {
    // coroutineScope suspends until the loop's run finishes, and cancelling the caller cancels the
    // loop with it.
    coroutineScope { with(PeriodicRefreshLoop(this@observeAutoSave)) { run() } }
}

/** A template download's states (the first commit's IntentCollector). */
suspend fun EditorViewModel.onDownloadStatus(status: ApiResult, screenSize: DpSize) {
    // Progress stores the percentage, success opens the downloaded project at the given screen
    // size, an error shows a dialog, and a started download shows the download view.
    when (status) {
        is Progress -> editorState.update { it.copy(downloadProgress = status.percentage) }
        is SuccessResult -> openProject(screenSize, status.filePath)
        is ErrorResult -> eventFlow.emit(ShowErrorDialog(status.message, false))
        is DownloadStarted -> editorState.update { it.copy(showProjectDownload = true) }
    }
}

/** The export kinds (the first commit's ExportJob). */
suspend fun EditorViewModel.handleExportEvent(event: ExportAction) = ExportJob(this, event).execute()

/** The editor closes: the screen leaves on this effect. */
fun EditorViewModel.closeEditor() {
    // The close effect is emitted from a launched coroutine, so this returns at once without
    // suspending.
    viewModelScope.launch { eventFlow.emit(app.action.CloseEditor) }
}
