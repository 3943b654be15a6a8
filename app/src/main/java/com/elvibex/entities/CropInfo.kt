/*
 * Serializable crop description pairing a rectangle, encoded through RectSerializer, with a
 * rotation angle; x, y, width and height only read through to that rectangle.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.RectSerializer
import kotlinx.serialization.Serializable

@Serializable
data class CropInfo(
    @Serializable(with = RectSerializer::class)
    val rect: Rect,
    val angle: Float,
) {
    val x: Float
        get() = rect.x
    val y: Float
        get() = rect.y
    val width: Float
        get() = rect.width
    val height: Float
        get() = rect.height

    companion object {
        /**
         * Builds a new instance on every access, with zero angle and a rectangle made from 0, 0,
         * 1, 1.
         */
        val full: CropInfo
            get() = CropInfo(Rect(0.0f, 0.0f, 1.0f, 1.0f), 0.0f)
    }
}
