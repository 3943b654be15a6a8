package app.canvas

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** The optional grid drawer of ColorDrawer and OutlinedShapeDrawer: scope, rect, stroke width, grid colour. */
typealias CanvasDrawer = (DrawScope, Rect, Float, Color) -> Unit
