/*
 * Serializable list of font groups; an absent field decodes as empty.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Font(
    val fonts: List<FontsGroup> = listOf()
)
