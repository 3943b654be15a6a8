/*
 * Event wrapping a FontModel, emitted by DownloadFontJob once that font is downloaded or already
 * was.
 */
package app.fonts2

import font.model.FontModel

data class ApplyFont(val font: FontModel) : FontsEvent
