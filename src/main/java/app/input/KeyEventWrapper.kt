/*
 * Inline wrapper around a platform KeyEvent that prints as KeyEvent(nativeKeyEvent=…).
 */
package app.input

import android.view.KeyEvent

@JvmInline
value class KeyEventWrapper(val keyWrapper: KeyEvent) {

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$keyWrapper)"
}
