package app.encoding

import com.elvibex.entities.Shadow
import element.ShadowModel

class ShadowEncoder(
    val fillFactoryEncoder: FillEncoder,
) {
    fun encode(shadow: ShadowModel?): Result<Shadow> {
        if (shadow == null) {
            return Result.failure(Exception("Shadow is null"))
        }
        return Result.success(
            Shadow(
                content = fillFactoryEncoder.encode(shadow.fill).getOrNull(),
                transform = listOf(shadow.offsetX.toDouble(), shadow.offsetY.toDouble()),
                depth = shadow.depth,
            )
        )
    }
}
