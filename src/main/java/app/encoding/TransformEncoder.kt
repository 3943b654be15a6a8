package app.encoding

import com.elvibex.entities.Transform
import element.OffsetDelta
import x0.b_2

class TransformEncoder {

    companion object {
        fun encode(transform: OffsetDelta): Transform {
            return Transform(
                location = listOf(transform.x, transform.y),
                rotation = (transform.rotation * (Math.PI / 180)).toFloat(),
                originOffset = listOf(b_2.e(transform.origin), b_2.f(transform.origin)),
            )
        }
    }
}
