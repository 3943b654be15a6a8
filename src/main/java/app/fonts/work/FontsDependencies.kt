package app.fonts.work

import android.content.Context
import app.image.ResourceLookup
import kotlinx.serialization.json.Json

/**
 * Shared collaborators handed to font loading code as one bundle.
 */
class FontsDependencies(
    val context: Context,
    val resources: ResourceLookup,
    val json: Json
)
