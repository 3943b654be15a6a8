/*
 * Serves as a pointer-input block: it detects taps in the given scope and handles each one with a
 * variant 2 TapHandler built from the focus manager and keyboard controller.
 */
package app.coroutine

import app.gesture.TapHandler
import focus.FocusManager
import gestures.PointerInputUtils
import platform.KeyboardController
import pointer.PointerScope

class SuspendingPainterLoader(
    val focusManager: FocusManager?,
    val keyboardController: KeyboardController?
) : suspend (PointerScope) -> Unit {
    override suspend fun invoke(scope: PointerScope) {
        PointerInputUtils.detectTaps(scope, onTap = TapHandler(2, focusManager, keyboardController))
    }
}
