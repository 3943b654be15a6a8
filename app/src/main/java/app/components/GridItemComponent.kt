/*
 * Immutable grid cell pairing an Item asset with its row span, content, optional badges and
 * minimum width.
 */
package app.components

import com.elvibex.entities.Badges
import com.elvibex.entities.Item

data class GridItemComponent(
    val asset: Item,
    val rowSpan: Int,
    val content: List<Any?>,
    val badges: Badges?,
    val minItemWidth: Float
) : Component()
