/*
 * Serializable pair of required integer ids with no default values.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class FontIndex(
    val groupId: Int,
    val subgroupId: Int
)
