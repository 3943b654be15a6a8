/*
 * Serializable display setting holding a minimum column count.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DisplayOptions(
    @SerialName("min_col_count")
    val minColumnsCount: Int
)
