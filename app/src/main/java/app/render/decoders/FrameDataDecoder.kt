/*
 * Converts a frame given as center and size fractions into a pixel FrameModel, scaled by values
 * read from the packed size. decode wraps the untyped return of decodeFrame into a Result.
 */
package app.render.decoders

import app.model.SizeBits
import app.model.FrameModel
import kotlin.math.abs

object FrameDataDecoder {
    @JvmStatic
    fun decodeFrame(frame: List<*>, size: Long): Any {


        // The frame must be exactly [[x, y], [w, h]]. A non-List entry throws ClassCastException
        // here rather than returning a failure.
        if (frame.size != 2 || (frame[0] as List<*>).size != 2 || (frame[1] as List<*>).size != 2) {
            return Result.failure<FrameModel>(
                IllegalArgumentException(
                    "Invalid frame data, the frame is ${
                        frame.joinToString()
                    } and size is: ${
                    SizeBits.h(
                        size
                    )
                    }"
                )
            )
        }

        val width =  SizeBits.e(size)
        val height =  SizeBits.b(size)

        // Example: frame [[0.5, 0.5], [0.2, 0.4]] with width 1000 and height 500 gives left (0.5 −
        // 0.1) × 1000 = 400, top (0.5 − 0.2) × 500 = 150, and size 200 × 200.
        val left = ((((frame[0] as List<*>)[0] as Number).toDouble() - ((frame[1] as List<*>)[0]
                as Number).toDouble() / 2) * width).toFloat()

        val top = ((((frame[0] as List<*>)[1] as Number).toDouble() - ((frame[1] as List<*>)[1]
                as Number).toDouble() / 2) * height).toFloat()

        val frameWidth = (((frame[1] as List<*>)[0] as Number).toDouble()
                * width).toFloat()

        val frameHeight = (((frame[1] as List<*>)[1] as Number).toDouble()
                * height).toFloat()

        // Only the size is made non-negative; left and top keep the signs of the raw fractions.
        return FrameModel(
            left,
            top,
            abs(frameWidth).toFloat(),
            abs(frameHeight).toFloat(),
        )

    }

    /** [decodeFrame] as the layer decoders call it: the frame, or the failure it gave. */
    @Suppress("UNCHECKED_CAST")
    fun decode(frame: List<*>, size: Long): Result<FrameModel> =
        decodeFrame(frame, size).let { if (it is FrameModel) Result.success(it) else it as Result<FrameModel> }
}
