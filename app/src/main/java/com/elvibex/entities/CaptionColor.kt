/*
 * Serializable caption color with optional dark and light strings, null when missing.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class CaptionColor(
    val dark: String? = null,
    val light: String? = null
)
