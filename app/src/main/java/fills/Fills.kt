package fills

import androidx.compose.ui.graphics.Color
import app.editor2.AdvancedColor
import app.editor2.EyeDropColor
import app.editor2.SolidColor
import app.editor2.TransparentColor
import app.model.FillModel

/** The fill's colour with its opacity; null for no fill or a fill without a plain colour (gallery image). */
fun fillColor(fill: FillModel?): Color? {
    val color = when (val value = fill?.color) {
        is SolidColor -> Color(value.color.toULong())
        is AdvancedColor -> Color(value.red, value.green, value.blue, value.alpha)
        is EyeDropColor -> Color(value.red, value.green, value.blue, value.alpha)
        is TransparentColor -> Color.Transparent
        else -> return null
    }
    return color.copy(alpha = color.alpha * fill.opacity)
}
