/*
 * Serializes a palette value through PaletteSerializer, alongside an optional name that defaults
 * to null.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.PaletteSerializer
import kotlinx.serialization.Serializable

@Serializable
data class PaletteValueHolder(
    @Serializable(PaletteSerializer::class)
    val paletteValue: PaletteValue,
    val name: String? = null
)
