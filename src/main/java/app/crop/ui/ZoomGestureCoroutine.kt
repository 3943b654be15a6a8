/*
 * Wraps the gesture callback and transform state in a CallbackAction of kind 1. The transform
 * state then observes gestures through it.
 */
package app.crop.ui

import app.layout.TransformState
import kotlin.jvm.functions.Function1

class ZoomGestureCoroutine(
    val transformState: TransformState,
    val onGesture: Function1<Any?, Any?>
) {
    suspend fun invoke() {
        val callbackAction = CallbackAction(
            this.onGesture,
            this.transformState,
            1
        )
        this.transformState.observeGestures(callbackAction)
    }
}
