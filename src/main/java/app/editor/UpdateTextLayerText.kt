/*
 * Returns a copy of the event's text layer with the event's text set in its styles.
 */
package app.editor

import app.editor.event.WritingTextAdded
import app.layer.TextLayer

internal fun EditorViewModel.updateTextLayerText(action: WritingTextAdded): TextLayer =
    action.textLayer.copy(
        styles = action.textLayer.styles.copy(text = action.text)
    )
