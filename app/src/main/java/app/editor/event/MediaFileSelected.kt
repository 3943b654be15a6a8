/*
 * Carries a picked media URI and an optional id of a layer to replace.
 */
package app.editor.event

data class MediaFileSelected(val mediaUri: String, val replacingLayerWithId: String?) : EditorEvent
