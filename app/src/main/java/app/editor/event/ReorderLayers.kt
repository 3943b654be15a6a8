/*
 * Carries a reordered layer list and an optional id of the selected layer.
 */
package app.editor.event

import app.layer.Layer2

data class ReorderLayers(val layers: List<Layer2>, val selectedLayerId: String?) : SelectionEvent
