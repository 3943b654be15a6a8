package com.elvibex.entities

import kotlinx.serialization.Serializable

/**
 * One downloadable asset (a mask or an effect) of an AssetData group, stored in the Asset table.
 */
@Serializable
data class Asset(
    val id: String,
    val aspect: Float,
    val categoryId: String,
    val ext: String,
    val file: File,
    val new: Boolean = false,
    val plus: Boolean = false,
    val type: String
)
