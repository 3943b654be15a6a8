package app.model

import androidx.compose.ui.geometry.Size

/** Reads a Size packed into a Long (as PackedSizeFactory packs it): e width, b height, h text. */
object SizeBits {
    fun e(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
    fun b(packed: Long): Float = Float.fromBits(packed.toInt())
    fun h(packed: Long): String = Size(e(packed), b(packed)).toString()
}
