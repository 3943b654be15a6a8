/*
 * Scrolls a list toward a chosen item, animating only when index is non-negative and the item
 * appears in listState.g().j; otherwise nothing happens.
 */
package app.lazylist

import D.f_2
import K.D_2
import K.t_2
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.CoroutineScope

/**
 * One-shot animation to scroll to a specific list item.
 */
class ScrollToItemAction(
    private val index: Int,
    private val listState: D_2,
    private val offset: Float
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (index >= 0) {
            // Example: a g().l of 1000 and an offset of 100 give -(500 - 100) = -400.
            val centerShift = -(listState.g().l / 2 - offset).toInt()
            val currentOffset = listState.d.c.k()
            var t: t_2? = null
            for (element in listState.g().j) {
                // Stops at the first element whose a equals index.
                if ((element as t_2).a == index) { t = element; break }
            }
            val itemInfo = t
            if (itemInfo != null) {
                // Animated scroll over 500 ms towards the found item
                j_2.m(
                    listState,
                    (itemInfo.p + centerShift - currentOffset).toFloat(),
                    f_2.p(500, 0, null, 6)
                )
            }
        }
    }
}
