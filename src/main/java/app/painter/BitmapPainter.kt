/*
 * Draws a rectangle of an Android bitmap, chosen by a packed srcOffset and srcSize that default to
 * the whole bitmap, stretched over the current canvas size. It takes alpha and color filter itself
 * through the Painter hooks and passes them straight to drawImage, so the base class never needs a
 * layer for it. Equality and hashing cover the image, offset, size and filter quality. The
 * intrinsic size is the source size.
 */
package app.painter

import drawscope.BasicDrawScope
import drawscope.DrawScope
import geometry.DimensionUtils
import graphics.AndroidImageBitmap
import graphics.ColorStyle
import graphics.ColorUtils
import graphics.ScreenScope
import hashing.HashCombiner
import nodes.NodeDrawScope
import sizing.IntSizeUtils
import unit.IntOffsets
import unit.IntSizes

/**
 * image must be an AndroidImageBitmap, because both the default srcSize and the init check cast
 * it; any other ColorStyle throws ClassCastException.
 */
class BitmapPainter(
    val image: ColorStyle,
    val srcOffset: Long = 0L,
    val srcSize: Long = IntSizeUtils.of(
        (image as AndroidImageBitmap).bitmap.width,
        (image as AndroidImageBitmap).bitmap.height
    ),
) : Painter() {
    /**
     * Set to 1 in init, which toString reports as Low; it takes part in equals and hashCode.
     */
    var filterQuality: Int
    var paintAlpha: Float = 1.0f
    var paintColorFilter: ScreenScope? = null

    /**
     * Returning true tells Painter.draw that alpha is handled here, so the base class neither
     * changes its paint nor turns on usesLayer.
     */
    override fun onSetAlpha(alpha: Float): Boolean {
        this.paintAlpha = alpha
        return true
    }

    /**
     * As with alpha, returning true keeps the filter out of the base class paint, and
     * paintColorFilter is given to drawImage directly.
     */
    override fun onSetColorFilter(colorFilter: ScreenScope?): Boolean {
        this.paintColorFilter = colorFilter
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BitmapPainter) {
            return false
        }
        val painter = other
        if (image != painter.image) {
            return false
        }
        if (!IntOffsets.isEqual(srcOffset, painter.srcOffset)) {
            return false
        }
        if (!IntSizes.isEqual(srcSize, painter.srcSize)) {
            return false
        }
        return if (!ColorUtils.sameFilterQuality(filterQuality, painter.filterQuality)) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Folds the image hash, offset and size through HashCombiner, then adds the filter quality
        // hash, using the same fields equals compares.
        val combined = HashCombiner.combine(HashCombiner.combine(image.hashCode() * 31, 31, srcOffset), 31, srcSize)
        return Integer.hashCode(filterQuality) + combined
    }

    override fun DrawScope.onDraw() {
        val canvasScope = (this as NodeDrawScope).canvasDrawScope
        // The canvas size is rounded to whole pixels, so a 100.4 x 50.6 canvas draws into 100 x
        // 51.
        val dstSize = IntSizeUtils.of(
            Math.round(DimensionUtils.width(canvasScope.size())),
            Math.round(DimensionUtils.height(canvasScope.size()))
        )
        // 328 marks the drawImage arguments left at their defaults
        BasicDrawScope.drawImage(
            this,
            image,
            srcOffset,
            srcSize,
            0L,
            dstSize,
            paintAlpha,
            null,
            paintColorFilter,
            0,
            filterQuality,
            328
        )
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image" +
                ", srcOffset=${IntOffsets.format(srcOffset)}" +
                ", srcSize=${IntSizes.format(srcSize)}" +
                ", filterQuality=${
                    when {
                        ColorUtils.sameFilterQuality(filterQuality, 0) -> "None"
                        ColorUtils.sameFilterQuality(filterQuality, 1) -> "Low"
                        ColorUtils.sameFilterQuality(filterQuality, 2) -> "Medium"
                        ColorUtils.sameFilterQuality(filterQuality, 3) -> "High"
                        else -> "Unknown"
                    }
                }" +
                ')'
    }

    init {
        // The require below throws IllegalArgumentException when any packed component is negative
        // or srcSize is larger than the bitmap: for a 200 x 100 bitmap, a size of 200 x 100 passes
        // and 201 x 100 fails.
        filterQuality = 1
        // Offset and size are packed as two ints: high half x/width, low half y/height
        require(
            (srcOffset shr 32).toInt() >= 0 &&
                    (srcOffset and 0xFFFFFFFFL).toInt() >= 0 &&
                    (srcSize shr 32).toInt() >= 0 &&
                    (srcSize and 0xFFFFFFFFL).toInt() >= 0 &&
                    (srcSize shr 32).toInt() <= (image as AndroidImageBitmap).bitmap.width &&
                    (srcSize and 0xFFFFFFFFL).toInt() <= image.bitmap.height
        )
    }

    val size: Long = srcSize

    /**
     * Converts the packed int size into a float size, so a 200 x 100 source reports 200.0 x 100.0.
     */
    override val intrinsicSize: Long
        get() = IntSizeUtils.toSize(size)
}
