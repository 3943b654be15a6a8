/*
 * Carries a chosen file URI, its FileType and an optional export Size.
 */
package app.editor.event

import app.export.FileType
import androidx.compose.ui.geometry.Size

data class DocumentFileSelected(
    val fileUri: String,
    val fileType: FileType,
    val exportResolution: Size?
) : EditorEvent
