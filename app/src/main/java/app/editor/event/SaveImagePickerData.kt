/*
 * Carries only an optional id of the layer being replaced.
 */
package app.editor.event

data class SaveImagePickerData(val replacingLayerWithId: String?) : EditorEvent
