package app.preset

import app.icons.PresetUrls
import presets.PresetRepository

/**
 * Holds its dependencies but declares no members that use them.
 */
class PresetDataSource(
    private val presetRepository: PresetRepository,
    private val urlProvider: PresetUrls,
) {
    /** The stickers page: the cached copy first when there is one, then the server's (PresetRepository.fetchPresetFlow). */
    fun getStickers(url: String) = presetRepository.fetchPresetFlow(url)
}
