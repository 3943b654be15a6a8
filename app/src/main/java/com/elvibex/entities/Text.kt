/*
 * Serializable text content: the string, its alignment, nested integer lists in lines, and an
 * optional width, spacing and arc that are null when absent.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.TextAlignmentSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Text(
    val text: String,
    val maxWidth: Float? = null,
    @Serializable(with = TextAlignmentSerializer::class)
    val textAlignment: TextAlignment,
    val spacing: Spacing? = null,
    val arc: Arc? = null,
    val lines: List<List<Int>>
)
