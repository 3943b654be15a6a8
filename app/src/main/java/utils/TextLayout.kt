/*
 * Measures a text layer's text with a fresh TextMeasurer at density 1, so sp sizes and line
 * heights come out as pixels. The style is made from the layer's alignment, its font file if that
 * file exists, and its line spacing. The frame's width, rounded to whole pixels, either fixes the
 * layout's width or, with fit, only caps it.
 */
package utils

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import app.image.BitmapLoader
import app.layer.TextLayer2
import com.elvibex.entities.TextAlignment

/** Lays the layer's text out in its frame's width (aligned in it; [fit]: as wide as its lines), one sp to a pixel. */
fun layoutText(layer: TextLayer2, platformCommons: BitmapLoader, fit: Boolean = false): TextLayoutResult {
    val measurer = TextMeasurer(createFontFamilyResolver(platformCommons.application), Density(1f), LayoutDirection.Ltr)
    // The when is exhaustive over TextAlignment, so adding an alignment won't compile until it is
    // mapped here.
    val align = when (layer.text.alignment) {
        TextAlignment.Left -> TextAlign.Left
        TextAlignment.Right -> TextAlign.Right
        TextAlignment.Center -> TextAlign.Center
        TextAlignment.Justified -> TextAlign.Justify
    }
    // Measuring "" with this style gives one empty line's height, which is the font's own line
    // height. The line spacing is added to that height and the sum is floored at 0. For example, a
    // 24 px line with spacing -30 gets a line height of 0.
    val plain = TextStyle(
        fontSize = layer.fontSizePx.sp,
        textAlign = align,
        // the layer's font once its file is downloaded (the fonts sheet), else the default
        fontFamily = java.io.File(platformCommons.getFilesDirPath(), "fonts/${layer.font.saveName}").takeIf { it.isFile }
            ?.let { androidx.compose.ui.text.font.FontFamily(androidx.compose.ui.text.font.Font(it)) }
    )
    // the line spacing (the sheet's -20 to 250, 0 where unset) is added to the font's own line height
    val style = layer.lineSpacingPx?.let { plain.copy(lineHeight = (measurer.measure("", plain).size.height + it).coerceAtLeast(0f).sp) } ?: plain
    // a width a hair under whole pixels is taken as them (a fitted box read back from a project, 108.99999 for 109, broke its line)
    val width = (layer.frame.width + 1e-3f).toInt().coerceAtLeast(1)
    // fixedWidth lays the text out at exactly that width, so alignment has room to act. maxWidth
    // lets a fitted result shrink to its longest line. For example, a frame width of 108.5 becomes
    // 108.501 and truncates to 108; any width under 1 becomes 1.
    return measurer.measure(layer.text.text, style, constraints = if (fit) Constraints(maxWidth = width) else Constraints.fixedWidth(width))
}
