/*
 * Serializable event that records a downloaded file's path and its DownloadedFileType.
 */
package app.asset.flow

import kotlinx.serialization.Serializable

@Serializable
data class OnStickerDownloaded(
    val filePath: String,
    val downloadedFileType: DownloadedFileType
) : AssetEvent
