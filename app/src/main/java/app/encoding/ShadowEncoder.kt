/*
 * Encodes a shadow model as Result<Shadow>, failing only on null; offsets become the inset pair,
 * depth becomes the size, and a fill that fails to encode becomes null.
 */
package app.encoding

import com.elvibex.entities.Shadow
import app.model.ShadowModel

class ShadowEncoder(
    val fillFactoryEncoder: FillEncoder,
) {
    fun encode(shadow: ShadowModel?): Result<Shadow> {
        if (shadow == null) {
            return Result.failure(Exception("Shadow is null"))
        }
        return Result.success(
            Shadow(
                fill = fillFactoryEncoder.encode(shadow.fill).getOrNull(),
                inset = listOf(shadow.offsetX.toDouble(), shadow.offsetY.toDouble()),
                size = shadow.depth.toDouble(),
            )
        )
    }
}
