package app.preset

import presets.PresetRepository
import rc.h_2
import rc.m0_2
import vc.d_2

class PresetLoader(
    private val presetRepository: PresetRepository,
) {
    /**
     * Wraps the downloaded file result through m0_2.q with d_2.l; the result's type parameter is
     * left unknown.
     */
    suspend fun loadPreset(
        url: String,
        filterName: String,
    ): h_2<*> =
        m0_2.q(presetRepository.downloadFile(url, filterName), d_2.l)
}
