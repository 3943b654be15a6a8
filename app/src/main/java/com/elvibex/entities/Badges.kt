/*
 * Serializable pair of optional trailing and leading badge strings, null when omitted.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Badges(
    val trailing: String? = null,
    val leading: String? = null
)
