/*
 * Serializable limit and usage counts, both optional; any missing field decodes as null.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Monthly(
    val limit: Int? = null,
    val usage: Int? = null
)
