/*
 * Decodes one page of templates with its paging counters, mapping snake_case JSON keys to
 * camelCase properties.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing display_options key decodes to null.
 */
@Serializable
data class TemplateResponse(
    @SerialName("data")
    val templates: List<TemplateDetailsResponse>?,
    val total: Int,
    @SerialName("per_page")
    val perPage: Int,
    val count: Int,
    @SerialName("current_page")
    val currentPage: Int,
    @SerialName("total_pages")
    val totalPages: Int,
    @SerialName("display_options")
    val displayOptions: DisplayOptions? = null,
)
