/*
 * Only holds a public PresetRepository and a private PresetUrls, with no methods.
 */
package app.preset

import app.icons.PresetUrls
import presets.PresetRepository

class PresetUrlSource(
    val presetRepository: PresetRepository,
    private val urlProvider: PresetUrls,
)
