package app.components

/**
 * Grid block whose children are drawn by index in a lazy list.
 */
data class GridComponent(
    val children: ArrayList<Component>,
    val columns: Int,
    val rows: Int,
    val minItemWidth: Float,
    val spacing: Float,
    val maxBlockHeight: Float,
    val overflow: Float,
    val inset: List<Any?>?,
    val gridHeight: Float
) : Component()
