/*
 * Carries the Layer2 to select, sent as a SelectionEvent.
 */
package app.editor.event

import app.layer.Layer2

data class SelectLayer(val layer: Layer2) : SelectionEvent
