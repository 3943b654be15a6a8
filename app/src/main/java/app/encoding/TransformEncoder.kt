/*
 * Converts an OffsetDelta into a Transform: x and y form the scale pair and the origin gives the
 * center.
 */
package app.encoding

import com.elvibex.entities.Transform
import app.model.OffsetDelta

class TransformEncoder {

    fun encode(transform: OffsetDelta): Transform = Companion.encode(transform)

    companion object {
        fun encode(transform: OffsetDelta): Transform {
            // Degrees become radians, then Float: 90 gives about 1.5708.
            return Transform(
                scale = listOf(transform.x, transform.y),
                rotation = (transform.rotation * (Math.PI / 180)).toFloat(),
                center = listOf(transform.origin.x, transform.origin.y),
            )
        }
    }
}
