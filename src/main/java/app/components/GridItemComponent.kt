package app.components

import com.elvibex.entities.Badges
import com.elvibex.entities.Item

/**
 * One grid cell wrapping an item, spanning rowSpan rows.
 */
data class GridItemComponent(
    val item: Item,
    val rowSpan: Int,
    val children: List<Any?>,
    val badges: Badges?,
    val minItemWidth: Float
) : Component()
