/*
 * Wraps one required Font, so the JSON nests as {"fonts":{"fonts":[...]}}.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class FontsData(
    val fonts: Font
)
