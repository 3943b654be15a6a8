/*
 * Holds a project's size, info and layers, with whole-project encoding delegated to
 * ProjectSerializer.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.LayerListSerializer
import com.elvibex.entities.serializer.project.ProjectSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ProjectSerializer::class)
data class Project(
    val size: Size,
    val info: Info,
    @Serializable(with = LayerListSerializer::class)
    val layers: List<Layer>
) {
    companion object {
        /**
         * Both version limits equal 2, so version 2 is the only one in range.
         */
        const val CURRENT_SUPPORTED_VERSION = 2
        const val MIN_SUPPORTED_VERSION = 2
    }
}
