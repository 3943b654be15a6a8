/*
 * Carries a background media URI and an optional id of a layer to replace.
 */
package app.editor.event

data class BackgroundSelected(val mediaUri: String, val replacingLayerWithId: String?) :
    EditorEvent
