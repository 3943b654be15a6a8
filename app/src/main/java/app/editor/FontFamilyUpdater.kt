/*
 * Returns a copy of a text layer whose font is set from a font-family change event.
 */
package app.editor

import app.editor.event.FontFamilyChanged
import app.editor.event.TextStyleEvent
import app.layer.TextLayer2

class FontFamilyUpdater(
    private val owner: EditorViewModel,
    private val fontFamilySource: TextStyleEvent,
    private val textLayer: TextLayer2
) : suspend () -> TextLayer2 {
    override suspend fun invoke(): TextLayer2 {
        // The cast throws ClassCastException if the event is any other kind of TextStyleEvent.
        val fontFamily = (fontFamilySource as FontFamilyChanged).fontFamily
        return textLayer.copy(
            font = fontFamily
        )
    }
}
