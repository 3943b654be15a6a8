/*
 * Passes pre-dispatch and regular key events, each wrapped in KeyEventWrapper, to optional
 * lambdas. If no lambda is set, the event is reported as unhandled (false).
 */
package app.input

import android.view.KeyEvent

import app.node.NavRouter

class KeyEventListener : NavRouter(), KeyEventHandler {

    var preKeyListener: ((KeyEventWrapper) -> Boolean)? = null
    var keyListener: ((KeyEventWrapper) -> Boolean)? = null

    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return preKeyListener?.invoke(KeyEventWrapper(event)) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return keyListener?.invoke(KeyEventWrapper(event)) ?: false
    }
}
