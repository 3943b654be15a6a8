package app.layout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Hex text of a packed colour, as the palette JSON stores it, and back. */
object ComposeUtils {
    /** "#AARRGGBB" of a packed Compose colour. */
    fun colorToHex(color: Long): String = String.format("#%08X", Color(color.toULong()).toArgb())

    /** The packed Compose colour of "#RRGGBB" or "#AARRGGBB". */
    fun hexToColor(hex: String): Long = Color(android.graphics.Color.parseColor(hex)).value.toLong()

    /** The packed Compose colour of an ARGB int. */
    fun argb(color: Int): Long = Color(color).value.toLong()

    /**
     * The layer drawn at another canvas size: its frame (and a text layer's font size, line spacing,
     * stroke, shadow and background corners, an image's outline, stroke and shadow) scaled from its current render size; a 100 px wide
     * frame on a 400 px canvas is 270 px wide at 1080.
     */
    fun scaleLayer(owner: app.editor.EditorViewModel, layer: app.layer.Layer2, options: layers2.ScaleOptions): app.layer.Layer2 {
        val sx = options.size.width / layer.currentRenderSize.width
        val sy = options.size.height / layer.currentRenderSize.height
        val frame = layer.frame
        layer.frame = app.model.FrameModel(frame.x * sx, frame.y * sy, frame.width * sx, frame.height * sy)
        if (layer is app.layer.TextLayer2) return layer.copy(fontSizePx = layer.fontSizePx * sx, lineSpacingPx = layer.lineSpacingPx?.times(sx),
            stroke = layer.stroke.copy(width = layer.stroke.width * sx), backgroundFill = layer.backgroundFill.copy(cornerRadius = layer.backgroundFill.cornerRadius * sx),
            shadowValue = layer.shadowValue.run { copy(blur = blur * sx, offsetX = offsetX * sx, offsetY = offsetY * sx) }).also { it.currentRenderSize = options.size }
        // an image's traced outline (which its stroke and shadow follow, as the first commit's applyCanvasTransform
        // scales it), stroke and shadow, as a text's
        if (layer is app.layer.ImageLayer2) return layer.copy(stroke = layer.stroke.copy(width = layer.stroke.width * sx),
            shadowValue = layer.shadowValue.run { copy(blur = blur * sx, offsetX = offsetX * sx, offsetY = offsetY * sx) },
            path = layer.path?.let { old -> androidx.compose.ui.graphics.Path().apply { addPath(old); transform(androidx.compose.ui.graphics.Matrix().apply { scale(sx, sy) }) } })
            .also { it.currentRenderSize = options.size }
        layer.currentRenderSize = options.size
        return layer
    }
}
