package app.encoding

import com.elvibex.entities.Transform
import app.model.OffsetDelta
import app.model.OffsetBits as b_2

class TransformEncoder {

    fun encode(transform: OffsetDelta): Transform = Companion.encode(transform)

    companion object {
        fun encode(transform: OffsetDelta): Transform {
            return Transform(
                scale = listOf(transform.x, transform.y),
                rotation = (transform.rotation * (Math.PI / 180)).toFloat(),
                center = listOf(b_2.e(transform.origin), b_2.f(transform.origin)),
            )
        }
    }
}
