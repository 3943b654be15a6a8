package app.editor.event

import app.export.FileType
import x0.e_2

/**
 * Null exportResolution leaves the resolution choice to whoever handles the event.
 */
data class DocumentFileSelected(
    val fileUri: String,
    val fileType: FileType,
    val exportResolution: e_2?
) : EditorEvent
