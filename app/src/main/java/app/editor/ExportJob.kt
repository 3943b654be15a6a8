/*
 * Carries out one export request against the editor view model. A free user asking for a 7680 by
 * 7680 resolution is sent a paywall event, and nothing else happens. Otherwise the request's type
 * picks the branch. The bitmap branches render, save to a file and pass the URI on, then show a
 * status or reset the share sheet to idle.
 */
package app.editor

import app.action.SaveProjectToDisk
import app.editor.event.CopyToClipboard
import app.editor.event.ExportAction
import app.editor.event.ExportImageAsPDF
import app.editor.event.SaveProjectToPhotos
import app.editor.event.SetAsWidget
import app.editor.event.ShareImage
import app.editor.event.ShareProject
import app.export.FileType
import app.paywall.model.ExportEvent
import app.ui.IdleState
import app.common.PackedSizeFactory.pack as PackedSize
import kotlinx.coroutines.flow.update

class ExportJob(private val viewModel: EditorViewModel, private val request: ExportAction) {

    suspend fun execute() {
        // Premium status is read once here. The PDF branch reads it again.
        val isPremium = viewModel.premiumManager.isPremium.value

        // Interception: 8K Export Request for Free User
        if (!isPremium && request.exportResolution == PackedSize(7680f, 7680f)) {
            viewModel.settingsStore.emitEvent(ShowEvent(ExportEvent.ExportImage8K))
            return
        }

        when (request) {
            is SaveProjectToPhotos -> viewModel.saveImageToGallery(request.exportSize)
            is CopyToClipboard -> viewModel.copyImageToClipboard(request.exportSize)
            is SetAsWidget -> {
                viewModel.resetToolState()
                val bitmap = viewModel.loadBitmapAsync(request.exportSize)
                val uri = viewModel.filesInteractor.saveBitmap(bitmap)
                // Failure to set the widget comes back through the returned result. An exception
                // from rendering or saving is not caught here, unlike in ShareImage.
                val result = viewModel.widgetManager.setWidgetImage(uri)
                result.onSuccess {
                    viewModel.showTemporaryStatus()
                }.onFailure {
                    viewModel.editorState.update { state -> state.copy(shareSheetActionsState = IdleState.INSTANCE) }
                }
            }
            is ShareProject -> {
                viewModel.resetToolState()
                val fileName = "${viewModel.getSelectedLayerId()}.elvibex"
                // The file is named after the selected layer and written by whoever collects this
                // event. This job does not wait for that.
                viewModel.eventFlow.emit(SaveProjectToDisk(fileName, request.exportSize, FileType.ZIP))
                // The sheet goes back to idle straight after the emit, whatever the save's
                // outcome.
                viewModel.editorState.update { state -> state.copy(shareSheetActionsState = IdleState.INSTANCE) }
            }
            is ShareImage -> {
                viewModel.resetToolState()
                // Rendering, saving and sharing sit inside one runCatching, so a throw from any of
                // them resets the sheet.
                runCatching {
                    val bitmap = viewModel.loadBitmapAsync(request.exportSize)
                    val uri = viewModel.filesInteractor.saveBitmap(bitmap)
                    viewModel.shareManager.shareImage(uri)
                }.onSuccess {
                    viewModel.showTemporaryStatus()
                }.onFailure {
                    viewModel.editorState.update { state -> state.copy(shareSheetActionsState = IdleState.INSTANCE) }
                }
            }
            is ExportImageAsPDF -> {
                // PDF export needs premium at every resolution. Free users get the PdfExport event
                // instead.
                if (viewModel.premiumManager.isPremium.value) {
                    viewModel.resetToolState()
                    val fileName = "${viewModel.getSelectedLayerId()}.pdf"
                    viewModel.eventFlow.emit(SaveProjectToDisk(fileName, request.exportSize, FileType.PDF))
                } else {
                    viewModel.settingsStore.emitEvent(ShowEvent(ExportEvent.PdfExport))
                }
            }
        }
    }
}
