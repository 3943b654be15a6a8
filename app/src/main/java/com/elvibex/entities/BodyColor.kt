/*
 * Serializable body color with optional dark and light strings, null when absent.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class BodyColor(
    val dark: String? = null,
    val light: String? = null
)
