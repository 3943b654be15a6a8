/*
 * Zooms and pans the visible crop of an image layer: content is scaled by the gesture but never
 * below the size that covers the frame, the pan is clamped so no gap shows, and the crop rect is
 * rewritten as fractions of the new content size.
 */
package app.editor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asAndroidBitmap
import app.editor3.GestureState
import app.editor3.TransformGesture
import app.layer.ImageLayer2
import app.layer.Layer2

internal fun EditorViewModel.ZoomGestureHandler(
    transformState: Layer2,
    gesture: GestureState,
): Layer2 {
    // Non-image layers make this cast throw; other gestures, no image or no crop return the layer
    // unchanged.
    var layer = transformState as ImageLayer2
    if (gesture is TransformGesture) {
        val image = layer.image?.asAndroidBitmap()
        if (image != null) {
            val natural = Size(image.width.toFloat(), image.height.toFloat())
            val crop = layer.crop
            if (crop != null) {
                val rect = crop.rect
                val frame = layer.frame
                val change = gesture.change
                // Zoom is capped at 5x.
                val zoomDelta = change.zoom.coerceAtMost(5f)
                // sx and sy are the content size at which the crop rect fills the frame; e.g. a
                // 200x100 frame with a 0.5x0.5 rect gives 400x200, and zoom 1.2 makes it 480x240.
                val sx = frame.width / rect.width
                val frameHeight = frame.height
                val sy = frameHeight / rect.height
                val frameSize = frame.size
                val targetAspect = frameSize.width / frameSize.height
                val contentAspect = natural.width / natural.height
                // Smallest content size that still covers the frame.
                val base = if (targetAspect > contentAspect)
                    Size(frameSize.width, frameSize.width / contentAspect)
                else
                    Size(frameSize.height * contentAspect, frameSize.height)

                // With a square image, base is 200x200 in that example, so content stays 480x240,
                // overflow is 280x140 and pans are clamped to ±140 and ±70.
                val contentW = maxOf(sx * zoomDelta, base.width)
                val contentH = maxOf(sy * zoomDelta, base.height)
                val frameWidth = frame.width
                val overflowX = contentW - frameWidth
                val maxMoveX = overflowX / 2f
                val overflowY = contentH - frameHeight
                val maxMoveY = overflowY / 2f
                // Zooming about the centroid shifts content by (frame centre - centroid) * (1 -
                // zoom), so zoom 1 adds no shift.
                val centered = (Offset(frameWidth / 2f, frameHeight / 2f) - change.centroid) * (1 - zoomDelta)
                val pan = change.pan
                val newX = (centered.x + pan.x).coerceIn(-maxMoveX.coerceAtLeast(0f), maxMoveX.coerceAtLeast(0f))
                val moved = Offset(
                    newX,
                    (centered.y + pan.y).coerceIn(-maxMoveY.coerceAtLeast(0f), maxMoveY.coerceAtLeast(0f)),
                )
                val cropLeft = rect.left * contentW - moved.x
                val cropTop = rect.top * contentH - moved.y

                layer = layer.copy(
                    crop = crop.copy(
                        rect = rect.copy(
                            left = cropLeft.coerceIn(0f, overflowX) / contentW,
                            top = cropTop.coerceIn(0f, overflowY) / contentH,
                            width = frameWidth / contentW,
                            height = frameHeight / contentH,
                        )
                    )
                )
            }
        }
    }
    return layer
}
