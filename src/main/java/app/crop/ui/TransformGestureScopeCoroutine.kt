/*
 * Launches a gesture launcher inside a scoped block for the given pointer scope, using the Main
 * pass. It carries three launch actions that share one gesture scope and transform state. The pan,
 * zoom and rotate callbacks are tagged 0, 1 and 2.
 */
package app.crop.ui

import Ma.GestureLauncher
import app.layout.TransformState
import app.scope.GestureScope
import app.touch.CoroutineScopeHolder
import app.touch.PassKind
import coroutines.ScopeBuilders
import kotlin.jvm.functions.Function1

class TransformGestureScopeCoroutine(
    val transformState: TransformState,
    val onPan: Function1<Any?, Any?>,
    val onZoom: Function1<Any?, Any?>,
    val onRotate: Function1<Any?, Any?>,
    val gestureScope: GestureScope
) {
    suspend fun invoke(scope: CoroutineScopeHolder) {
        // The three LaunchAction tags must stay distinct and in this order, because each pairs one
        // callback with its own integer.
        ScopeBuilders.runScoped(
            GestureLauncher(
                scope,
                true,
                PassKind.Main,
                LaunchAction(this.gestureScope, this.transformState, this.onPan, 0),
                LaunchAction(this.gestureScope, this.transformState, this.onZoom, 1),
                LaunchAction(this.gestureScope, this.transformState, this.onRotate, 2),
                0L
            )
        )
    }
}
