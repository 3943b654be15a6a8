package app.gesture

import androidx.compose.ui.geometry.Offset

/**
 * One step of a transform gesture: centroid, zoom, pan and rotation as the zoom handler reads them;
 * the two last values are carried along (the first commit only ever sets them to zero).
 */
data class GestureChanges(
    val centroid: Offset,
    val zoom: Float,
    val pan: Offset,
    val rotation: Float,
    val span: Float,
    val previousSpan: Float
)
