/*
 * Gives ExportJob the view model's subscription state, widget manager and export-status steps
 * under the names it uses, plus two file helpers. saveBitmap writes a PNG under an exports folder
 * in the app's files directory and returns its path. SaveProjectToDisk packs a dp export size
 * before it builds the action.
 */
package app.editor

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.DpSize
import app.editor.event.EditorEvent2
import app.editor.event.ExportAction
import app.export.FileStorage
import app.export.FileType
import app.common.PackedSizeFactory
import app.widget.ProjectWidgetManager
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * ExportJob's names for the view model's members (the export kinds run through ExportJob).
 */

/** The subscription state as ExportJob reads it: `premiumManager.isPremium.value`. */
val EditorViewModel.premiumManager: StateFlow<Boolean> get() = subscriptionState
/**
 * isPremium is the flow itself, so premiumManager.isPremium.value reads the subscription state
 * directly.
 */
val StateFlow<Boolean>.isPremium: StateFlow<Boolean> get() = this

val EditorViewModel.widgetManager: ProjectWidgetManager get() = projectWidgetManager

/** The export's progress shows. */
fun EditorViewModel.resetToolState() = markExportInProgress()

/** The export's success shows for a moment. */
suspend fun EditorViewModel.showTemporaryStatus() = showExportSuccess()

/** The project's id (the first commit's save used it as the project's folder), naming its shared and PDF files. */
fun EditorViewModel.getSelectedLayerId(): String? = getProjectId()

/** Sends an effect to the editor's screen. */
suspend fun MutableSharedFlow<EditorEvent2>.emitEvent(event: EditorEvent2) = emit(event)

/** The export's size in dp, packed as the export events carry it. */
val ExportAction.exportSize: DpSize
    get() = PackedSizeFactory.dpSize(exportResolution)

/** The bitmap written as a PNG under the app's exports folder; answers its path. */
fun FileStorage.saveBitmap(bitmap: ImageBitmap): String {
    val dir = createDirectory(app.image.ResourceLookup.application.filesDir.path, "exports")
    // A random UUID name gives each export its own file instead of overwriting an earlier one.
    val name = "${UUID.randomUUID()}.png"
    saveImage(bitmap, dir, name)
    // The returned path joins the same directory and name that saveImage was given.
    return "$dir/$name"
}

/** SaveProjectToDisk with the export size in dp (ExportJob's form), packed as Compose packs a size. */
fun SaveProjectToDisk(projectName: String, exportSize: DpSize, fileType: FileType) =
    app.action.SaveProjectToDisk(projectName, PackedSizeFactory.pack(exportSize.width.value, exportSize.height.value), fileType)
