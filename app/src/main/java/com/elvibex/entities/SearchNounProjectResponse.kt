package com.elvibex.entities

import kotlinx.serialization.Serializable

/** The icon API's search answer: the icons found and how many there are. */
@Serializable
data class SearchNounProjectResponse(
    val icons: List<Icon>? = null,
    val total: Int? = null,
)
