/*
 * Immutable font sub-group. withFonts builds a copy that keeps the id and title and takes a new
 * font list.
 */
package font.model

data class FontSubGroupModel(
    val id: Int,
    val title: String,
    val fonts: List<FontModel>,
) {
    fun withFonts(fonts: ArrayList<FontModel>): FontSubGroupModel {
        return FontSubGroupModel(
            id = id,
            title = title,
            fonts = fonts
        )
    }
}
