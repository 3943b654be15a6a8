/*
 * Adds a run of cells to a lazy layout, one per element of items. Each cell is drawn by a new
 * TemplateItemContent of the matching kind. invoke takes the scope as Any and casts it by type:
 * Template needs a staggered grid scope, Category and SettingsGroup a list scope, and Icon a grid
 * scope. It must therefore be called from inside the content block of the matching lazy layout, or
 * the cast throws.
 */
package app.browse

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope

class TemplateListBuilder(
    private val type: Type,
    private val items: List<*>,
    private val onItemClick: (Any) -> Unit
) {

    /**
     * No key is passed to items, so Compose identifies cells by their position.
     */
    operator fun invoke(builder: Any) {

        when(type) {

            Type.Template -> {

                with(builder as LazyStaggeredGridScope) {
                    // contentType is each element's runtime class, so Compose reuses a cell's
                    // composition only for items of the same class. A null element throws at the
                    // !! here.
                    items(
                        count = items.size,
                        contentType = { i -> items[i]!!::class },
                        itemContent = { index ->
                            TemplateItemContent(
                                type = TemplateItemContent.Type.Template,
                                items = items,
                                onItemClick = onItemClick
                            )(index)
                        }
                    )
                }

            }

            Type.Category -> {

                with(builder as LazyListScope) {
                    // Same wiring as the template branch, but registered in a LazyListScope with
                    // the Category kind.
                    items(
                        count = items.size,
                        contentType = { i -> items[i]!!::class },
                        itemContent = { index ->
                            TemplateItemContent(
                                type = TemplateItemContent.Type.Category,
                                items = items,
                                onItemClick = onItemClick
                            )(index)
                        }
                    )
                }

            }

            Type.SettingsGroup -> {
                with(builder as LazyListScope) {
                    items(
                        count = items.size,
                        contentType = { i -> items[i]!!::class },
                        itemContent = { index ->
                            TemplateItemContent(
                                type = TemplateItemContent.Type.SettingsGroup,
                                items = items,
                                onItemClick = onItemClick
                            )(index)
                        }
                    )
                }
            }

            Type.Icon -> {

                with(builder as LazyGridScope) {
                    // Icons go into a LazyGridScope, and TemplateItemContent gets the cell index,
                    // which also sets its index >= 6 flag.
                    items(
                        count = items.size,
                        contentType = { items[it]!!::class },
                        itemContent = { index ->
                            TemplateItemContent(
                                type = TemplateItemContent.Type.Icon,
                                items = items,
                                onItemClick = onItemClick
                            )(index)
                        }
                    )
                }

            }

        }


    }

    /**
     * Each case is passed on as the TemplateItemContent.Type of the same name.
     */
    sealed class Type {
        data object Template: Type()
        data object SettingsGroup: Type()
        data object Icon: Type()
        data object Category: Type()
    }

}
