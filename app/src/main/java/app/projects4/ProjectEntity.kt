/*
 * Holds one project as an immutable serializable value. SerialName fixes the serialized type name
 * whatever the package, and only dir and title lack defaults.
 */
package app.projects4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elvibex.app.database.projects.ProjectEntity")
data class ProjectEntity(
    val id: Long = 0,
    val dir: String,
    val title: String,
    val width: Long = 0,
    val height: Long = 0,
    val templateId: String? = null,
    val createdAt: Long = 0,
    val updatedAt: Long = 0,
    val coverUrl: String? = null
)
