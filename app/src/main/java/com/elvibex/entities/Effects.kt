/*
 * Wraps a list of asset entries as a serializable effects payload.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Effects(
    val data: List<AssetData>
)
