/*
 * Detects transform gestures on the Main pass through a collector that holds three handlers over
 * the same transform state. A ViewAction carries the transform callback, a ScopeCallbackAction
 * carries the pan callback, and a LaunchAction carries the zoom callback.
 */
package app.crop.ui

import Ma.TransformGestureCollector
import app.image.ViewAction
import app.layout.TransformState
import app.pointer.PointerGestures
import app.scope.GestureScope
import app.touch.CoroutineScopeHolder
import app.touch.PassKind
import kotlin.jvm.functions.Function1

class ZoomGestureScopeCoroutine(
    val transformState: TransformState,
    val onTransform: Function1<Any?, Any?>,
    val onPan: Function1<Any?, Any?>,
    val onZoom: Function1<Any?, Any?>,
    val gestureScope: GestureScope
) {
    suspend fun invoke(scope: CoroutineScopeHolder) {
        // The two false flags sit between the handlers, one after each of the first two. The
        // LaunchAction here uses tag 3, whereas the sibling launcher uses 0 to 2.
        PointerGestures.detect(
            scope,
            TransformGestureCollector(
                PassKind.Main,
                ViewAction(
                    5,
                    this.onTransform,
                    this.transformState
                ),
                false,
                ScopeCallbackAction(
                    this.gestureScope,
                    this.onPan,
                    this.transformState
                ),
                false,
                LaunchAction(
                    this.gestureScope,
                    this.transformState,
                    this.onZoom,
                    3
                )
            )
        )
    }
}
