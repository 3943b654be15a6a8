/*
 * An update carrying a downloaded file's path and its file type to fileFlow observers.
 */
package app.state

import app.asset.flow.DownloadedFileType

data class OnStickerFileDownloaded(
    val filePath: String,
    val downloadedFileType: DownloadedFileType
) : StickerUpdate
