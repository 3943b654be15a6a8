package app.common

import androidx.compose.foundation.lazy.LazyListItemInfo

/** Helpers of the settings panels' lists (ListDragLambda's drag): where a list item ends. */
object SettingsMain {
    /** The item's end in the list's viewport: its offset plus its size. */
    fun offsetEnd(item: LazyListItemInfo): Int = item.offset + item.size
}
