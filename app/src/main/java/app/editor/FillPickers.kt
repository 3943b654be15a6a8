/*
 * Handles the colour panel's eyedropper and gallery-image picks. pickFillAt renders the design and
 * dispatches one pixel's colour as the selected layer's fill. fillWithGalleryImage copies the
 * picked image into the project and dispatches it by file name, or shows an error dialog when the
 * copy fails.
 */
package app.editor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import app.action.ShowErrorDialog
import app.editor.actions.copyIntoPhotos
import app.editor.event.EditorEvent
import app.editor.event.FillColorValueChanged
import app.editor2.EyeDropColor
import app.editor2.GalleryImageItem
import com.elvibex.entities.GalleryImageModel

/** The colour panel's Eyedropper: the next tap on the canvas picks the fill (EditorViewModelActions). */
object EyedropperRequested : EditorEvent

/** The colour panel's Gallery image: the system picker opens for the selected layer's fill (EditorRoute). */
object GalleryImageRequested : EditorEvent

/**
 * The eyedropper's tap: the design is rendered at the canvas' size as export renders it, and the
 * colour at [position] (canvas units) becomes the selected layer's fill as an EyeDropColor.
 */
suspend fun EditorViewModel.pickFillAt(position: Offset) {
    val image = coilImageLoader.render(getCanvasSize()).asAndroidBitmap()
    // Coordinates are clamped to the rendered bitmap: on a 1080-wide render, a tap at x = -3 reads
    // column 0 and a tap at x = 2000 reads column 1079.
    val c = Color(image.getPixel(position.x.toInt().coerceIn(0, image.width - 1), position.y.toInt().coerceIn(0, image.height - 1)))
    dispatchEvent(FillColorValueChanged(color = EyeDropColor(c.alpha, c.red, c.green, c.blue)))
}

/**
 * A picked gallery image is copied into the project's Photos folder and becomes the selected
 * layer's fill: a GalleryImageItem naming the copy in that folder (as an image layer's media does).
 */
suspend fun EditorViewModel.fillWithGalleryImage(uri: String) {
    // Only the copy's file name, the part after its last slash, is kept for the fill.
    runCatching { copyIntoPhotos(uri).second.substringAfterLast('/') }
        .onSuccess { dispatchEvent(FillColorValueChanged(color = GalleryImageItem(GalleryImageModel(it)))) }
        .onFailure { eventFlow.emit(ShowErrorDialog(it.message, true)) }
}
