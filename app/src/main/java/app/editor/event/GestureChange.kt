/*
 * Wraps a canvas GestureState so a gesture travels as a SelectionEvent.
 */
package app.editor.event

import app.canvas.GestureState

data class GestureChange(val gestureState: GestureState) : SelectionEvent
