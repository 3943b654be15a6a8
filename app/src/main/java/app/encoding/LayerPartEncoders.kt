package app.encoding

import androidx.compose.ui.geometry.Size
import app.image.BitmapLoader
import app.layer.TextLayer2
import com.elvibex.entities.FontFamily
import com.elvibex.entities.ProjectFont
import com.elvibex.entities.Spacing
import com.elvibex.entities.Text
import font.model.FontModel

/** Encodes a text layer's font, its size given relative to the canvas width. */
class Font2 {
    fun encode(font: FontModel, relativeSize: Float): Result<ProjectFont> = Result.success(
        ProjectFont(
            size = relativeSize,
            fontIndex = font.index,
            family = FontFamily(font.isPremium, font.postscript, font.isNew, font.id, font.colored, font.thumbUrl, font.fullName, font.saveName, font.url ?: "")
        )
    )
}

/** Encodes a text layer's text, its alignment and line spacing (relative to the canvas width). */
class Palette {
    fun encode(layer: TextLayer2, platformCommons: BitmapLoader, canvas: Long): Result<Text> = Result.success(
        Text(
            text = layer.text.text,
            textAlignment = layer.text.alignment,
            spacing = layer.lineSpacingPx?.let { Spacing(it / app.model.SizeBits.e(canvas)) },
            lines = emptyList()
        )
    )
}

/** Encodes a text layer's content inset as [width, height]. */
class Canvas2 {
    fun encode(inset: Size): Result<List<Float>> = Result.success(listOf(inset.width, inset.height))
}

/** The image mapper's legacy-crop, filter and mask encoder dependencies; it maps those parts itself. */
class Transform2
class Stroke2
class Zoom
