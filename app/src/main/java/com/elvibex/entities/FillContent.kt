/*
 * Pairs fill content details with an opacity value and a fill status.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class FillContent(
    val content: FillContentDetails,
    val opacity: Float,
    val status: ContentFillStatus
)
