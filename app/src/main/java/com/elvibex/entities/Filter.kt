/*
 * Records a filter by section, name and intensity, plus a premium flag that defaults to false.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.FilterSerializer
import kotlinx.serialization.Serializable

@Serializable(with = FilterSerializer::class)
data class Filter(
    val section: String,
    val filterName: String,
    val intensity: Float,
    val premium: Boolean = false
)
