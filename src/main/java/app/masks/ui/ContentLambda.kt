/*
 * Builds lazy list and grid content and handles selection events, with the kind choosing one of
 * six bodies over the four captured fields. Kinds 0, 4 and the default receive a LazyGridScope or
 * LazyListScope and emit items in order. Kind 1 passes entered text to onSelect, kind 2 reports a
 * page selection and then launches a scroll, and kind 3 places a point on a colour wheel from an
 * optional starting colour. Kinds 3 and the default are built through the primary constructor.
 */
package app.masks.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import app.common.GridSpanLambda
import app.editor2.CropPreset
import app.fonts2.FontListItemContent
import app.home.PageSelected
import app.home.pages.Page
import app.home.ui.ScrollToPageLambda
import app.imageaspect.PresetScreenLambda
import app.masks.model.MaskSection
import font.model.FontGroupModel
import font.model.FontModel
import app.presets.CategoryContent
import app.presets.PresetRowSingletons
import app.projects2.ItemSelector
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Color

class ContentLambda(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val onSelect: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    constructor(
        firstArg: ArrayList<*>,
        secondArg: List<*>,
        onSelect: Function1<*, *>,
        thirdArg: MutableState<*>
    ) : this(firstArg, secondArg, thirdArg, onSelect, 0)

    /**
     * Kind 4: the preset groups come first in this constructor but are stored in secondArg, and
     * the current preset goes in firstArg.
     */
    constructor(
        secondArg: List<*>,
        firstArg: CropPreset,
        thirdArg: Function0<*>,
        onSelect: Function1<*, *>
    ) : this(firstArg, secondArg, thirdArg, onSelect, 4)

    /**
     * Kind 2: firstArg is the scope the scroll is launched in, secondArg the page list and
     * thirdArg the pager state.
     */
    constructor(
        onSelect: Function1<*, *>,
        secondArg: List<*>,
        firstArg: tc.c_2,
        thirdArg: O.d_2
    ) : this(firstArg, secondArg, thirdArg, onSelect, 2)

    /**
     * Kind 1: the second argument may be null, and then the last step of the body is skipped.
     */
    constructor(
        onSelect: Function1<*, *>,
        firstArg: w0.g_2,
        secondArg: R0.a1_2?,
        thirdArg: MutableState<*>
    ) : this(firstArg, secondArg, thirdArg, onSelect, 1)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as LazyGridScope
                val sections = firstArg as ArrayList<*>
                sections.forEachIndexed { index, section ->
                    val items = (section as MaskSection).items
                    val size = items.size
                    // The content type comes from PlacementLambda kind 0, which reads items[index]
                    // and returns null, so every item gets a null content type.
                    val contentType = PlacementLambda(0, items)
                    val offsets = secondArg as List<*>
                    val selectedIndex = thirdArg as MutableState<*>
                    val onItemClick = onSelect as Function1<*, *>
                    val itemContent = MaskItemContent(items, offsets, index, onItemClick, selectedIndex)
                    scope.items(size, null, null, contentType, n0.b_2(1229287273, itemContent, true))
                    // Separator between consecutive sections, none after the last one.
                    if (index < sections.size - 1) {
                        scope.item(span = MaskGridSpanLambda(0), content = MaskGridSingletons.sectionSeparator)
                    }
                }
                Unit
            }

            1 -> {
                p1 as S.d0_2
                // The text is read from the state's current value when the body runs, not when the
                // lambda is built, and it reaches onSelect before any other step.
                val text = ((thirdArg as MutableState<*>).value as f1.B_2).a.j
                (onSelect as (Any?) -> Any?).invoke(text)
                w0.g_2.a(firstArg as w0.g_2)
                val keyboardController = secondArg as R0.a1_2?
                if (keyboardController != null) {
                    (keyboardController as R0.u0_2).a()
                }
                Unit
            }

            2 -> {
                val pageIndex = p1 as Int
                // A pageIndex outside the page list throws IndexOutOfBoundsException before either
                // onSelect or the scroll runs.
                val page = (secondArg as List<*>)[pageIndex] as Page
                val event = PageSelected(page, false)
                (onSelect as (Any?) -> Any?).invoke(event)
                val pagerState = thirdArg as O.d_2
                // The selection event goes out before the scroll coroutine is launched, and launch
                // returns without waiting for the scroll.
                val scrollToPage = ScrollToPageLambda(pagerState, pageIndex, null)
                (firstArg as tc.c_2).launch(block = scrollToPage)
                Unit
            }

            3 -> {
                p1 as c7.f_2
                val controller = secondArg as c7.f_2
                val center = thirdArg as MutableState<*>
                val radius = onSelect as MutableState<*>
                val initialColor = firstArg as Color?
                val point: Long
                if (initialColor != null) {
                    // Places the initial colour on the wheel: angle from the hue, distance from the saturation.
                    val hsv = a2.z_2.G(initialColor.a)
                    val hue = (hsv.j as Number).toFloat()
                    val saturation = (hsv.k as Number).toFloat()
                    val centerPoint = (center.value as x0.b_2).a
                    // Saturation scales the distance: 0 keeps the point on the centre, and 1 puts
                    // it at the smaller of the two values taken from the centre point.
                    val distance = Math.min(x0.b_2.e(centerPoint), x0.b_2.f(centerPoint)) * saturation
                    // The constant 0.017453292 is pi/180, so the hue in degrees becomes radians
                    // and is negated. For example, hue 90 gives −π/2, with cos 0 and sin −1, so
                    // the offset pair is (0, −distance) before it is combined with the centre.
                    val angle = (-(hue * 0.017453292f)).toDouble()
                    point = x0.b_2.i(
                        l.o_2.b(Math.cos(angle).toFloat() * distance, Math.sin(angle).toFloat() * distance),
                        centerPoint
                    )
                } else {
                    point = (center.value as x0.b_2).a
                }
                controller.s = c7.o_2(center, radius, 0)
                controller.b(point, false)
                val tick = controller.q
                // Once b has received the point, the value read from q through k is stored back
                // through l, increased by one.
                tick.l(tick.k() + 1)
                Unit
            }

            4 -> {
                val scope = p1 as LazyListScope
                scope.item(content = PresetRowSingletons.leadingItem)
                val preset = firstArg as CropPreset
                val onPresetClick = thirdArg as Function0<*>
                val groups = secondArg as List<*>
                val header = PresetScreenLambda(preset, onPresetClick, groups, 2)
                scope.item(content = n0.b_2(-509742522, header, true))
                // The groups list must not be empty, or subList(1, size) throws. The first group
                // is not expanded here; it only reaches the header along with the rest.
                val remainingGroups = groups.subList(1, groups.size)
                val size = remainingGroups.size
                // Example: three groups emit the leading item, the header, then a separator and
                // the items for group two, the same for group three, then the trailing item.
                for (i in 0 until size) {
                    val group = remainingGroups[i] as List<*>
                    scope.item(content = PresetRowSingletons.groupSeparator)
                    val groupSize = group.size
                    val onItemSelect = onSelect as Function1<*, *>
                    val groupContent = CategoryContent(preset, group, onItemSelect)
                    scope.items(groupSize, itemContent = n0.b_2(117744269, groupContent, true))
                }
                scope.item(content = PresetRowSingletons.trailingItem)
                Unit
            }

            else -> {
                val scope = p1 as LazyGridScope
                for (subGroup in (firstArg as FontGroupModel).subGroups) {
                    // Each subgroup gets a header item drawn by ImageContentLambda's default
                    // branch from that subgroup, followed by one item per font.
                    val span = GridSpanLambda(11)
                    val header = ImageContentLambda(5, subGroup)
                    scope.item(span = span, content = n0.b_2(-8248954, header, true))
                    val fonts = subGroup.fonts
                    val size = fonts.size
                    val contentType = ItemSelector(15, fonts)
                    val text = thirdArg as String
                    val onFontClick = onSelect as Function1<*, *>
                    val selectedFont = secondArg as FontModel
                    val itemContent = FontListItemContent(fonts, selectedFont, text, onFontClick)
                    scope.items(size, null, null, contentType, n0.b_2(699646206, itemContent, true))
                }
                Unit
            }
        }
    }
}
