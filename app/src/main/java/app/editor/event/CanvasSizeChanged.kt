package app.editor.event

import app.editor2.CropPreset

/**
 * A canvas event that resizes the canvas from a crop preset.
 */
data class CanvasSizeChanged(val cropPreset: CropPreset) : CanvasEvent
