/*
 * Holds a selection's grab mode, size, position, rotation and free-resize flag. The empty
 * constructor zeroes them all and grabs by corners only.
 */
package app.editor3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

data class SelectionViewState(
    val grabMode: GrabMode,
    val size: Size,
    val layerTopLeft: Offset,
    val rotation: Float,
    val isFreeResizing: Boolean
) {
    constructor() : this(GrabMode.CornersOnly, Size.Zero, Offset.Zero, 0f, false)
}
