/*
 * Carries the chosen FileType and ExportDetails, sent as an EditorEvent.
 */
package app.editor.event

import app.export.FileType
import app.export.model.ExportDetails

data class SaveFilePickerData(val fileType: FileType, val exportDetails: ExportDetails) :
    EditorEvent
