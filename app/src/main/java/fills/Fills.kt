/*
 * Turns fill models into Compose paint: either a colour with its opacity applied, or a shader
 * brush that stretches a project's gallery picture over a rectangle. Decoded pictures are kept in
 * one process-wide map keyed by file path and shared by every caller.
 */
package fills

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import app.editor2.GalleryImageItem
import app.image.BitmapLoader
import app.editor2.AdvancedColor
import app.editor2.EyeDropColor
import app.editor2.SolidColor
import app.editor2.TransparentColor
import app.model.FillModel

/** The fill's colour with its opacity; null for no fill or a fill without a plain colour (gallery image). */
fun fillColor(fill: FillModel?): Color? {
    // A SolidColor's number is read as Compose's packed colour value; any colour kind not listed
    // yields null.
    val color = when (val value = fill?.color) {
        is SolidColor -> Color(value.color.toULong())
        is AdvancedColor -> Color(value.red, value.green, value.blue, value.alpha)
        is EyeDropColor -> Color(value.red, value.green, value.blue, value.alpha)
        is TransparentColor -> Color.Transparent
        else -> return null
    }
    // Opacity scales the colour's own alpha: 0.8 alpha at 0.5 opacity draws at 0.4.
    return color.copy(alpha = color.alpha * fill.opacity)
}

/** A project's Photos folder, where its picked images are copied. */
fun projectPhotos(files: BitmapLoader, projectId: String) = "${files.getFilesDirPath()}/elvibex/projects/$projectId/Photos"

/** The gallery image fills' pictures by path, read once (drawn on the canvas and by renders off the main thread). */
private val galleryImages: MutableMap<String, Bitmap?> = java.util.Collections.synchronizedMap(HashMap())

/**
 * A gallery image fill's brush: its picture (named in the project's Photos folder) stretched over
 * the rectangle at [topLeft] of [size]; null for any other fill or a picture that can't be read.
 */
fun galleryBrush(fill: FillModel?, files: BitmapLoader, projectId: String, topLeft: Offset, size: Size): Brush? {
    val item = fill?.color as? GalleryImageItem ?: return null
    val path = "${projectPhotos(files, projectId)}/${item.model.uri}"
    // getOrPut stores each decoded picture. A failed decode gives null, which getOrPut treats as
    // absent, so the file is read again on the next call.
    val bitmap = galleryImages.getOrPut(path) { BitmapFactory.decodeFile(path) } ?: return null
    return ShaderBrush(BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
        // Scales first, then shifts: a 200x100 picture on a 400x400 rect at (10, 20) scales by 2
        // and 4, then starts at (10, 20). CLAMP repeats the edge pixels outside it.
        setLocalMatrix(Matrix().apply { setScale(size.width / bitmap.width, size.height / bitmap.height); postTranslate(topLeft.x, topLeft.y) })
    })
}
