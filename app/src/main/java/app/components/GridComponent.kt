/*
 * Immutable description of a grid: its child components, column and row counts, spacing, height
 * limits and inset.
 */
package app.components

data class GridComponent(
    val children: ArrayList<Component>,
    val cols: Int,
    val rows: Int,
    val minItemWidth: Float,
    val lineSpacing: Float,
    val maxBlockHeight: Float,
    val overflow: Float,
    val inset: List<Any?>?,
    val height: Float
) : Component()
