package app.state

import app.support2.Logger

/**
 * Sticker load failure; toString prints only the wrapped error.
 */
data class StickerErrorState(val error: Throwable) : Logger() {
    override fun toString(): String = "Error(error=$error)"
}
