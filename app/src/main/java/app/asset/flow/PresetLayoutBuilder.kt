/*
 * Turns a preset response into a flat list of UI components: an optional preset component first,
 * then at most one section per content entry. Grid and asset-grid types each become a grid of
 * image items. Each item's image URL is picked through the srcset resolver at high quality. The
 * grid's block height comes from the items' aspect ratios, row spans and compact layout values,
 * plus the screen width in pixels divided by the density from densityOf. Shortcut types go
 * straight into the top-level list, and a type that fails to build is skipped without stopping the
 * others.
 */
package app.asset.flow

import androidx.compose.ui.text.input.TextFieldValue
import app.components.Component
import app.components.GridComponent
import app.components.GridItemComponent
import app.components.HeaderComponent
import app.components.ImageComponent
import app.components.PresetComponent
import app.components.SectionComponent
import app.components.ShortcutsComponent
import app.content.toContent
import app.display.densityOf
import app.image.BitmapLoader
import app.asset.flow.SrcsetResolver as ProfileInstallerHelper
import app.unit.DimensionUtils
import app.uuid.IntOffsetFactory
import com.elvibex.entities.AssetGridPresetType
import com.elvibex.entities.GridPresetType
import com.elvibex.entities.PresetResponse
import com.elvibex.entities.PresetValue
import com.elvibex.entities.ShortcutsType

/**
 * Holds the bitmap loader only so the companion builders can reach the application's display
 * metrics; the loader is passed to them as a parameter.
 */
