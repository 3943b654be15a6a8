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
}
