package app.editor.event

import app.filter3.Mask

/** A mask picked in the masks panel for the selected image layer, with its file on disk. */
data class OnMaskSelected(val mask: Mask, val path: String) : ExportEvent
