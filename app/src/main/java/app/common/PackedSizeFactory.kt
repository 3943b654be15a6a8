package app.common

/** Packs a width and height into one Long, as Compose's Size does. */
object PackedSizeFactory {
    fun pack(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
}
