/*
 * One gesture state, which wraps each transform gesture step as a Zoom.
 */
package app.canvas

import app.gesture.GestureChanges

/** The state of a canvas gesture; a zoom carries one step of a transform gesture (pan, zoom, rotation). */
sealed class GestureState {
    data class Zoom(val gesture: GestureChanges) : GestureState()
}
