package app.editor.event

import app.text.Alignment

/**
 * A text style event carrying the newly chosen text alignment.
 */
data class AlignmentChanged(val alignment: Alignment) : TextStyleEvent
