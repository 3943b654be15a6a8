package app.render.decoders

import app.errors.ErrorFactory
import app.render.models.FillModel
import app.render.models.StrokeModel
import com.elvibex.entities.Stroke

class StrokeDecoder(val fillFactoryDecoder: FillDecoder) {

    /**
     * Returns a StrokeModel, or a failure value when the stroke or its fill cannot be decoded.
     */
    fun decode(stroke: Stroke?): Any {
        stroke ?: return ErrorFactory.failure("Stroke is null")

        val content = fillFactoryDecoder.decode(stroke.fill) as? FillModel
        // Any failure from the fill decoder is reported here as "Color is null", not with its own
        // message.
        content ?: return ErrorFactory.failure("Color is null")

        return StrokeModel(
            fill = content,
            width = stroke.width,

            )
    }
}
