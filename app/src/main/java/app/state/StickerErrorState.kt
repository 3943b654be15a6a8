/*
 * A sticker list state holding the error that stopped the list from loading.
 */
package app.state

import app.state.StickerListState as Logger

data class StickerErrorState(val error: Throwable) : Logger() {
    override fun toString(): String = "Error(error=$error)"
}
