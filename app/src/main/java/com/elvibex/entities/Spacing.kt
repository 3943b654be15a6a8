/*
 * Serializable holder for an optional line-spacing value, which may be null.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class Spacing(
    val lineSpacing: Float?,
)
