/*
 * Downloads a sticker as SVG by fetching its download response from PresetRepository and then
 * saving the base64 file content through FileStorage.
 */
package app.preset

import app.exception.FailedToReadFileException
import app.export.FileStorage
import app.icons.PresetUrls
import com.elvibex.entities.DownloadStickerResponse
import presets.PresetRepository

class StickerDownloader(
    private val presetRepository: PresetRepository,
    private val urlsProvider: PresetUrls,
    private val filesInteractor: FileStorage,
) {
    /**
     * The request URL appends the icon ID and "/download" to the download base, so iconID "42"
     * gives base + "42/download". A repository failure passes through unchanged, and mapCatching
     * turns a saveSvg exception or the thrown exception into a failed Result.
     */
    suspend fun downloadSticker(
        iconID: String,
        color: String,
    ) =
        presetRepository
            .fetchDownloadSticker(
                "${urlsProvider.nounProjectIconDownloadUrl}$iconID/download",
                mapOf(
                    "icon_id" to iconID,
                    "color" to color,
                    "filetype" to "Svg",
                ),
            ).mapCatching { downloadStickerResponse: DownloadStickerResponse ->
                downloadStickerResponse.base64EncodedFile?.let {
                    // A null base64EncodedFile skips saving and throws FailedToReadFileException.
                    filesInteractor.saveSvg(
                        svg = it,
                    )
                } ?: throw FailedToReadFileException
            }
}
