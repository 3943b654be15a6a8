package app.editor

import app.editor.event.DocumentFileSelected
import app.export.FileType

/**
 * Handles a selected document: ZIP files are handed to the editor's task runner,
 * other files are imported with the requested resolution.
 */
suspend internal fun EditorViewModel.ImportProjectJob(action: DocumentFileSelected) {
    val fileUri = action.uri
    when (action.fileType) {
        FileType.ZIP -> {
            this.resetToolState()
            // ZIP archives reset tool state first, so the project task starts from a clean tool
            // selection; 4 is passed as given.
            launchEventCollector().dispatchEvent(ProjectTask(4, this, fileUri))
        }

        else -> {
            val format = action.exportResolution
            // Non-ZIP files are routed to exportPdf with the resolution carried by the selection
            // event.
            this.exportPdf(format, fileUri)
        }
    }
}
