/*
 * Holds a replaceable render function that turns a size into a canvas bitmap.
 */
package app.common

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.DpSize

/**
 * The editor's canvas as a bitmap of an export size (its values taken as pixels). The editor
 * session sets how it is drawn: the first commit's LayerRenderer over the editor's layers.
 */
class CoilImageLoader {
    /**
     * Until it is replaced, this returns a blank bitmap, with the sizes truncated to whole pixels.
     */
    var render: suspend (Size) -> ImageBitmap = { ImageBitmap(it.width.toInt(), it.height.toInt()) }

    /**
     * For example, DpSize(1080.dp, 1920.dp) renders at 1080x1920.
     */
    suspend fun load(size: DpSize): ImageBitmap = render(Size(size.width.value, size.height.value))
}
