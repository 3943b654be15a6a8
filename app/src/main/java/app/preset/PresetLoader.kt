/*
 * Downloads a preset through PresetRepository as a Flow.
 */
package app.preset

import presets.PresetRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class PresetLoader(
    private val presetRepository: PresetRepository,
) {
    /**
     * flowOn runs the download work on Dispatchers.IO, while collectors keep their own context.
     */
    suspend fun loadPreset(
        url: String,
        filterName: String,
    ): Flow<*> =
        presetRepository.downloadFile(url, filterName).flowOn(Dispatchers.IO)
}
