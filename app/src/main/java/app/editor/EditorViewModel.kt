/*
 * Holds the editor screen's state and turns UI events into state changes, background work and
 * one-off signals. dispatchEvent is the single entry point: each EditorEvent either updates
 * editorState directly or launches a coroutine in viewModelScope that calls a helper here or an
 * imported action. State is split three ways. editorState holds layers, sheets, dialogs and export
 * status, selectedLayerState holds the current selection and handleState holds the selection
 * handles. One-off signals go out through eventFlow. A project loads only after CanvasMeasured
 * supplies the screen size: restoreProject builds the layers, updateProjectState publishes them
 * and ensureSubscriptionJob starts the auto-save observer.
 */
package app.editor

import android.util.TypedValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.editor.event.EditorEvent2
import app.editor.IntentCollector
import app.action.OpenLayersPanel
import app.action.PickMediaFile
import app.action.ShowErrorDialog
import app.analytics.EditorAnalytics
import app.assets.DownloadAssetsUseCase
import app.canvas.CanvasSetup
import app.canvas.ProjectReference
import app.clipboard.ProjectClipboardManager
import app.common.CoilImageLoader
import app.dispatchers.DispatchersProvider
import app.image.BitmapLoader as PlatformCommons
import render.layer.DrawableLayers as DrawableLayerFactory
import app.editor.actions.applyText
import app.editor.actions.closeEditor
import app.editor.actions.duplicateSelectedLayer
import app.editor.actions.finishTextEditing
import app.editor.actions.handleExportEvent
import app.editor.actions.handleSheetEvent
import app.editor.actions.handleTransformEvent
import app.editor.actions.importImage
import app.editor.actions.observeAutoSave
import app.editor.actions.onDownloadStatus
import app.editor.actions.openTool
import app.editor.event.MediaFileCropped
import app.editor.actions.refreshPreview
import app.editor.actions.removeSelectedLayer
import app.editor.actions.reorderLayers
import app.editor.event.ReorderLayers
import app.editor.event.SelectLayer
import app.editor.actions.runTracked
import app.editor.actions.saveProject
import app.editor.actions.shareFile
import app.editor.actions.shareProject
import app.editor.actions.startEditorSession
import app.editor.actions.endResize
import app.editor.actions.setBackgroundImage
import app.editor.event.BackgroundSelected
import app.editor.actions.resizeSelectedLayer
import app.editor.event.SelectionViewGrabDragEnded
import app.editor.event.SelectionViewGrabDragged
import app.editor.EditorEventHandler
import app.editor.event.BackPressed
import app.editor.event.BottomOptionClicked
import app.editor.event.CanvasMeasured
import app.editor.event.CanvasReady
import app.editor.event.CanvasSelected
import app.editor.event.CanvasSelection
import app.editor.event.DismissDialog
import app.editor.event.DismissSelection
import app.editor.event.DuplicateSelected
import app.editor.event.EditorEvent
import app.editor.event.ExportRequested
import app.editor.event.ImagePicked
import app.editor.event.LayerTransformed
import app.editor.event.OpenColorPicker
import app.editor.event.RefreshRequested
import app.editor.event.RemoveSelected
import app.editor.event.ReplacePlaceholder
import app.editor.event.ResetImageLayer
import app.editor.event.SelectPanel
import app.editor.event.Share
import app.editor.event.SheetAction
import app.editor.event.SheetBack
import app.editor.event.ShowDialog
import app.editor3.ErrorDialogState
import app.editor.event.StopTextEditing
import app.editor.event.TextEntered
import app.editor.event.ToolClicked
import app.editor.event.UseTemplate
import app.editor.sheets.blocksCanvasTaps
import app.editor.sheets.hasParentSheet
import app.editor.sheets.isToolSheet
import app.editor3.EditorState
import app.editor3.GrabMode
import app.editor3.SelectionViewState as SelectionHandlesState
import app.export.CanvasExporter
import app.export.ProjectCreator
import app.factory.DataSourceFactory
import app.layers.json.LayerJsonFactory
import app.filter.FilterProcessor
import app.fonts.FontsManager
import app.image.BitmapProcessor
import app.image.MaskProcessor
import app.layer.BackgroundLayer2
import app.layer.ImageLayer2
import app.layer.Layer2
import app.layer.RenderOptions
import app.layer.TextLayer2
import app.layers.decode.LayersFactoryDecoder
import app.layers.ops.applyDensity
import app.layers.ops.createBackgroundLayer
import app.layers.ops.findLayerAt
import app.layers.ops.prepareLayer
import app.layers.ops.replaceImageLayer
import app.export.AppSubscriptionStatus
import app.platform.DevicePerformanceUtil
import app.export.FileStorage as FilesInteractor
import app.preload.preloadLayerAssets
import app.project.ProjectManager
import app.ui.IdleState
import app.ui.LoadingState
import app.share.ShareManager
import app.ui.SuccessState
import app.theme.Spacing2
import app.toolbar.FiltersTool
import app.toolbar.ToolOption
import app.util.createDirectory
import app.util.resetImageLayer
import app.widget.ProjectWidgetManager
import app.editor2.BackgroundCategory
import com.elvibex.editor.models.BottomSheetType
import app.editor2.CanvasSizeCategory
import app.editor2.EditElementsIcon
import app.editor2.ImageTool
import com.elvibex.editor.models.SvgFactory
import app.editor2.TextTool
import app.editor2.ToolDefinition
import com.elvibex.editor.models.ToolsGroupDataStore
import com.elvibex.entities.Media
import com.elvibex.entities.Project
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.FileSystem
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * appSubscriptionStatus is used only at construction, to build subscriptionState. Most other work
 * is handed to the imported action functions, which are called on this instance.
 */
