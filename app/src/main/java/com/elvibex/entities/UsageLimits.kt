/*
 * Serializable holder whose monthly limit stays null when input omits it.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class UsageLimits(
    val monthly: Monthly? = null,
)
