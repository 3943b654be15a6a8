/*
 * Turns the editor route's arguments into a canvas setup, gets the EditorViewModel for it, and
 * connects the screen's callbacks to view model events through EditorViewModelActions. The route
 * composable collects the view model's state for the screen. In a main-thread effect, it turns the
 * view model's one-off events into leaving the route, the system image picker or paywall
 * navigation. Project loading starts in onMeasured, and its "already measured" flag lives in a
 * weak map keyed by the view model, so it survives recomposition and coming back to the route but
 * not a new view model. A sticker from the setup is added once the canvas has layers, and both
 * Back and Close save before the editor closes.
 */
package app.editor.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.editor.addStickerLayer
import app.state.OnStickerFileDownloaded
import kotlinx.coroutines.flow.first
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.canvas.CanvasSetup
import app.canvas.GestureState
import app.common.PackedSizeFactory
import app.editor.CropNavigationEffect
import app.editor.EditorViewModel
import app.editor.EyedropperRequested
import app.editor.GalleryImageRequested
import app.editor.fillWithGalleryImage
import app.editor.pickFillAt
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.editor.actions.closeEditor
import app.editor.event.BottomOptionClicked
import app.editor.event.CanvasTapped
import app.editor.event.EditorEvent
import app.editor.event.GestureChange
import app.editor.event.InitializeEditor
import app.canvas.ProjectReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpSize
import app.editor.event.StopTextEditing
import app.editor.event.MediaFileSelected
import app.action.PickMediaFile
import app.editor.event.ToolClicked
import app.editor.event.WritingTextAdded
import app.editor2.ToolDefinition
import app.gesture.GestureChanges
import app.layer.TextLayer2
import app.toolbar.ToolOption
import kotlinx.serialization.json.Json
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/** The screen's taps as the view model's events. */
class EditorViewModelActions(private val vm: EditorViewModel, private val pickImage: () -> Unit = {},
                             measuredState: MutableState<Boolean> = mutableStateOf(false)) : EditorActions {
    /** Kept with the view model, so a return from another route doesn't load the project again (a new one, after the process went, loads it). */
    private var measured by measuredState
    /** The colour panel's Eyedropper asked for the next tap: it picks the fill instead of a layer (anything else done first disarms it). */
    private var eyedropping = false

    // A bar tap disarms the eyedropper before it is forwarded, so an armed pick applies only to
    // the very next canvas tap.
    override fun onCategory(category: ToolDefinition) { eyedropping = false; vm.dispatchEvent(BottomOptionClicked(category)) }
    override fun onOption(option: ToolOption) { eyedropping = false; vm.dispatchEvent(ToolClicked(option)) }
    override fun onCanvasTap(position: Offset, doubleTap: Boolean) {
        // When armed, the raw position goes to pickFillAt in the view model's scope; otherwise it
        // is packed into a Long by PackedSizeFactory and sent as CanvasTapped, whose second
        // argument is always false from this path.
        if (eyedropping) vm.viewModelScope.launch { vm.pickFillAt(position) }
        else vm.dispatchEvent(CanvasTapped(PackedSizeFactory.pack(position.x, position.y), false, doubleTap))
        // Cleared after either branch, so one arming serves exactly one tap.
        eyedropping = false
    }
    override fun onTransform(pan: Offset, zoom: Float, rotation: Float) {
        eyedropping = false
        // The pan, zoom and rotation are wrapped as a Zoom gesture, and the other GestureChanges
        // fields are passed as zero.
        vm.dispatchEvent(GestureChange(GestureState.Zoom(GestureChanges(Offset.Zero, zoom, pan, rotation, 0f, 0f))))
    }
    // Eyedropper and gallery requests are handled here and never reach the view model; every other
    // event disarms the eyedropper and is dispatched.
    override fun onEvent(event: EditorEvent) = when (event) {
        EyedropperRequested -> eyedropping = true
        GalleryImageRequested -> pickImage()
        else -> { eyedropping = false; vm.dispatchEvent(event) }
    }
    // closeEditor runs from invokeOnCompletion, which fires however the save job ends, so the
    // editor leaves only after the save has finished or failed.
    override fun onClose() { vm.saveProjectAsync().invokeOnCompletion { vm.closeEditor() } }
    // Entered text always carries a default TextStyle.
    override fun onTextEntered(text: String, layer: TextLayer2?) = vm.dispatchEvent(WritingTextAdded(text, layer, TextStyle()))
    override fun onTextDismissed() = vm.dispatchEvent(StopTextEditing)

    /** The editor loads its project once the canvas' room is first known (in dp). */
    override fun onMeasured(width: Float, height: Float) {
        // Size changes report here repeatedly; only the first one, while the shared flag is false,
        // initializes the editor and opens a template, so a rotation that re-measures the box is
        // ignored.
        if (!measured) {
            vm.dispatchEvent(InitializeEditor(PackedSizeFactory.pack(width, height)))
            openTemplate(DpSize(width.dp, height.dp))
        }
        // Set after the calls, so later size changes for the same view model never load the
        // project again.
        measured = true
    }

    /**
     * A template opens once the canvas is measured: a catalogue template (its zip link) is
     * downloaded first (progress, then the import, or the error dialog); a downloaded template file
     * (an unsaved project reference naming the file) is imported.
     */
    private fun openTemplate(size: DpSize) {
        // Without a project reference there is nothing to open.
        val project = vm.canvasState.project ?: return
        val file = project.projectId
        // A download link wins over a file name, and a saved reference opens through neither
        // branch.
        if (project.downloadLink != null) vm.viewModelScope.launch { vm.downloadAndSaveAsset(size) }
        else if (!project.isSaved && file != null) vm.viewModelScope.launch { vm.openProject(size, file) }
    }
}

