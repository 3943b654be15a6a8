package app.editor.event

import app.filter3.Mask
import app.masks.state.MaskPaths

/** A mask picked in the masks panel for the selected image layer, with its place in the panel's grid. */
data class OnMaskSelected(val mask: Mask, val path: MaskPaths.Path?) : ExportEvent
