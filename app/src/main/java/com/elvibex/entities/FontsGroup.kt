/*
 * Serializable groups and subgroups for the font picker; a missing list decodes as empty.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * A group of fonts in the design-data response, split into subgroups of font families
 * (FontIndex points at a group and subgroup by id).
 */
@Serializable
data class FontsGroup(
    val id: Int,
    val title: String,
    val subGroups: List<FontsSubGroup> = listOf()
)

/**
 * One subgroup: its id, title and font families.
 */
@Serializable
data class FontsSubGroup(
    val id: Int,
    val title: String,
    val fonts: List<FontFamily> = listOf()
)
