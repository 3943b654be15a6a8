/*
 * The two paths and the Json codec that a file-backed store needs.
 */
package config

import kotlinx.io.files.Path
import kotlinx.serialization.json.Json

/** Where FileStore keeps its value (target), the file it writes first (temp), and the Json it uses. */
interface StoreConfig {
    val target: Path
    val temp: Path
    val json: Json
}
