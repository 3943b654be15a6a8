/*
 * Carries out the view model's SaveProjectToDisk effects inside the composition, because they need
 * an activity result launcher and file work. A ZIP effect saves the project and zips its folder on
 * the IO dispatcher, then dispatches Share with the zip's path. A PDF effect stores its size and
 * asks the system for a document, and the launcher callback exports once a URI comes back. The
 * one-slot pending array hands the size from the effect to that callback.
 */
package app.editor.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.DpSize
import app.action.SaveProjectToDisk
import app.editor.EditorViewModel
import app.editor.actions.saveProject
import app.editor.event.Share
import app.export.FileType
import app.export.ZipInteractor
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The export effects the editor's screen carries out (ExportJob emits them as SaveProjectToDisk): a
 * project is saved, zipped as its `.elvibex` file and shared; a PDF asks for the document to write.
 */
@Composable
fun ExportEffects(vm: EditorViewModel) {
    val scope = rememberCoroutineScope()
    // Remembered across recompositions; it holds the last PDF request's size until the next
    // request overwrites it.
    val pending = remember { arrayOfNulls<DpSize>(1) }
    val pdf = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/pdf")) { uri ->
        val size = pending[0]
        // The export needs both a picked URI and a stored size.
        if (uri != null && size != null) scope.launch { vm.exportPdf(size, uri.toString()) }
        // no document picked: nothing is exported, and the export's progress (ExportJob set it) ends
        else vm.editorState.update { it.copy(shareSheetActionsState = app.ui.IdleState.INSTANCE) }
    }
    LaunchedEffect(vm) {
        // EditorRoute collects the same flow; only SaveProjectToDisk is acted on here.
        vm.eventFlowReadOnly.collect { effect ->
            if (effect !is SaveProjectToDisk) return@collect
            // Unpacked for the PDF branch only; the ZIP branch doesn't use it.
            val size = app.common.PackedSizeFactory.dpSize(effect.exportSize)
            when (effect.fileType) {
                FileType.ZIP -> {
                    // saveProject runs before zipping, so the folder holds the current design when
                    // it is read.
                    val path = withContext(Dispatchers.IO) { vm.saveProject(); zipProject(vm, effect.projectName) }
                    vm.dispatchEvent(Share(null, path))
                }
                // The project name is offered as the document's suggested name.
                FileType.PDF -> { pending[0] = size; pdf.launch(effect.projectName) }
                else -> {}
            }
        }
    }
}

/** The project's folder zipped with its files at the root, as an import reads it; answers the zip's path. */
fun zipProject(vm: EditorViewModel, fileName: String): String {
    // The folder path is the same filesDir/elvibex/projects/<id> layout that newProjectDir
    // creates.
    val folder = File("${vm.platformCommons.getFilesDirPath()}/elvibex/projects/${vm.getProjectId()}")
    // Written under the given name in the app's cache dir, which truncates any earlier file of
    // that name.
    val zip = File(vm.platformCommons.application.cacheDir, fileName)
    // use closes the stream, which finishes the zip even when copying a file throws.
    ZipOutputStream(zip.outputStream()).use { zos ->
        folder.listFiles()?.forEach { file ->
            if (file.isDirectory) ZipInteractor.addToZip(file, file.name, zos)
            else { zos.putNextEntry(ZipEntry(file.name)); file.inputStream().use { it.copyTo(zos) }; zos.closeEntry() }
        }
    }
    // The returned path is what the caller shares.
    return zip.path
}
