/*
 * Serializable category with an id and a name, and decoding needs both fields.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class TemplateCategory(
    val id: String,
    val name: String
)
