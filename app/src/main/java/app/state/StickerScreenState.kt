package app.state

import app.state.SearchState as ComposeUtils
import app.state.StickerListState as Logger

/**
 * Screen state updated by copy through the view model's state flow.
 */
data class StickerScreenState(
    val showSearch: Boolean,
    @JvmField val stickerState: Logger,
    val searchStickersState: ComposeUtils
)
{
    companion object {
        /** Java's form of copy with defaults: each set bit of mask (1 showSearch, 2 stickerState, 4 searchStickersState) keeps the state's own value. */
        @JvmStatic
        fun copy(state: StickerScreenState, showSearch: Boolean, stickerState: Logger?, searchStickersState: ComposeUtils?, mask: Int) =
            state.copy(
                if (mask and 1 != 0) state.showSearch else showSearch,
                if (mask and 2 != 0) state.stickerState else stickerState!!,
                if (mask and 4 != 0) state.searchStickersState else searchStickersState!!,
            )
    }
}
