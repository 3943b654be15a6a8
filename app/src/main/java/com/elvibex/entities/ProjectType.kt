/*
 * A project is either an image carrying a type string or a video carrying a duration.
 */
package com.elvibex.entities

import com.elvibex.entities.serializer.project.ProjectTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ProjectTypeSerializer handles encoding rather than the default sealed-class polymorphism.
 */
@Serializable(with = ProjectTypeSerializer::class)
sealed class ProjectType {
    @Serializable
    @SerialName("image")
    data class Image(
        val type: String
    ) : ProjectType()

    @Serializable
    @SerialName("video")
    data class Video(
        val duration: Double
    ) : ProjectType()
}
