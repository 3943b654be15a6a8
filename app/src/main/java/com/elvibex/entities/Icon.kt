/*
 * Models one icon record for kotlinx.serialization, with every field nullable and defaulting to
 * null so that absent keys decode as null.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case keys onto camelCase properties.
 */
@Serializable
data class Icon(
    val attribution: String? = null,
    val collections: List<Collection>? = null,
    val creator: Creator? = null,
    val id: String? = null,
    @SerialName("license_description")
    val licenseDescription: String? = null,
    val permalink: String? = null,
    val tags: List<String>? = null,
    val term: String? = null,
    @SerialName("thumbnail_url")
    val thumbnailUrl: String? = null
)
