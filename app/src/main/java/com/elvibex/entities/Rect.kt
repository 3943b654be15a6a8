/*
 * Serializable float rectangle: origin x, y plus width and height.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Rect(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float
)
