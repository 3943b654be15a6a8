/*
 * Picks between a carried value and a new item by the item's subtype. Two shared instances each
 * fix a private kind code.
 */
package app.filter

import app.items.Item2
import app.itemkinds.ItemKindA
import app.itemkinds.ItemKindB

class SubtypeFilter private constructor(private val kind: Int) : Function2<Any?, Item2, Any?> {
    override fun invoke(p1: Any?, p2: Item2): Any? =
        when (kind) {
            // For example, ITEM_A_FILTER given (prev, an ItemKindA item) returns the item, and
            // given (prev, any other item) returns prev.
            0 -> if (p2 is ItemKindA) p2 else p1
            else -> if (p2 is ItemKindB) p2 else p1
        }

    companion object {
        val ITEM_A_FILTER = SubtypeFilter(0)
        val ITEM_B_FILTER = SubtypeFilter(1)
    }
}
