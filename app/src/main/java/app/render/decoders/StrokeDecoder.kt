/*
 * Builds a StrokeModel from a Stroke, decoding its fill through FillDecoder and copying the width
 * unchanged.
 */
package app.render.decoders

import app.errors.ErrorFactory
import app.model.FillModel
import app.model.StrokeModel
import com.elvibex.entities.Stroke

class StrokeDecoder(val fillFactoryDecoder: FillDecoder) {

    fun decode(stroke: Stroke?): Result<StrokeModel> {
        stroke ?: return ErrorFactory.failure("Stroke is null")

        // Any fill failure is reported as "Color is null", dropping FillDecoder's own reason.
        val content = fillFactoryDecoder.decode(stroke.fill).getOrNull()
        content ?: return ErrorFactory.failure("Color is null")

        return Result.success(StrokeModel(
            fill = content,
            width = stroke.width,

            ))
    }
}
