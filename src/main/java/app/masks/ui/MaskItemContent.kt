/*
 * Cell content for two kinds of lazy grid item: kind 0 draws a mask tile from one group's page of
 * masks as a selection toggle, and kind 1 draws a colour chip. Both read a caller-owned selection
 * state, and on click they write their own selection number into it before calling onSelect with
 * the item. Each click lambda sits in a remembered slot that is rebuilt when its inputs change.
 * The two public constructors fix the kind and the type of selection state that invoke later casts
 * to.
 */
package app.masks.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.colors.ColorItem
import app.editor2.SolidColor
import app.layers.LayerMask
import app.support2.UiUtils
import app.ui.compose.ComposeContentLambda

/**
 * kind picks the branch in invoke. items, columns and pageItems mean different things per kind:
 * kind 0 looks up items at position columns for an offset, while kind 1 indexes colours from
 * items.
 */
class MaskItemContent private constructor(
    val kind: Int,
    val items: List<*>,
    val columns: Int,
    val pageItems: List<*>,
    val onSelect: (Any?) -> Unit,
    val selectedState: MutableState<*>
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {

    /**
     * This builds the colour-chip form, kind 1. The selection must be a MutableIntState because
     * invoke casts it to one.
     */
    constructor(
        columns: Int,
        selectedIndex: MutableIntState,
        items: List<*>,
        pageItems: List<*>,
        onSelect: (Any?) -> Unit
    ) : this(1, items, columns, pageItems, onSelect, selectedIndex)

    /**
     * This builds the mask-tile form, kind 0. selectedState must hold an Int or null, since invoke
     * casts it to MutableState<Int?>.
     */
    constructor(
        pageItems: ArrayList<*>,
        items: List<*>,
        columns: Int,
        onSelect: (Any?) -> Unit,
        selectedState: MutableState<*>
    ) : this(0, items, columns, pageItems, onSelect, selectedState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyGridItemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                var dirty = changed
                // When the caller has not settled the scope's change bits, the composer compares
                // the scope and records 4 if it changed or 2 if it is the same.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(lazyGridItemScope)) 4 else 2) or changed
                }
                // The index gets the same treatment in bits 4 to 5: 32 if it differs from the last
                // composition, 16 if not.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Under mask 0x93, the value 146 is 2 + 16 + 128: the scope and index are both
                // known unchanged and the force bit is clear, so the cell is skipped.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // pageItems must hold LayerMask values at every grid index, or the lookup or
                    // cast throws.
                    val item = pageItems[index] as LayerMask
                    composer.startReplaceGroup(1674973242)
                    // Offset of this group in the flattened list of all masks.
                    val flatIndex = (items[columns] as Number).toInt() + index
                    composer.startReplaceGroup(-1885629750)
                    var rememberedTile = composer.rememberedValue()
                    // The per-tile Boolean state starts at true, is created once per slot,
                    // survives recompositions, and is handed to the tile content together with the
                    // mask.
                    if (rememberedTile == Composer.Empty) {
                        rememberedTile = mutableStateOf(true)
                        composer.updateRememberedValue(rememberedTile)
                    }
                    val tileState = rememberedTile as MutableState<Boolean>
                    composer.endReplaceGroup()
                    val selectedStateInt = selectedState as MutableState<Int?>
                    val selected = selectedStateInt.value
                    // A tile is selected only when the stored number equals its flat index. For
                    // example, with items[columns] at 12, the tile at index 3 matches a stored 15.
                    // A null selection matches no tile.
                    val isSelected = selected != null && selected == flatIndex
                    // composableLambda keeps one lambda instance under this key and updates its
                    // body, so SelectionToggle receives a stable content parameter.
                    val content = composableLambda(composer, -704748345, true, ComposeContentLambda(1, item, tileState))
                    composer.startReplaceGroup(-1885602882)
                    // Using a non-short-circuit or runs all three changed calls every time, which
                    // keeps the composer's slot reads in the same order on each pass.
                    val invalid = composer.changed(flatIndex) or composer.changed(onSelect) or composer.changed(item)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        // The click stores the flat index before notifying onSelect, so the
                        // selection is already updated when the callback runs.
                        onClick = { selectedStateInt.value = flatIndex; onSelect(item) }
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    UiUtils.SelectionToggle(
                        Modifier,
                        isSelected,
                        null,
                        0L,
                        content,
                        onClick as () -> Unit,
                        composer,
                        24582,
                        12
                    )
                    composer.endReplaceGroup()
                }
            }
            else -> {
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(lazyGridItemScope)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // items must hold ColorItem values at every grid index here, or the cast
                    // throws.
                    val color = items[index] as ColorItem
                    composer.startReplaceGroup(-1116025443)
                    // Only in a two-column grid does each odd index get 24 dp of horizontal
                    // padding. Every chip is 44 dp square.
                    val modifier = Modifier.padding(
                        horizontal = if (columns == 2 && index % 2 == 1) 24.dp else 0.dp
                    ).size(44.dp)
                    val selectedIndex = selectedState as MutableIntState
                    // Colours are numbered after the pageItems entries. With 5 entries in
                    // pageItems, the colour at index 2 is selection 7.
                    val isSelected = selectedIndex.intValue == pageItems.size + index
                    composer.startReplaceGroup(-1282918422)
                    // The index is compared again only when its two change bits are both clear or
                    // bit 6 is set. Otherwise 32 in those bits counts as changed and 16 as
                    // unchanged. The plain or operators keep every slot read in order.
                    val invalid = composer.changed(onSelect) or composer.changedInstance(color) or
                        ((((dirty and 0x70) xor 0x30) > 32 && composer.changed(index)) || (dirty and 0x30) == 32) or
                        composer.changedInstance(pageItems)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        // The click stores pageItems.size + index, the same number tested above,
                        // and then passes the colour to onSelect.
                        onClick = { selectedIndex.intValue = pageItems.size + index; onSelect(color) }
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    UiUtils.SelectableChip(
                        modifier,
                        isSelected,
                        onClick as () -> Unit,
                        if (color is SolidColor) color.color else Color.Unspecified,
                        composer,
                        221184
                    )
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
