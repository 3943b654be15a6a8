package app.canvas

import kotlinx.serialization.Serializable

/** The project an editor session works on: its directory and whether it is already stored, or the template it starts from. */
@Serializable
data class ProjectReference(
    val projectId: String?,
    val isSaved: Boolean,
    /** A catalogue template to open instead of a stored project: its id, preview and zip link. */
    val template: String? = null,
    val preview: String? = null,
    val downloadLink: String? = null,
)
