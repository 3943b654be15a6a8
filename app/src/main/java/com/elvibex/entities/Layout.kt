/*
 * Serializable pair of compact and regular layout variants, both required.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Layout(
    val compact: Compact,
    val regular: Regular
)
