/*
 * Dispatches on kind. Kinds 0 and 2 register item content in a lazy grid or list scope, kind 1
 * chains two callbacks, and any other kind passes a non-null Throwable to both stored targets. The
 * secondary constructor builds kind 1 with after stored as first and before stored as second, so
 * the optional before callback runs first.
 */
package app.components

import app.browse.TemplateItemContent
import app.projects2.ItemSelector

/**
 * Shared body of several single-argument lambdas, selected by [kind].
 */
class GridContentBuilder(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Unit {

    constructor(
        before: ((Any?) -> Unit)?, after: (Any?) -> Unit
    ) : this(1, after, before)

    override fun invoke(arg1: Any?) {
        when(kind) {
        0-> {
            // The item count comes from the entries, and HeaderFilter kind 0 supplies each item's
            // span by index.
            val lazyGridScope = arg1 as L.j_2
            val items = first as CanvasSizeItem
            val size = items.entries.size
            val span = HeaderFilter(0, items)
            val f = ComponentLambda(0, items, second as (Any?) -> Unit)
            val composableLambdaInstance =
                n0.b_2(1601008647, f, true)
            lazyGridScope.o(
                size, null, span, L.w_2.k, composableLambdaInstance
            )
        }

        1-> {
            (second as ((Any?) -> Unit)?)?.invoke(arg1)
            (first as (Any?) -> Unit).invoke(arg1)
        }
        2->{
            val lazyListScope = arg1 as K.i_2

            // A null list registers no items at all.
            val items = first as List<*>?

            items?.let {
                lazyListScope.p(
                    it.size, null,
                    ItemSelector(5, it),
                    n0.b_2(
                        -632812321,
                        TemplateItemContent(4, it, second as (Any?) -> Unit),
                        true
                    )
                )
            }
        }
            else -> { (arg1 as Throwable?)?.let { e ->
                (first as io.ktor.utils.io.k_2).c(e)
                (second as io.ktor.utils.io.k_2).c(e)
            } }

        }
    }
}
