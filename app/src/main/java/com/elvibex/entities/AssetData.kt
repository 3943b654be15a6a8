/*
 * Serializable record pairing a list of assets with an id, name, row and new flag.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class AssetData(
    val assets: List<Asset>,
    val id: String,
    val name: String,
    val new: Boolean,
    val row: Int
)
