/*
 * Pairs a layer with the new crop info from a zoomable view.
 */
package app.editor.event

import app.layer.Layer2
import app.model.CropInfo2

data class ZoomableViewChanged(val layer: Layer2, val newCropInfo: CropInfo2) : SelectionEvent
