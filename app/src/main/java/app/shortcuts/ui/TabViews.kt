/*
 * Gives Java callers Compose entry points under the TabViews class name, and draws the shortcut
 * tab row. Tab and padding wrap material3 and Modifier calls, so Java can pass colours as packed
 * longs and sizes as plain floats. Color's value is a ULong, and toLong and toULong keep the same
 * 64 bits, so defaultColor and any other colour survive the round trip unchanged. ShortcutList
 * places ShortcutItemsListContent inside a scrollable tab row, and each title comes from TabTitle.
 */
@file:JvmName("TabViews")

package app.shortcuts.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.elvibex.entities.ShortcutItem

/** The tabs' content colour when none is given (Color.Unspecified, packed). */
@JvmField val defaultColor: Long = Color.Unspecified.value.toLong()

/** material3's Tab for Java: the two content colours as packed longs. */
@Composable
fun Tab(
    selected: Boolean, onClick: () -> Unit, modifier: Modifier, enabled: Boolean = true, selectedContentColor: Long,
    unselectedContentColor: Long, interactionSource: MutableInteractionSource?, content: @Composable ColumnScope.() -> Unit,
) = androidx.compose.material3.Tab(selected, onClick, modifier, enabled, Color(selectedContentColor.toULong()),
    Color(unselectedContentColor.toULong()), interactionSource, content)

/** Modifier.padding for Java, in dp. */
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

/** A shortcut tab's title (ShortcutTabContent), in bold while its tab is the selected one. */
@Composable
fun TabTitle(item: ShortcutItem, selected: Boolean) {
    // The colour is onSurface whether selected or not, so the weight alone marks the selected tab;
    // a null title shows as empty text.
    Text(item.title.orEmpty(), Modifier.padding(horizontal = 12.dp, vertical = 10.dp), MaterialTheme.colorScheme.onSurface,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
}

/** The shortcut pages' tab row: one tab per item (ShortcutItemsListContent); a tap selects that index. */
@Composable
fun ShortcutList(items: ArrayList<ShortcutItem>, selectedIndex: Int, onSelect: (Int) -> Unit) {
    // divider = {} draws no divider under the tabs, and the row starts 8 dp in from its edges.
    ScrollableTabRow(selectedIndex, edgePadding = 8.dp, divider = {}) {
        // invoke is called directly with the current composer and 0 for the changed flags, so its
        // tabs join this composition as the row's content.
        ShortcutItemsListContent(items, selectedIndex, onSelect).invoke(currentComposer, 0)
    }
}
