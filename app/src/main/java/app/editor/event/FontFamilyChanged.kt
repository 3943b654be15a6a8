/*
 * Carries the chosen FontModel for a font family change, sent as a TextStyleEvent.
 */
package app.editor.event

import font.model.FontModel

data class FontFamilyChanged(val fontFamily: FontModel) : TextStyleEvent
