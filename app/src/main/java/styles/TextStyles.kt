/*
 * Turns a font resource and two sizes packed as Long bits into a TextStyle, so Java code can pass
 * TextUnit values.
 */
package styles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Text styles for Java callers, with sizes as packed TextUnit values (the low 32 bits are the float, the high ones the unit). */
object TextStyles {
    /**
     * The low 32 bits are reinterpreted as a float and the high 32 bits pick the unit. For
     * example, 0x1_41800000 gives 16.sp and 0x2_3F800000 gives 1.em. A high part of 0 or above 2
     * gives Unspecified, which TextStyle leaves to the default.
     */
    private fun unit(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed ushr 32) {
            1L -> value.sp
            2L -> value.em
            else -> TextUnit.Unspecified
        }
    }

    /** A style in the font resource [fontRes]; the format argument is not used. */
    @JvmStatic
    fun create(fontRes: Int, fontSize: Long, lineHeight: Long, format: Any?): TextStyle =
        TextStyle(fontFamily = FontFamily(Font(fontRes)), fontSize = unit(fontSize), lineHeight = unit(lineHeight))
}
