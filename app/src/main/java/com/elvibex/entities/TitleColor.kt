/*
 * Holds optional dark and light strings, and either key may be absent when decoded.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class TitleColor(
    val dark: String? = null,
    val light: String? = null
)
