/*
 * Immutable screen state: the font groups, null until the first list loads, plus an error message.
 */
package app.fonts2

import font.model.FontGroupModel

data class FontsState(
    val fonts: List<FontGroupModel>? = null,
    val error: String? = null
)
