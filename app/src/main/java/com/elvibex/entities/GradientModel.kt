/*
 * Serializable fill model holding a single gradient value.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class GradientModel(
    val value: GradientValue
)
