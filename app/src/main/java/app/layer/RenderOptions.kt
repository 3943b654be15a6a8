package app.layer

import androidx.compose.ui.geometry.Size

/** How a layer is readied for the canvas: the canvas size, and whether it is redrawn and saved afterwards. */
data class RenderOptions(val canvasSize: Size, val redraw: Boolean, val save: Boolean)
