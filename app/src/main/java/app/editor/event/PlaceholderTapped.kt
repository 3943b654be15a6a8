/*
 * Carries the id of a tapped placeholder layer, sent as a SelectionEvent.
 */
package app.editor.event

data class PlaceholderTapped(val layerId: String) : SelectionEvent
