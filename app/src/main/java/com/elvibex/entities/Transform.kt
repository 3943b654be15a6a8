/*
 * Serializable 2D transform holding scale and center as float lists, plus one rotation value.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Transform(
    val scale: List<Float>,
    val rotation: Float,
    val center: List<Float>,
) {
    companion object {
        /**
         * Builds a new instance on every read, with unit scale, zero rotation and the center at
         * the origin.
         */
        val default: Transform
            get() =
                Transform(
                    scale = listOf(1f, 1f),
                    rotation = 0f,
                    center = listOf(0f, 0f),
                )
    }
}
