/*
 * One aspect-ratio preset whose ratio is aspectRatioX divided by aspectRatioY; as a data class,
 * its equality covers every property, selected included.
 */
package app.crop

import app.image.ImageIdentifier
import org.jetbrains.compose.resources.StringResource

data class CropPresetItem(
    val title: StringResource,
    val aspectRatioX: Float,
    val aspectRatioY: Float,
    val icon: ImageIdentifier? = null,
    val selected: Boolean = false
) {
    /** The Java callers' form; the last argument is not used. */
    constructor(title: StringResource, aspectRatioX: Float, aspectRatioY: Float, icon: ImageIdentifier?, selected: Boolean, @Suppress("UNUSED_PARAMETER") mask: Int) :
        this(title, aspectRatioX, aspectRatioY, icon, selected)
}
