/*
 * Serializable grid preset holding a layout and a list of nullable items decoded through
 * LossyItemListSerializer, with its type set to GRID.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.preset.LossyItemListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class GridPresetType(
	@Serializable(with = LossyItemListSerializer::class)
	val items: List<Item?>,
	val id: String,
	val layout: Layout
) : PresetType() {
	override val type: PresetTypeEnum = PresetTypeEnum.GRID
}
