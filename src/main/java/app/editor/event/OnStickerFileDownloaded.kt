/*
 * Carries a downloaded sticker's file path and its DownloadedFileType.
 */
package app.editor.event

import app.asset.flow.DownloadedFileType

data class OnStickerFileDownloaded(val filePath: String, val downloadedFileType: DownloadedFileType) :
    EditorEvent
