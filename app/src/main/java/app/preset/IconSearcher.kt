/*
 * Runs an icon search through PresetRepository.searchNounProject against the PresetUrls search
 * address, sending the query text, thumbnail size and limit as parameters.
 */
package app.preset

import app.icons.PresetUrls
import presets.PresetRepository

class IconSearcher(
    private val presetRepository: PresetRepository,
    private val urlProvider: PresetUrls,
) {
    /**
     * Both numbers become decimal strings, so a limit of 20 is sent as "20".
     */
    suspend fun searchIcons(
        limit: Int,
        query: String,
        thumbnailSize: Int,
    ) =
        presetRepository.searchNounProject(
            urlProvider.nouProjectSearchUrl,
            mapOf(
                "query" to query,
                "thumbnail_size" to thumbnailSize.toString(),
                "limit" to limit.toString(),
            ),
        )
}
