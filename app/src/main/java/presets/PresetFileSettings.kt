/*
 * Holds one preset page's store paths and its Json codec.
 */
package presets

import config.StoreConfig
import kotlinx.io.files.Path
import kotlinx.serialization.json.Json

/** The FileStore settings of one cached preset page. */
class PresetFileSettings(destPath: Path, tempPath: Path, override val json: Json) : StoreConfig {
    /**
     * The constructor values are stored as the interface's properties.
     */
    override val target = destPath
    override val temp = tempPath
}
