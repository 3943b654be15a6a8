/*
 * Serializable font record; fontIndex and scaleSize may be omitted, defaulting to null.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class ProjectFont(
    val size: Float,
    val fontIndex: FontIndex? = null,
    val scaleSize: Int? = null,
    val family: FontFamily
)
