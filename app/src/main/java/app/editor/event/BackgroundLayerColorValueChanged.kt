/*
 * Carries a ColorValue2 for the background layer, sent as a ToolbarEvent.
 */
package app.editor.event

import app.editor2.ColorValue2

data class BackgroundLayerColorValueChanged(val color: ColorValue2) : ToolbarEvent
