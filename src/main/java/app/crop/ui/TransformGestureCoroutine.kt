/*
 * Starts tap detection in the given pointer scope. The handler is a ViewLambda built from the
 * gesture scope, the transform callback, the transform state, the mutable zoom-level state and the
 * end callback.
 */
package app.crop.ui

import app.image.ViewLambda
import app.layout.TransformState
import app.scope.GestureScope
import app.touch.CoroutineScopeHolder
import gestures.PointerInputUtils
import kotlin.jvm.functions.Function1
import androidx.compose.runtime.MutableState

class TransformGestureCoroutine(
    val gestureHandler: GestureScope,
    val onTransform: Function1<Any?, Any?>,
    val transformState: TransformState,
    val zoomLevelState: MutableState<Any?>,
    val onGestureEnd: Function1<Any?, Any?>
) {
    suspend fun invoke(scope: CoroutineScopeHolder) {
        // detectTaps suspends for as long as it listens, so this invoke does not return after a
        // single tap. The trailing 1 is passed to ViewLambda as a fixed argument.
        PointerInputUtils.detectTaps(
            scope,
            ViewLambda(
                this.gestureHandler,
                this.onTransform,
                this.transformState,
                this.zoomLevelState,
                this.onGestureEnd,
                1
            )
        )
    }
}
