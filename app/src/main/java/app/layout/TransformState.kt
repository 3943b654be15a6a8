package app.layout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

/**
 * The zoom, pan and rotation of the image under the crop box; the scale stays within
 * [minZoom]..[maxZoom].
 */
class TransformState(val minZoom: Float = 1f, val maxZoom: Float = 5f) {
    private var scale by mutableFloatStateOf(1f)
    private var offset by mutableStateOf(Offset.Zero)
    private var rotation by mutableFloatStateOf(0f)

    fun scale(): Float = scale
    fun offset(): Offset = offset
    fun rotation(): Float = rotation

    /** One step of a transform gesture: pans by [pan], multiplies the scale by [zoom], turns by [rotate] degrees. */
    fun onGesture(pan: Offset, zoom: Float, rotate: Float) {
        scale = (scale * zoom).coerceIn(minZoom, maxZoom)
        offset += pan
        rotation += rotate
    }

    suspend fun resetScale() {
        scale = 1f
    }

    /** Back to no pan and no rotation. */
    suspend fun resetOffset() {
        offset = Offset.Zero
        rotation = 0f
    }
}
