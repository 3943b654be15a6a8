/*
 * Event wrapping a chosen FontModel, one kind of FontsEvent.
 */
package app.fonts2

import font.model.FontModel

data class OnFontSelected(val font: FontModel) : FontsEvent
