package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The grid layout of a preset for regular (wide) screens, shaped like Compact.
 */
@Serializable
data class Regular(
    val cols: Int,
    val rows: Int,
    @SerialName("min_item_width") val minItemWidth: Float,
    @SerialName("line_spacing") val lineSpacing: Float,
    @SerialName("max_block_height") val maxBlockHeight: Float,
    val overflow: Float,
    val inset: List<Int>? = null
)