class PresetLayoutBuilder(private val platformCommons: BitmapLoader) {
    companion object {
        /**
         * Follows the same steps as addGrid for an asset grid, except that its items are not
         * filtered for nulls; the finished GridComponent is appended to the caller's list, not
         * returned.
         */
        private fun addAssetGrid(
            type: AssetGridPresetType,
            components: ArrayList<Component>,
            platformCommons: BitmapLoader,
        ) {
            val items = ArrayList<Component>()
            type.items.forEach {
                val url =
                    ProfileInstallerHelper(
                        7,
                        it.image,
                    ).getSrcsetUrl(ImageSource.HIGH)
                // Every item takes the layout's compact minItemWidth, so all items in one grid
                // share that minimum width.
                items.add(
                    GridItemComponent(
                        asset = it,
                        rowSpan = it.rowspan,
                        content = ImageComponent(url).toContent(),
                        badges = it.badges,
                        minItemWidth =
                            type.layout.compact.minItemWidth,
                    ),
                )
            }
            // Only the compact layout is read, and the height is computed from the items list just
            // filled, so that list must be complete before this call.
            components.add(
                GridComponent(
                    items,
                    cols = type.layout.compact.cols,
                    rows = type.layout.compact.rows,
                    minItemWidth = type.layout.compact.minItemWidth,
                    lineSpacing = type.layout.compact.lineSpacing,
                    maxBlockHeight = type.layout.compact.maxBlockHeight,
                    overflow = type.layout.compact.overflow,
                    inset = type.layout.compact.inset,
                    height =
                        computeGridHeight(
                            cols = type.layout.compact.cols,
                            rows = type.layout.compact.rows,
                            inset = type.layout.compact.inset,
                            items = items,
                            lineSpacing = type.layout.compact.lineSpacing,
                            overflow = type.layout.compact.overflow,
                            maxBlockHeight = type.layout.compact.maxBlockHeight,
                            viewportWidth =
                                platformCommons.application.resources.displayMetrics.widthPixels /
                                    densityOf(platformCommons.application).density,
                        ),
                ),
            )
        }

        /**
         * Null entries are dropped first, so a grid whose items are all null has no items; its
         * height computation then throws, and the grid is never appended.
         */
        fun addGrid(
            presetType: GridPresetType,
            components: ArrayList<Component>,
            platformCommons: BitmapLoader,
        ) {
            val items = ArrayList<Component>()
            presetType.items.filterNotNull().forEach {
                val url =
                    ProfileInstallerHelper(
                        7,
                        it.image,
                    ).getSrcsetUrl(ImageSource.HIGH)
                items.add(
                    GridItemComponent(
                        asset = it,
                        rowSpan = it.rowspan,
                        content = ImageComponent(url).toContent(),
                        badges = it.badges,
                        minItemWidth =
                            presetType.layout.compact.minItemWidth,
                    ),
                )
            }
            components.add(
                GridComponent(
                    items,
                    cols = presetType.layout.compact.cols,
                    rows = presetType.layout.compact.rows,
                    minItemWidth = presetType.layout.compact.minItemWidth,
                    lineSpacing = presetType.layout.compact.lineSpacing,
                    maxBlockHeight = presetType.layout.compact.maxBlockHeight,
                    overflow = presetType.layout.compact.overflow,
                    inset = presetType.layout.compact.inset,
                    height =
                        computeGridHeight(
                            cols = presetType.layout.compact.cols,
                            rows = presetType.layout.compact.rows,
                            inset = presetType.layout.compact.inset,
                            items = items,
                            lineSpacing = presetType.layout.compact.lineSpacing,
                            overflow = presetType.layout.compact.overflow,
                            maxBlockHeight = presetType.layout.compact.maxBlockHeight,
                            viewportWidth =
                                platformCommons.application.resources.displayMetrics.widthPixels /
                                    densityOf(platformCommons.application).density,
                        ),
                ),
            )
        }

        // Height of the grid block derived from the items' aspect ratios and row spans,
        // capped at maxBlockHeight.
        private fun computeGridHeight(
            cols: Int,
            rows: Int,
            inset: List<Int>?,
            items: ArrayList<Component>,
            lineSpacing: Float,
            overflow: Float,
            maxBlockHeight: Float,
            viewportWidth: Float,
        ): Float {
            val finalWidths = mutableListOf<DimensionUtils>()
            // Only the first inset entry is subtracted horizontally, and a null or short inset
            // counts as 0.
            val horizontalInset = inset?.getOrNull(0) ?: 0
            val rowWidths = mutableListOf<List<Float>>()
            val rowAspectRatios = mutableListOf<List<Float>>()
            // Example: viewport 400, inset[0] 16, cols 2, lineSpacing 8 and overflow 24 give 400 -
            // 16 - 16 - 24 = 344.
            val effectiveWidth =
                viewportWidth -
                    horizontalInset -
                    (cols * lineSpacing) -
                    overflow
            val widths = mutableListOf<Float>()
            val aspectRatios = mutableListOf<Float>()
            var currentCol = 0
            var currentRow = 0
            // At most rows * cols + rows items are read; for example, 2 rows and 3 cols allow 8.
            // The loop can stop earlier once cols groups have closed.
            val totalItems = minOf(items.size, rows * cols + rows)
            for (index in 0 until totalItems) {
                val stage = items[index] as GridItemComponent
                val aspectRatio = stage.asset.aspect
                val rowSpan = stage.rowSpan
                // Each item's relative width is its aspect times its row span plus a spacing term
                // divided by effectiveWidth; rowSpan 1, aspect 1.5, lineSpacing 8 and
                // effectiveWidth 344 give 1.5 + 7/344 ≈ 1.52.
                widths.add(
                    rowSpan * aspectRatio +
                        (lineSpacing * rowSpan - 1) / effectiveWidth,
                )
                aspectRatios.add(aspectRatio)
                currentCol += rowSpan
                // A group closes when the summed row spans reach rows, and its values are copied
                // out before the buffers are cleared. Trailing items that never reach rows are
                // dropped because their buffers are never flushed.
                if (currentCol >= rows) {
                    rowWidths.add(widths.toList())
                    rowAspectRatios.add(aspectRatios.toList())
                    widths.clear()
                    aspectRatios.clear()
                    currentCol = 0
                    currentRow++
                    if (currentRow >= cols) break
                }
            }
            val rowWidthSums = rowWidths.map { it.sum() }
            val totalCompactScale = rowWidthSums.sum()
            // Each closed group gets a share of effectiveWidth in proportion to its summed
            // relative width; sums 1.0 and 3.0 with effectiveWidth 344 give 86 and 258.
            val compactWidths = rowWidthSums.map { it / totalCompactScale * effectiveWidth }
            finalWidths.clear()
            rowWidths.withIndex().map { (colIndex, row) ->
                val width = compactWidths.getOrNull(colIndex) ?: 0f
                row.map {
                    finalWidths.add(
                        DimensionUtils(IntOffsetFactory.pack(width, width / it)),
                    )
                }
            }
            // A group's height stacks its items: each item is the group width divided by its
            // aspect, plus lineSpacing between items. Width 86 with aspects 1.0 and 2.0 and
            // spacing 8 gives 86 + 43 + 8 = 137.
            val rowHeights =
                compactWidths.mapIndexed { index, rowWidth ->
                    val ratios = rowAspectRatios[index].map { rowWidth / it }
                    val gapHeight = (ratios.size - 1) * lineSpacing
                    ratios.sum() + gapHeight
                }
            // The block height is the tallest group plus inset entries 1 and 3. If no group
            // closed, rowHeights is empty and max() throws NoSuchElementException, which
            // buildItems' runCatching swallows.
            val computedHeight =
                (inset?.getOrNull(1) ?: 0) +
                    (inset?.getOrNull(3) ?: 0) +
                    rowHeights.max()
            // The result never exceeds maxBlockHeight.
            return minOf(maxBlockHeight, computedHeight)
        }

        /**
         * Keeps only items whose action value is a PresetValue, and yields none for a null items
         * list. The ShortcutsComponent is added even when it is empty.
         */
        private fun addShortcuts(
            it: ShortcutsType,
            components: ArrayList<Component>,
        ) {
            val items =
                it.items?.filter { it.action?.value is PresetValue }
                    ?: emptyList()
            components.add(ShortcutsComponent(items))
        }
    }

