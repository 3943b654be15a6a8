/*
 * Carries the ToolOption picked from the adjustment view, sent as an EditorEvent.
 */
package app.editor.event

import app.toolbar.ToolOption

data class AdjustmentViewTapped(val selectedTool: ToolOption) : EditorEvent
