/*
 * Lists preset kinds; each is written as its SerialName string, such as asset-grid for ASSET_GRID,
 * not the constant name.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PresetTypeEnum {

    @SerialName("grid") GRID,
    @SerialName("asset-grid") ASSET_GRID,
    @SerialName("shortcuts") SHORTCUTS,
}
