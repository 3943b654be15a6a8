package app.render.decoders

import app.errors.ErrorFactory
import app.render.models.FillModel
import app.render.models.ShadowModel
import com.elvibex.entities.Shadow

class ShadowDecoder(val fillFactoryDecoder: FillDecoder) {

    /**
     * The fill is decoded before the null check, so a null shadow is reported as "Fill is null".
     */
    fun decode(shadow: Shadow?): Any {

        val content = shadow?.fill

        val content1 = fillFactoryDecoder.decode(content) as? FillModel

        content1 ?: return ErrorFactory.failure("Fill is null")
        shadow ?: return ErrorFactory.failure("Shadow is null")

        return ShadowModel(
            fill = content1,
            size = shadow.size.toFloat(),
            inset1 = shadow.inset[0].toFloat(),
            inset2 = shadow.inset[1].toFloat(),

            )
    }
}
