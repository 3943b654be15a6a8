/*
 * Carries the tool definition chosen when adding a layer, sent as a SelectionEvent.
 */
package app.editor.event

import app.editor2.ToolDefinition

data class AddLayerTapped(val toolGroup: ToolDefinition) : SelectionEvent
