/*
 * Describes one font: its catalog data plus UI state flags. copyWithState replaces only the state
 * flags and keeps the catalog fields.
 */
package font.model

import com.elvibex.entities.FontIndex

data class FontModel(
    val id: Int,
    val index: FontIndex?,

    val saveName: String,
    val postscript: String,
    val fullName: String,

    val isPremium: Boolean,
    val url: String?,
    val thumbUrl: String,
    val isNew: Boolean,
    val colored: Boolean = false,

    val isDownloaded: Boolean,

    val isSelected: Boolean = false,
    // Falls back to the postscript name when no placeholder is given
    val placeholder: String = postscript,

    val isDownloading: Boolean = false,
) {
    /**
     * The downloading argument sets isDownloading. The placeholder must be passed in, so copying
     * never falls back to the postscript default again.
     */
    fun copyWithState(
        isDownloaded: Boolean,
        isSelected: Boolean,
        placeholder: String,
        downloading: Boolean,
    ): FontModel {
        return copy(
            isDownloaded = isDownloaded,
            isSelected = isSelected,
            placeholder = placeholder,
            isDownloading = downloading,
        )
    }
}
