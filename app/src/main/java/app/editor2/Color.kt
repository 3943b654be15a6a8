package app.editor2

import androidx.compose.ui.graphics.Color as ComposeColor

/** What the Java colour values call on Compose's Color, in a Java-callable form (packed Long). */
object Color {
    @JvmField val transparent: Long = ComposeColor.Transparent.value.toLong()
    @JvmField val hashSeed: Int = 0

    @JvmStatic fun colorEquals(a: Long, b: Long): Boolean = a == b
    @JvmStatic fun toStringImpl(color: Long): String = ComposeColor(color.toULong()).toString()
}
