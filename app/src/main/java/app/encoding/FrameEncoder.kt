package app.encoding

import app.model.FrameModel
import app.model.SizeBits

class FrameEncoder {

    /** [computeFrameBounds] as the layer mappers call it, wrapped in a Result. */
    fun computeFrameBounds(frame: FrameModel, outerFrameSize: Long): Result<List<List<Double>>> =
        Result.success(Companion.computeFrameBounds(frame, outerFrameSize))

    companion object {
        /**
         * Returns [[x, y], [width, height]], each divided by the outer size. Example: outer
         * 200x100 with a frame at (50, 25) of size 100x50 gives [[0.25, 0.25], [0.5, 0.5]].
         */
        fun computeFrameBounds(
            frame: FrameModel,
            outerFrameSize: Long
        ): List<List<Double>> {
            // Keep the divisors at 1 or more so an empty outer frame does not divide by zero
            val outer = SizeBits.e(outerFrameSize).coerceAtLeast(1.0F)
            // Height is clamped to at least 1 in the same way as width.
            val outerHeight = SizeBits.b(outerFrameSize).coerceAtLeast(1.0F)

            val position = frame.position
            val positionX = position.x / outer
            val positionY = position.y / outerHeight
            val frameWidth = frame.width / outer
            val frameHeight = frame.height / outerHeight

            val topLeft = listOf(positionX.toDouble(), positionY.toDouble())
            val size = listOf(frameWidth.toDouble(), frameHeight.toDouble())

            return listOf(topLeft, size)
        }
    }

}
