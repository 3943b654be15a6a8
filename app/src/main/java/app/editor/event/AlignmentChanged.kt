/*
 * Carries a new text alignment value, sent as a TextStyleEvent.
 */
package app.editor.event

import com.elvibex.entities.TextAlignment as Alignment

data class AlignmentChanged(val alignment: Alignment) : TextStyleEvent
