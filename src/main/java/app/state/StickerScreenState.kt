package app.state

import app.compose.util.ComposeUtils
import app.support2.Logger

/**
 * Screen state updated by copy through the view model's state flow.
 */
data class StickerScreenState(
    val showSearch: Boolean,
    val stickerState: Logger,
    val searchStickersState: ComposeUtils
)
