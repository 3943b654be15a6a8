/*
 * Immutable font group with an id, a title and a list of sub-groups.
 */
package font.model

data class FontGroupModel(
    val id: Int,
    val title: String,
    val subGroups: List<FontSubGroupModel>,
) {
    /**
     * Builds a new group with the same id and title and the given sub-groups.
     */
    fun withSubGroups(subGroups: ArrayList<FontSubGroupModel>): FontGroupModel {
        return FontGroupModel(
            id = id,
            title = title,
            subGroups = subGroups
        )
    }
}
