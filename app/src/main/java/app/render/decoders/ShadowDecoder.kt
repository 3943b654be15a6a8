/*
 * Builds a ShadowModel from a Shadow. Its fill is decoded through FillDecoder, size becomes blur,
 * and the first two inset entries become the offsets.
 */
package app.render.decoders

import app.errors.ErrorFactory
import app.model.FillModel
import app.model.ShadowModel
import com.elvibex.entities.Shadow

class ShadowDecoder(val fillFactoryDecoder: FillDecoder) {

    fun decode(shadow: Shadow?): Result<ShadowModel> {

        val content = shadow?.fill

        // The fill is decoded before the shadow is null-checked, so a null shadow passes a null
        // fill. Any fill failure has its reason replaced by "Fill is null".
        val content1 = fillFactoryDecoder.decode(content).getOrNull()

        content1 ?: return ErrorFactory.failure("Fill is null")
        shadow ?: return ErrorFactory.failure("Shadow is null")

        return Result.success(ShadowModel(
            fill = content1,
            blur = shadow.size.toFloat(),
            offsetX = shadow.inset[0].toFloat(),
            offsetY = shadow.inset[1].toFloat(),

            ))
    }
}