    /**
     * Works in response order. When meta.preset exists, the preset component comes first, with the
     * search hint (empty if null), an empty text field value, null and false. A shortcut type is
     * added to the top level when it is reached, so it lands ahead of its entry's section if it
     * comes before that entry's first grid.
     */
    fun buildItems(presetResponse: PresetResponse): ArrayList<Component> {
        val components = ArrayList<Component>()
        presetResponse.meta?.preset?.let { meta ->
            components.add(
                PresetComponent(
                    meta.searchHint.orEmpty(),
                    TextFieldValue(text = ""),
                    null,
                    false,
                ),
            )
        }
        presetResponse.content.forEach { item ->
            val sectionComponents = ArrayList<Component>()
            // A null items list makes the entry contribute nothing.
            val contents = item.items ?: emptyList()
            contents.forEach { type ->
                // A type that cannot be built is skipped.
                runCatching {
                    // Types other than the three handled ones throw inside runCatching and are
                    // skipped. A grid whose height computation throws adds nothing, because it is
                    // appended only after the height is computed.
                    when (type) {
                        is GridPresetType -> addGrid(type, sectionComponents, platformCommons)

                        is AssetGridPresetType ->
                            addAssetGrid(
                                type,
                                sectionComponents,
                                platformCommons,
                            )

                        is ShortcutsType -> addShortcuts(type, components)
                        else -> throw Exception()
                    }
                    // A header and section are built for every type, but only the one built when
                    // sectionComponents first becomes non-empty is kept. Later grids join that
                    // section through the shared list it holds by reference.
                    val header =
                        HeaderComponent(
                            caption = item.caption,
                            body = item.body,
                            title = item.title,
                            captionColor = item.captionColor,
                            titleColor = item.titleColor,
                            bodyColor = item.bodyColor,
                            cta = item.cta,
                            bg = item.bg,
                        )
                    val section =
                        SectionComponent(
                            header = header,
                            components = sectionComponents,
                            bg = item.bg,
                        )
                    // A section is added once it contains a component, and only once: the entry's
                    // later types join it through the shared list.
                    if (sectionComponents.isNotEmpty() && components.none { it is SectionComponent && it.components === sectionComponents }) {
                        components.add(section)
                    }
                }
            }
        }
        return components
    }
}
