/*
 * Serializable background built from an optional Color list and an optional BgType.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Bg(
    val colors: List<Color>? = null,
    val type: BgType? = null
)
