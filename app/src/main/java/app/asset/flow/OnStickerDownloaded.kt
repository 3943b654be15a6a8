package app.asset.flow

/**
 * Reports a downloaded sticker file and its type.
 */
data class OnStickerDownloaded(
    val filePath: String,
    val downloadedFileType: DownloadedFileType
) : AssetEvent
