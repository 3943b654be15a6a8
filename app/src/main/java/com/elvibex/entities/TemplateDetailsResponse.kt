/*
 * Holds decoded template details. Only type and aspect have no default, so decoding fails if
 * either is missing, while the other fields become null when absent.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TemplateDetailsResponse (
    val id: String? = null,
    val type: String,
    val title: String? = null,
    val description: String? = null,
    @SerialName("alt_text") val altText: String? = null,
    @SerialName("download_link") val downloadLink: String? = null,
    val aspect: Float,
    val plus: Boolean? = null,
    val image: Image? = null,
    val duration: Float? = null,
    val preview: String? = null
)
