/*
 * Serializable call-to-action pairing a title with an Action whose encoding is handled by
 * ActionValueSerializer.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.preset.ActionValueSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Cta(
    val title: String,
    @Serializable(with = ActionValueSerializer::class)
    val action: Action
)
