package com.elvibex.entities

import com.elvibex.entities.serializer.preset.LossyItemListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "asset-grid" is the serial name that marks this PresetType subtype in polymorphic decoding;
 * config may be omitted, layout may not.
 */
@Serializable
@SerialName("asset-grid")
data class AssetGridPresetType(
    val id: String,
    @Serializable(with = LossyItemListSerializer::class)
    val items: List<Item>,
    val config: Config? = null,
    val layout: Layout
) : PresetType() {
    // Kept out of the constructor so it takes no part in equals, hashCode, toString and copy
    override val type: PresetTypeEnum = PresetTypeEnum.ASSET_GRID
}
