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
     * The layer drawn at another canvas size: its frame (an image's outline, stroke and shadow too) scaled from its current
     * render size; a 100 px wide frame on a 400 px canvas is 270 px wide at 1080. A text layer is drawn as the canvas lays
     * it out, scaled about its moved centre (laid out again at a larger size, its letters' rounded widths broke its lines elsewhere).
     */
    fun scaleLayer(owner: app.editor.EditorViewModel, layer: app.layer.Layer2, options: layers2.ScaleOptions): app.layer.Layer2 {
        val sx = options.size.width / layer.currentRenderSize.width
        val sy = options.size.height / layer.currentRenderSize.height
        val frame = layer.frame
        layer.frame = app.model.FrameModel(frame.x * sx, frame.y * sy, frame.width * sx, frame.height * sy)
        if (layer is app.layer.TextLayer2) return layer.copy(frame = app.model.FrameModel(frame.center.x * sx - frame.width / 2, frame.center.y * sy - frame.height / 2, frame.width, frame.height),
            layerTransform = layer.layerTransform.run { copy(scaleX = scaleX * sx, scaleY = scaleY * sy) }).also { it.currentRenderSize = options.size }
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