class EditorViewModel(
    val analytics: EditorAnalytics,
    val canvasState: CanvasSetup,
    appSubscriptionStatus: AppSubscriptionStatus,
    val dispatchersProvider: DispatchersProvider,
    val projectManager: ProjectManager,
    val canvasExporter: CanvasExporter,
    val projectCreator: ProjectCreator,
    val projectClipboardManager: ProjectClipboardManager,
    val projectWidgetManager: ProjectWidgetManager,
    val downloadAssetsUseCase: DownloadAssetsUseCase,
    val shareManager: ShareManager,
    val dataSourceFactory: DataSourceFactory,
    val layersFactoryDecoder: LayersFactoryDecoder,
    devicePerformanceUtil: DevicePerformanceUtil,
    val toolsGroupDataStore: ToolsGroupDataStore,
    val platformCommons: PlatformCommons,
    val drawableLayerFactory: DrawableLayerFactory,
    val layerJsonFactory: LayerJsonFactory,
    val bitmapProcessor: BitmapProcessor,
    val filesInteractor: FilesInteractor,
    val svgFactory: SvgFactory,
    val filterProcessor: FilterProcessor,
    val maskProcessor: MaskProcessor,
    val coilImageLoader: CoilImageLoader,
    val fontsManager: FontsManager
) : ViewModel(), EditorEventHandler {

    /**
     * Holds the auto-save observer. ensureSubscriptionJob relaunches it only when it is null or
     * cancelled, so repeated loads never start a second observer while one is running.
     */
    var subscriptionJob: Job? = null
    /**
     * Cancelled and cleared in onCleared together with the auto-save job.
     */
    var pendingJob: Job? = null
    /**
     * launchTracked cancels this job before starting the next one, so only one tracked task runs
     * through this field at a time. It is not cancelled in onCleared, but viewModelScope cancels
     * it when the view model is cleared.
     */
    var renderJob: Job? = null

    /**
     * Grab mode of the selection handles, set by updateToolsForLayer from the selected layer's
     * type.
     */
    val handleState = MutableStateFlow(SelectionHandlesState())
    /**
     * null means nothing is selected. clearSelectedLayer relies on this to skip its work when the
     * selection is already empty.
     */
    val selectedLayerState = MutableStateFlow<Layer2?>(null)
    /**
     * Starts with the canvas setup and five bottom tools in order: background, canvas size, image,
     * text and edit elements. handleToolAction branches on exactly these types.
     */
    val editorState = MutableStateFlow(
        EditorState(
            canvasState,
            listOf(
                BackgroundCategory.INSTANCE,
                CanvasSizeCategory.INSTANCE,
                ImageTool,
                TextTool.INSTANCE,
                EditElementsIcon.editElements
            )
        )
    )
    val editorStateFlow = editorState.asStateFlow()

    /**
     * Created with no replay and no buffer, so an emit with no active collector is dropped, and an
     * emit with collectors suspends until each one has received the value.
     */
    val eventFlow = MutableSharedFlow<EditorEvent2>()
    val eventFlowReadOnly = eventFlow.asSharedFlow()
    val subscriptionState = appSubscriptionStatus.observePremium()

    init {
        // Font files go under the app's files directory in a fonts folder, created at construction
        // before any coroutine starts.
        createDirectory("${platformCommons.getFilesDirPath()}/fonts")
        viewModelScope.launch { startEditorSession() }
        // an error becomes the error dialog (a skippable one may be dismissed by a tap outside) and ends a template's download
        // progress; collected from the start, so a load's error isn't lost before the screen listens
        viewModelScope.launch { eventFlow.collect { if (it is ShowErrorDialog) { editorState.update { s -> s.copy(showProjectDownload = false) }; dispatchEvent(ShowDialog(ErrorDialogState(true, it.message, it.skippable))) } } }
    }

    /**
     * Despite the parameter name, the value sent in PickMediaFile is null from the image tool or a
     * placeholder's layer id from ReplacePlaceholder.
     */
    suspend fun emitStatusMessage(message: String?) {
        eventFlow.emit(PickMediaFile(message))
    }

    /**
     * The writing view gets the layer itself, so its existing text is edited rather than a new
     * text layer being made.
     */
    fun setTextEditing(layer: TextLayer2) {
        editorState.update { it.copy(showWritingView = Pair(true, layer)) }
        launchRefresh()
    }

    /**
     * All three export helpers follow the same sequence: status goes to Loading, the bitmap is
     * rendered, then success shows Success for two seconds before Idle, while failure returns to
     * Idle straight away.
     */
    suspend fun copyImageToClipboard(screenSize: DpSize) {
        markExportInProgress()
        val imageBitmap = loadBitmapAsync(screenSize)
        projectClipboardManager.copyImage(imageBitmap)
            .onSuccess { showExportSuccess() }
            .onFailure { editorState.update { it.copy(shareSheetActionsState = IdleState.INSTANCE) } }
    }

    /**
     * Same Loading, Success or Idle sequence as copyImageToClipboard, with the bitmap saved to the
     * gallery.
     */
    suspend fun saveImageToGallery(screenSize: DpSize) {
        markExportInProgress()
        val bitmap = loadBitmapAsync(screenSize)
        canvasExporter.saveToGallery(bitmap)
            .onSuccess { showExportSuccess() }
            .onFailure { editorState.update { it.copy(shareSheetActionsState = IdleState.INSTANCE) } }
    }

    /**
     * Same status sequence, writing the bitmap as a PDF to uriPath.
     */
    suspend fun exportPdf(screenSize: DpSize, uriPath: String) {
        markExportInProgress()
        val bitmap = loadBitmapAsync(screenSize)
        canvasExporter.exportPdf(bitmap, uriPath)
            .onSuccess { showExportSuccess() }
            .onFailure { editorState.update { it.copy(shareSheetActionsState = IdleState.INSTANCE) } }
    }

    @OptIn(ExperimentalUuidApi::class)
    suspend fun downloadAndSaveAsset(screenSize: DpSize) {
        // A project without a remote URL makes this return without downloading anything.
        val url = canvasState.project?.remoteUrl ?: return
        // A random UUID in the name gives each call its own temporary file, so two downloads never
        // write to the same path.
        val destination = "${FileSystem.SYSTEM_TEMPORARY_DIRECTORY}/download_${Uuid.random()}.elvibex"
        // Statuses reach onDownloadStatus in the order the flow produces them. The function
        // suspends until the download flow completes.
        downloadAssetsUseCase.download(url, destination).collect { status ->
            onDownloadStatus(status, screenSize)
        }
    }

    /**
     * Imports a project by id. On success it builds a canvas from the current payload, with the
     * current aspect ratio and a reference to the imported id, and restores it.
     */
    suspend fun openProject(screenSize: DpSize, projectId: String): Result<String> =
        projectManager.importProject(projectId).onSuccess { newProjectId ->
            val canvas = editorState.value.editorPayload.copy(
                aspectRatio = canvasState.aspectRatio,
                project = ProjectReference(newProjectId, true)
            )
            // The restore runs on the IO dispatcher and is not awaited, so the Result is returned
            // before the layers are loaded.
            viewModelScope.launch(dispatchersProvider.io) { restoreProject(canvas, screenSize) }
        }.onFailure { eventFlow.emit(ShowErrorDialog(it.message, false)) }

    /**
     * Routes a bottom-bar tool to its sheet or action. Background and canvas size open forms, text
     * opens an empty writing view and image requests a media pick.
     */
    suspend fun handleToolAction(tool: ToolDefinition) {
        when (tool) {
            is BackgroundCategory -> showBackgroundSheet(tool)
            is CanvasSizeCategory -> showBottomSheet(tool)
            is TextTool -> editorState.update { it.copy(showWritingView = Pair(true, null)) }
            // a picked picture is a new layer, not in place of the selected one (the tools rows' Replace asks for that)
            is ImageTool -> { editorState.update { it.copy(isStickerReplace = false) }; emitStatusMessage(null) }
            is EditElementsIcon -> {
                // The layers-panel signal goes out before the sheet switches to LayersList.
                // Clearing isStickerReplace means a later pick adds a layer rather than replacing
                // one.
                eventFlow.emit(OpenLayersPanel)
                editorState.update {
                    it.copy(isStickerReplace = false, bottomSheetType = BottomSheetType.LayersList)
                }
            }
        }
    }

    /**
     * Interprets a canvas tap. A single tap on an unselected layer either selects it, starts the
     * placeholder-replace flow, or clears the selection if it is the background while something
     * else is selected. Tapping the already selected layer, or empty space, clears the selection.
     * For example, tapping the background with nothing selected goes to updateToolsForLayer and
     * selects it.
     */
    suspend fun handleSelectionChange(selection: CanvasSelection) {
        // While a sheet that blocks canvas taps is open, taps change nothing.
        if (editorState.value.bottomSheetType.blocksCanvasTaps()) return
        if (selection.isCleared) {
            clearSelectedLayer()
            return
        }
        // Double taps on anything other than a text layer are ignored.
        val layer = findLayerAt(selection.position, editorState.value.layers)
        if (!selection.isDoubleTap) {
            if (layer != null && selectedLayerState.value != layer) {
                if (layer is BackgroundLayer2 && selectedLayerState.value != null) {
                    clearSelectedLayer()
                } else if (layer is ImageLayer2 && layer.media is Media.ImagePlaceholder) {
                    dispatchEvent(ReplacePlaceholder(layer.layerId))
                } else {
                    updateToolsForLayer(layer)
                }
            } else {
                clearSelectedLayer()
            }
        } else if (layer is TextLayer2) {
            // A double tap on a text layer selects it and starts editing its text
            updateToolsForLayer(layer)
            setTextEditing(layer)
        }
    }

    /**
     * Loads from storage only when the reference exists and isSaved is set. Otherwise result is
     * null and neither callback runs.
     */
    suspend fun restoreProject(canvas: CanvasSetup, screenSize: DpSize) {
        val reference = canvas.project
        val result = if (reference != null && reference.isSaved) {
            projectManager.loadProject(canvas.project?.projectId.toString())
        } else {
            null
        }
        result
            ?.onSuccess { project ->
                if (project == null) {
                    // A successful load with no stored project falls back to a blank canvas with
                    // just a background layer.
                    loadBackgroundLayer(canvas, screenSize)
                } else {
                    loadProject(project, screenSize, canvas)
                }
            }
            ?.onFailure { eventFlow.emit(ShowErrorDialog(it.message, false)) }
    }

    /**
     * Puts an imported image on the canvas, either in place of the layer with replaceLayerId or as
     * a new top layer. Either way isStickerReplace becomes true, so the next ImagePicked replaces
     * the selected layer.
     */
    suspend fun selectLayerForEdit(layer: ImageLayer2, options: List<ToolOption>, replaceLayerId: String?) {
        if (replaceLayerId != null) {
            val selected = selectedLayerState.value
            // When the replaced layer is the selected one, the selection is reused instead of
            // searching the layer list.
            val target = if (selected?.layerId != replaceLayerId) {
                editorStateFlow.value.layers.firstOrNull { it.layerId == replaceLayerId }
            } else {
                selectedLayerState.value
            }
            val replacement = replaceImageLayer(target, layer, editorState.value.layers)
            // A null result from replaceImageLayer leaves layers and selection unchanged.
            if (replacement != null) {
                editorState.update {
                    it.copy(
                        layers = replacement.layers,
                        showToolsGroup = false,
                        isStickerReplace = true,
                        subToolsGroups = options
                    )
                }
                updateToolsForLayer(replacement.layer)
            }
        } else {
            editorState.update {
                it.copy(
                    layers = it.layers + layer,
                    showToolsGroup = false,
                    isStickerReplace = true,
                    subToolsGroups = options
                )
            }
            // The appended layer is last in the list, which is the top of the stack, and it
            // becomes the selection.
            updateToolsForLayer(editorState.value.layers.last())
        }
    }

    fun markExportInProgress() {
        editorState.update { it.copy(shareSheetActionsState = LoadingState.INSTANCE) }
    }

    suspend fun showExportSuccess() {
        editorState.update { it.copy(shareSheetActionsState = SuccessState.INSTANCE) }
        // Holds the success status for 2000 ms. The caller stays suspended for that whole time.
        delay(2000L)
        editorState.update { it.copy(shareSheetActionsState = IdleState.INSTANCE) }
    }

    fun ensureSubscriptionJob() {
        val job = subscriptionJob
        if (job == null || job.isCancelled) {
            // The observer runs on the Default dispatcher for as long as the job lives.
            subscriptionJob = viewModelScope.launch(Dispatchers.Default) { observeAutoSave() }
        }
    }

    suspend fun loadBackgroundLayer(canvas: CanvasSetup, screenSize: DpSize) {
        // Example: with aspectRatio 0.5 the project size below becomes 1024 by 2048. Passing false
        // for the error flag marks the editor initialized.
        val canvasSize = calculateCanvasSize(canvas.aspectRatio, screenSize)
        val background = createBackgroundLayer(canvasSize)
        // A new blank canvas records a project size 1024 wide, of the aspect ratio
        // used for the on-screen canvas.
        updateProjectState(screenSize, canvas, listOf(background), canvasSize, false, Size(1024f, 1024f / canvas.aspectRatio))
        ensureSubscriptionJob()
    }

    suspend fun loadBitmapAsync(screenSize: DpSize): ImageBitmap {
        // Rendering runs on the IO dispatcher, so export callers can run on the main thread.
        return withContext(dispatchersProvider.io) {
            coilImageLoader.load(screenSize)
        }
    }

    /**
     * The Job is returned so BackPressed can close the editor once saving finishes.
     */
    fun saveProjectAsync(): Job {
        return viewModelScope.launch(dispatchersProvider.io) { saveProject() }
    }

    /**
     * Runs on the caller's thread. Plain flag changes apply synchronously, while launched branches
     * run concurrently with no ordering between them.
     */
    fun dispatchEvent(event: EditorEvent) {
        when (event) {
            is CanvasMeasured -> {
                val screenSize = event.size
                // Each measurement starts a fresh restore using the measured size.
                viewModelScope.launch(dispatchersProvider.io) { restoreProject(canvasState, screenSize) }
            }
            is BackPressed -> {
                val sheet = editorState.value.bottomSheetType
                // Back has a fixed priority order: an open writing view is finished first, then an
                // open sheet is handled, and only with neither does the editor save and close.
                if (editorState.value.showWritingView.first) {
                    viewModelScope.launch(Dispatchers.Main) { finishTextEditing() }
                } else if (sheet !is BottomSheetType.Hidden) {
                    if (sheet.hasParentSheet()) {
                        // A child sheet steps back to its parent. A top-level sheet only triggers
                        // a refresh.
                        viewModelScope.launch { handleSheetEvent(SheetBack) }
                    } else {
                        launchRefresh()
                    }
                } else {
                    // invokeOnCompletion fires whether the save completes, fails or is cancelled,
                    // so the editor closes in every case.
                    saveProjectAsync().invokeOnCompletion { closeEditor() }
                }
            }
            is DismissSelection -> clearSelectedLayer()
            is CanvasReady -> editorState.update { it.copy(isEditorInitialized = true) }
            is ToolClicked -> {
                val tool = event.tool
                viewModelScope.launch { openTool(tool) }
            }
            is TextEntered -> {
                val layerId = event.layerId
                val text = event.text
                viewModelScope.launch { applyText(text, layerId) }
            }
            is BottomOptionClicked -> viewModelScope.launch { handleToolAction(event.option) }
            is CanvasSelected -> viewModelScope.launch { handleSelectionChange(event.selection) }
            is SheetAction -> viewModelScope.launch { handleSheetEvent(event) }
            is ResetImageLayer -> {
                // Acts only when the selection is an image layer. It swaps in the reset layer and
                // shows image tools, but leaves the selection itself untouched.
                val image = selectedLayerState.value as? ImageLayer2
                if (image != null) {
                    val replacement = resetImageLayer(editorState.value.layers, image)
                    val tools = toolsGroupDataStore.imageTools
                    editorState.update {
                        it.copy(layers = replacement.layers, showToolsGroup = false, subToolsGroups = tools)
                    }
                }
            }
            is DuplicateSelected -> viewModelScope.launch { duplicateSelectedLayer() }
            is ImagePicked -> {
                // The picked image replaces the layer it was picked for, or the selected layer in replace mode. Otherwise it
                // is added as a new layer.
                val replaceLayerId = event.source ?: if (editorState.value.isStickerReplace) {
                    // Example: with no source, isStickerReplace true and layer L selected,
                    // replaceLayerId is L's id. The id is captured now, not when the import
                    // finishes.
                    selectedLayerState.value?.layerId
                } else {
                    null
                }
                val uri = event.uri
                val source = event.source
                val onImageReady: suspend (ImageLayer2, List<ToolOption>) -> Unit = { layer, tools ->
                    selectLayerForEdit(layer, tools, replaceLayerId)
                }
                viewModelScope.launch { importImage(uri, source, replaceLayerId, onImageReady) }
            }
            is RemoveSelected -> viewModelScope.launch { removeSelectedLayer() }
            is RefreshRequested -> launchRefresh()
            is LayerTransformed -> viewModelScope.launch { handleTransformEvent(event) }
            is ExportRequested -> viewModelScope.launch(Dispatchers.IO) { handleExportEvent(event) }
            is UseTemplate -> {
                val templateId = event.templateId
                // The size passed is canvasContainerSize, which updateProjectState stores from the
                // last load's screen size.
                viewModelScope.launch { openProject(editorState.value.canvasContainerSize, templateId) }
            }
            is Share -> {
                // Text editing is always finished before sharing, so pending text is applied
                // first.
                viewModelScope.launch(Dispatchers.Main) { finishTextEditing() }
                if (event.target != null) {
                    // Sharing a project to a target goes through launchTracked with
                    // saveBeforeOpen, cancelling any earlier tracked task.
                    launchTracked(saveBeforeOpen = true) { shareProject(event) }
                } else {
                    val path = event.path
                    viewModelScope.launch(Dispatchers.IO) { shareFile(path) }
                }
            }
            is ShowDialog -> editorState.update { it.copy(dialog = event.dialog) }
            is StopTextEditing -> editorState.update { it.copy(showWritingView = Pair(false, null)) }
            is DismissDialog -> editorState.update { it.copy(dialog = null) }
            is OpenColorPicker -> editorState.update { it.copy(pickerRequest = Pair(event.color, event.target)) }
            is SelectPanel -> editorState.update { it.copy(activePanel = event.panel) }
            is MediaFileCropped -> viewModelScope.launch { applyCrop(event) }
            is SelectLayer -> viewModelScope.launch { updateToolsForLayer(event.layer) }
            is ReorderLayers -> reorderLayers(event)
            is SelectionViewGrabDragged -> resizeSelectedLayer(event)
            is SelectionViewGrabDragEnded -> endResize(event)
            is BackgroundSelected -> viewModelScope.launch { importImage(event.mediaUri, null, null) { image, _ -> setBackgroundImage(image) } }
            is ReplacePlaceholder -> viewModelScope.launch { emitStatusMessage(event.layerId) }
        }
    }

    suspend fun showBackgroundSheet(definition: ToolDefinition) {
        // When a first layer exists it is reloaded as a tracked task with finalSave false, before
        // the sheet opens.
        val background = editorState.value.firstLayer
        if (background != null) {
            launchTracked(finalSave = false) { background.reload() }
        }
        eventFlow.emit(IntentCollector)
        // items.first() throws if the tool has no items.
        editorState.update { it.copy(bottomSheetType = BottomSheetType.Form(definition.items.first())) }
    }

    suspend fun showBottomSheet(definition: ToolDefinition) {
        // Any selection is cleared first, so the canvas-size form opens with no layer tools
        // showing.
        clearSelectedLayer()
        eventFlow.emit(IntentCollector)
        editorState.update {
            // update may run this lambda more than once under contention, so the catalog is read
            // inside it.
            val catalog = dataSourceFactory.catalog
            it.copy(
                canvasSizePresets = listOf(
                    catalog.popular,
                    catalog.social,
                    catalog.print,
                    catalog.photo,
                    catalog.presentation,
                    catalog.video,
                    catalog.custom
                ),
                bottomSheetType = BottomSheetType.Form(definition.items.first())
            )
        }
    }

    fun launchRefresh(): Job {
        return viewModelScope.launch {
            refreshPreview()
        }
    }

    suspend fun loadProject(project: Project, screenSize: DpSize, canvas: CanvasSetup) {
        val size = project.size
        // The width-to-height ratio sizes the canvas. For example, a 1080 by 1920 project gives
        // 0.5625.
        val canvasSize = calculateCanvasSize(size.size[0].toFloat() / size.size[1].toFloat(), screenSize)
        // With no project id the load returns silently and the editor stays in its loading state.
        val projectId = canvas.project?.projectId ?: return
        try {
            // Decoding, asset preloading and layer preparation all finish before anything is
            // published, so the UI never sees half-prepared layers.
            val layers = buildLayers(projectId, project, canvasSize)
            var loadError: Throwable? = null
            preloadLayerAssets(layers)
            processLayers(layers, canvasSize)
            // the next save keeps the project's title
            editorState.update { it.copy(project = project) }
            updateProjectState(
                screenSize,
                canvas,
                layers,
                canvasSize,
                loadError != null,
                Size(project.size.size[0].toFloat(), project.size.size[1].toFloat())
            )
            ensureSubscriptionJob()
            if (loadError != null) {
                eventFlow.emit(ShowErrorDialog(loadError.message, true))
            }
        } catch (e: Throwable) {
            // Any throw from decoding or preparation shows a non-skippable error dialog.
            eventFlow.emit(ShowErrorDialog(e.message, false))
        }
    }

    /**
     * A failed decode throws its error, so the load fails rather than opening an empty project.
     * A decoded list still gets a background layer when it lacks one.
     */
    suspend fun buildLayers(projectId: String, project: Project, canvasSize: Size): List<Layer2> {
        val layers = layersFactoryDecoder.decode(projectId, project, canvasSize, platformCommons)
            .getOrThrow()
            .toMutableList()
        // Only the first slot is checked, so a background layer elsewhere in the list does not
        // count.
        if (layers.firstOrNull() is BackgroundLayer2) {
            return layers
        }
        // Every canvas needs a background layer at the bottom
        layers.add(0, createBackgroundLayer(canvasSize))
        return layers
    }

    suspend fun processLayers(layers: List<Layer2>, canvasSize: Size) {
        // Each layer is prepared for the canvas size, image layers then have their picture
        // restored, and every layer gets the screen density.
        for (layer in layers) {
            prepareLayer(layer, RenderOptions(canvasSize, true, true))
            if (layer is ImageLayer2) restoreImage(layer, canvasSize)
            applyDensity(layer, Density(platformCommons.application))
        }
    }

    fun updateProjectState(
        screenSize: DpSize,
        canvas: CanvasSetup,
        layers: List<Layer2>,
        canvasSize: Size,
        hasLoadError: Boolean,
        projectSize: Size
    ) {
        // One update publishes layers, sizes and density together and ends loading.
        // canvasContainerSize keeps the screen size for later template loads.
        editorState.update {
            it.copy(
                editorPayload = canvas,
                layers = layers,
                showToolsGroup = true,
                isLoading = false,
                canvasSize = canvasSize,
                projectSize = projectSize,
                screenDensity = Density(platformCommons.application),
                isEditorInitialized = !hasLoadError,
                canvasContainerSize = screenSize
            )
        }
    }

    /**
     * Fits the given aspect ratio inside the screen minus padding, converted from dp to pixels.
     */
    fun calculateCanvasSize(aspectRatio: Float, screenSize: DpSize): Size {
        // The padding is subtracted once from each axis, not once per side.
        val padding = Spacing2.getDefaultSpacing().dp
        val available = Size(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (screenSize.width - padding).value,
                platformCommons.application.resources.displayMetrics
            ),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                (screenSize.height - padding).value,
                platformCommons.application.resources.displayMetrics
            )
        )
        // Example: with 1000 by 1500 px available, ratio 1 compares 0.667 against 1 and is
        // width-bound, giving 1000 by 1000. Ratio 0.5 is height-bound, giving 750 by 1500.
        val canvasSize = if (available.width / available.height <= aspectRatio) {
            Size(available.width, available.width / aspectRatio)
        } else {
            Size(aspectRatio * available.height, available.height)
        }
        println("Canvas size: $canvasSize")
        return canvasSize
    }

    /**
     * Selects a layer and sets its tools and handle mode. If an open tool sheet's tool is not
     * among the new layer's tool keys, the current selection is cleared first, which also hides
     * the sheet.
     */
    suspend fun updateToolsForLayer(layer: Layer2) {
        if (editorState.value.bottomSheetType.isToolSheet()) {
            val previousSelectedSheet = editorState.value.bottomSheetType
            val openTool: ToolOption? = when (previousSelectedSheet) {
                is BottomSheetType.Form -> previousSelectedSheet.tool
                is BottomSheetType.Filters -> FiltersTool()
                else -> null
            }
            if (openTool != null) {
                // An empty key set means the layer offers no tools, so the open sheet cannot stay.
                val keys = toolsGroupDataStore.toolsFor(layer).mapTo(LinkedHashSet()) { it.key }
                if (keys.isEmpty() || !keys.contains(openTool.key)) {
                    clearSelectedLayer()
                }
            }
        }

        // Placeholder images are never selected. They are only replaced through the pick flow.
        if (layer is ImageLayer2 && layer.media is Media.ImagePlaceholder) {
            clearSelectedLayer()
            return
        }

        val newState = when (layer) {
            is TextLayer2 -> {
                val tools = toolsGroupDataStore.textTools
                handleState.update { it.copy(grabMode = GrabMode.CornersAndTextGrabs) }
                editorState.value.copy(showToolsGroup = false, subToolsGroups = tools)
            }
            is ImageLayer2 -> {
                val tools = if (layer.isSticker()) {
                    toolsGroupDataStore.stickerTools
                } else {
                    toolsGroupDataStore.imageTools
                }
                // Stickers keep corner grabs even when fixed. Non-sticker images get no grabs when
                // fixed.
                val grabMode = if (layer.isSticker()) {
                    GrabMode.CornersOnly
                } else if (layer.isFixed()) {
                    GrabMode.NoGrabs
                } else {
                    GrabMode.CornersOnly
                }
                handleState.update { it.copy(grabMode = grabMode) }
                editorState.value.copy(showToolsGroup = false, subToolsGroups = tools)
            }
            is BackgroundLayer2 -> {
                handleState.update { it.copy(grabMode = GrabMode.NoGrabs) }
                // Selecting the background shows the main tools group with no sub-tools.
                editorState.value.copy(showToolsGroup = true, subToolsGroups = emptyList())
            }
        }
        // The selection is set before the new state is emitted, so observers of editorState see
        // the selection already in place.
        selectedLayerState.value = layer
        editorState.emit(newState)
    }

    /**
     * Replaces the layer with the same id. If no id matches, the list is unchanged but the
     * selection is still set. Passing false clears the selection without the sheet reset that
     * clearSelectedLayer performs.
     */
    fun setSelectedLayer(overlay: Layer2, keepSelected: Boolean) {
        val elements = editorState.value.layers
        val updatedList = elements.map { if (it.layerId == overlay.layerId) overlay else it }
        editorState.update { it.copy(layers = updatedList) }
        if (keepSelected) selectedLayerState.value = overlay else selectedLayerState.value = null
    }

    /**
     * --------------------------------------
     * Selection
     * --------------------------------------
     */
    fun clearSelectedLayer() {
        // Does nothing when nothing is selected, so repeated calls never hide sheets or refresh
        // again.
        if (selectedLayerState.value != null) {
            selectedLayerState.value = null
            editorState.update { it.copy(showToolsGroup = true, bottomSheetType = BottomSheetType.Hidden) }
            launchRefresh()
        }
    }

    fun getCanvasSize(): Size { return editorState.value.canvasSize }

    /**
     * Returns "NA" when the payload has no project reference.
     */
    fun getProjectId(): String { return editorState.value.editorPayload.project?.projectId ?: "NA" }

    override fun onCleared() {
        super.onCleared()
        // Other coroutines in viewModelScope, including renderJob, are cancelled with the scope.
        pendingJob?.cancel()
        pendingJob = null
        subscriptionJob?.cancel()
        subscriptionJob = null
    }

    /**
     * --------------------------------------
     * Job runner
     * --------------------------------------
     */
    fun launchTracked(
        renderOptions: RenderOptions? = null,
        saveBeforeOpen: Boolean = false,
        finalSave: Boolean = true,
        trackProgress: Boolean = true,
        block: suspend () -> Unit
    ) {
        // A newer tracked task replaces the running one. For example, a background reload started
        // by showBackgroundSheet is cancelled by a later project share.
        renderJob?.cancel()
        renderJob = viewModelScope.launch {
            runTracked(block, renderOptions, saveBeforeOpen, finalSave, trackProgress)
        }
    }
}
