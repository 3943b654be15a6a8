/*
 * Older crop form; the getters flatten rect so the crop reads as plain x, y, width and height.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * The crop of an image layer in the older form: a plain rect and a rotation.
 */
@Serializable
data class LegacyCropInfo(
    val rect: Rect,
    val rotation: Float
) {
    val x: Float
        get() = rect.x
    val y: Float
        get() = rect.y
    val width: Float
        get() = rect.width
    val height: Float
        get() = rect.height
}
