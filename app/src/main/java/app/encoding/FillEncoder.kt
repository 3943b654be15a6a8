/*
 * Turns a fill model into a FillContent inside a Result, failing only when the fill is null;
 * otherwise the fill's color goes through the palette encoder and the resulting details are paired
 * with the fill's opacity and status.
 */
package app.encoding

import com.elvibex.entities.FillContent
import com.elvibex.entities.FillContentDetails
import com.elvibex.entities.FillContentType
import app.model.FillModel

class FillEncoder(
    val paletteFactoryEncoder: PaletteEncoder,
) {
    fun encode(fill: FillModel?): Result<FillContent> {
        if (fill == null) {
            return Result.failure(Exception("Fill is null"))
        }
        val fillContentType = fill
            .color
            .let { colorItem -> paletteFactoryEncoder.toFillDetails(colorItem = colorItem) }
            ?: FillContentDetails(type = FillContentType.SOLID)

        return Result.success(
            FillContent(
                content = fillContentType,
                opacity = fill.opacity,
                status = fill.status,
            )
        )
    }
}
