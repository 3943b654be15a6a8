/*
 * Serializable creator record whose name, permalink and username each default to null when absent
 * from the input.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Creator(
    val name: String? = null,
    val permalink: String? = null,
    val username: String? = null,
)
