package app.canvas

import kotlinx.serialization.Serializable

/**
 * What the editor opens with, carried JSON-encoded in the editor route's editorPayload (the
 * first commit's EditorRoute / R6.d_2(1.2f, null)): the canvas' aspect ratio and the project.
 */
@Serializable
data class CanvasSetup(val aspectRatio: Float = 1.2f, val project: ProjectReference? = null)
