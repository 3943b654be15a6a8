/*
 * Serializable sealed base whose subclasses each report their PresetTypeEnum through the abstract
 * type property.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
sealed class PresetType {
    abstract val type: PresetTypeEnum
}
