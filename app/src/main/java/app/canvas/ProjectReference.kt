package app.canvas

import kotlinx.serialization.Serializable

/** The project an editor session works on: its directory and whether it is already stored. */
@Serializable
data class ProjectReference(val projectId: String, val isSaved: Boolean)
