/*
 * Serializable record holding cached and cacheCursor values together with masks and effects.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class AssetsData(
    val cached: Int, val cacheCursor: String, val masks: Masks, val effects: Effects
)
