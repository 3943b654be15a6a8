/*
 * Wraps a required list of Content with optional Meta, which is null when absent.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class PresetResponse(
    val content: List<Content>,
    val meta: Meta? = null
)
