/*
 * Pairs a fill with a corner radius as one serializable value.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundFill(
    val fill: FillContent,
    val cornerRadius: Float
)
