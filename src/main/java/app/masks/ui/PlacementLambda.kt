/*
 * Applies one action to a captured list, chosen by kind. Kind 0 reads the item at the given index
 * and returns null, so an out-of-range index throws. Kind 1 calls g on the scope for every item,
 * and every other kind calls f for every item in list order, with zeros as the two trailing
 * arguments.
 */
package app.masks.ui

import kotlin.jvm.internal.Lambda

class PlacementLambda(
    @JvmField val kind: Int,
    @JvmField val items: ArrayList<*>
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val index = (p1 as Number).toInt()
                items[index]
                null
            }

            1 -> {
                val scope = p1 as O0.V_2
                var index = 0
                val size = items.size
                while (index < size) {
                    O0.V_2.g(scope, items[index++] as O0.W_2, 0, 0)
                }
                Unit
            }

            2, 3 -> {
                val scope = p1 as O0.V_2
                var index = 0
                val size = items.size
                while (index < size) {
                    O0.V_2.f(scope, items[index++] as O0.W_2, 0, 0)
                }
                Unit
            }

            else -> {
                val scope = p1 as O0.V_2
                val lastIndex = items.lastIndex
                // An empty list has lastIndex -1, so nothing is placed.
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        O0.V_2.f(scope, items[index] as O0.W_2, 0, 0)
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                Unit
            }
        }
    }
}
