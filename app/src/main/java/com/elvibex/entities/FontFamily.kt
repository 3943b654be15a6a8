/*
 * Serializable record for one font entry: snake_case JSON keys map through SerialName, and new and
 * colored default to false when absent.
 */
package com.elvibex.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FontFamily(
    @SerialName("is_premium")
    val isPremium: Boolean,
    val postscript: String,
    @SerialName("new")
    val new: Boolean = false,
    val id: Int,
    val colored: Boolean = false,
    val thumb: String,
    @SerialName("full_name")
    val fullName: String,
    @SerialName("save_name")
    val saveName: String,
    val url: String
)
