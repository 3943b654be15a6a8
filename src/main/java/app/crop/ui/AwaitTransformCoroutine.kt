/*
 * Suspends until the transform state reports idle. If a callback was supplied, it then receives
 * the state's current transform.
 */
package app.crop.ui

import app.layout.ComposeUtils
import app.layout.TransformState
import app.touch.ItemSnapshot
import kotlin.jvm.functions.Function1

class AwaitTransformCoroutine(
    val transformState: TransformState,
    val animationTarget: ItemSnapshot,
    val onFinished: Function1<Any?, Any?>?
) {
    suspend fun invoke() {
        transformState.awaitIdle()
        onFinished?.invoke(ComposeUtils.currentTransform(this.transformState))
    }
}
