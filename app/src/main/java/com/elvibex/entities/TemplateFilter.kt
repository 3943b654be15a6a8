/*
 * Serializable wrapper holding the list of template categories used as a filter.
 */
package com.elvibex.entities

import kotlinx.serialization.Serializable

@Serializable
data class TemplateFilter(
    val categories: List<TemplateCategory>,
)