/**
 * The editor route's body: the canvas setup from the route's editorPayload (the default one when
 * it is missing or unreadable), the view model on this entry, and the screen with its panels; the
 * editor leaves when the view model says so, the Crop tool opens the crop screen and a paywall event
 * the store route.
 */
@Composable
fun EditorRoute(entry: NavBackStackEntry, navController: NavHostController) {
    // The Json from Koin decodes the route's editorPayload.
    val json = koinInject<Json>()
    val filesDir = androidx.compose.ui.platform.LocalContext.current.filesDir
    // Keyed on the entry, so the decode and the new project folder happen once per back stack
    // entry rather than on each recomposition; a payload that fails to decode falls back like a
    // missing one.
    val setup = remember(entry) {
        (entry.arguments?.getString("editorPayload")
            ?.let { runCatching { json.decodeFromString(CanvasSetup.serializer(), it) }.getOrNull() } ?: CanvasSetup(1.2f, null)).let {
            // A new design (no project) gets its own project folder, so the view model starts it with a
            // background and saves it there (restoreProject loads only a saved reference).
            if (it.project == null) it.copy(project = ProjectReference(newProjectDir(filesDir, entry), true)) else it
        }
    }
    // Koin passes the setup to the view model only when it creates it, so a view model that
    // already exists for this entry keeps the setup it was made with.
    val vm = koinViewModel<EditorViewModel> { parametersOf(setup) }
    // the system picker, for the fill's gallery image and the Image tool's PickMediaFile: its image goes to what asked
    // for it (the fill: null; a layer: the id of the one it replaces, "" for a new one), kept if the activity is made again meanwhile
    var pickedFor by rememberSaveable { mutableStateOf<String?>(null) }
    // A cancelled pick (null uri) does nothing; otherwise a null pickedFor sends the image to the
    // fill, and a string sends MediaFileSelected with an empty id turned into null.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.toString()?.let { picked ->
        pickedFor?.let { vm.dispatchEvent(MediaFileSelected(picked, it.ifEmpty { null })) } ?: vm.viewModelScope.launch { vm.fillWithGalleryImage(picked) } } }
    // pickedFor is set before the launch so that the result callback knows who asked.
    val pickImage = { forLayer: String? -> pickedFor = forLayer; picker.launch("image/*") }
    // The flag is taken from the weak map keyed by the view model, so a recreated EditorRoute
    // reuses it while the view model lives, and the entry can go once the view model is collected.
    val measured = remember(vm) { measuredEditors.getOrPut(vm) { mutableStateOf(false) } }
    // Made once per view model; the gallery callback it keeps always asks for the fill (null).
    val actions = remember(vm) { EditorViewModelActions(vm, { pickImage(null) }, measured) }
    val state by vm.editorStateFlow.collectAsState()
    val selected by vm.selectedLayerState.collectAsState()
    // Only events that paywallRoute maps to a route navigate, as single top so that a repeated
    // event doesn't stack copies of the route.
    val navigate: (Any?) -> Unit = remember(navController) { { event -> paywallRoute(event)?.let { navController.navigate(it) { launchSingleTop = true } } } }
    // the effects navigate and start the picker: on the main thread, whichever thread emitted them
    LaunchedEffect(vm) {
        // Collection lasts as long as this effect, so it is cancelled when EditorRoute leaves the
        // composition or the view model changes.
        withContext(kotlinx.coroutines.Dispatchers.Main.immediate) { vm.eventFlowReadOnly.collect { event ->
            // only the editor leaves: a second close (Leave and back, back twice) comes while its exit runs, the screen under it on top
            if (event === app.action.CloseEditor) { if (navController.currentBackStackEntry == entry) navController.popBackStack() }
            // the picked image becomes an image layer (or replaces one)
            else if (event is PickMediaFile) pickImage(event.replacingLayerWithId ?: "")
            else navigate(event)
        } }
    }
    // a home asset (use_asset) becomes a sticker layer, once, when the new canvas has its background
    var stickerAdded by rememberSaveable(entry) { mutableStateOf(false) }
    // The saveable flag is keyed on the entry, so a recreated activity doesn't add the same
    // sticker twice.
    LaunchedEffect(vm) {
        val sticker = setup.sticker?.takeIf { !stickerAdded } ?: return@LaunchedEffect
        // Suspends until the first state with any layer, which is after the background exists.
        vm.editorStateFlow.first { it.layers.isNotEmpty() }
        // join waits for the add job, so the flag is only set once the layer is in.
        vm.addStickerLayer(OnStickerFileDownloaded(sticker.filePath, sticker.downloadedFileType)).join()
        stickerAdded = true
    }
    // the system's back leaves as Close does: the design saved first (the first commit's back saved and closed)
    androidx.activity.compose.BackHandler { actions.onClose() }
    // ExportEffects collects the same event flow itself and acts only on SaveProjectToDisk.
    ExportEffects(vm)
    CropNavigationEffect(vm, navController)
    // EditorPanels gets each sheet type and the same navigate that handles paywall events.
    EditorScreen(state, selected, actions, { EditorPanels(it, vm, navController, navigate) }) { ExportDialog(state, vm::dispatchEvent, it) }
}

/** The editors whose canvas was measured (their project loading), with their view models. */
private val measuredEditors = java.util.WeakHashMap<EditorViewModel, MutableState<Boolean>>()

/** A new design's project folder (one per entry), with the empty data.json that the view model reads as a new project. */
private fun newProjectDir(filesDir: java.io.File, entry: NavBackStackEntry): String = ("proj_" + entry.id).also {
    // mkdirs and createNewFile leave an existing folder or file as they are, so calling again for
    // the same entry id keeps a data.json that was already written.
    java.io.File(filesDir, "elvibex/projects/$it").mkdirs()
    java.io.File(filesDir, "elvibex/projects/$it/data.json").createNewFile()
}
