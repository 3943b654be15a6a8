package app.editor2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import app.form.Form

/**
 * Form containing an image bitmap and its canvas size for sharing.
 *
 * @property imageBitmap The image bitmap to share.
 * @property canvasSize The size of the canvas.
 */
data class ShareContent(
    val imageBitmap: ImageBitmap,
    val canvasSize: Size,
) : Form() {
    /**
     * The text shows the bitmap through its own toString, not its pixel contents.
     */
    override fun toString(): String = "Share(imageBitmap=$imageBitmap, canvasSize=$canvasSize)"
}
