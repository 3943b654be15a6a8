/*
 * Serializable version plus project type, encoded by ProjectTypeSerializer and defaulting to a png
 * Image when absent.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.ProjectTypeSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Info(
    val version: Double,
    @Serializable(with = ProjectTypeSerializer::class)
    val projectType: ProjectType = ProjectType.Image("png"),
)
