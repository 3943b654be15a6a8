package app.editor.event

import app.layer.BlendMode

/** The blend mode picked in the blending sheet for the selected layer. */
data class BlendModeChanged(val blendMode: BlendMode) : ObjectChangeEvent
