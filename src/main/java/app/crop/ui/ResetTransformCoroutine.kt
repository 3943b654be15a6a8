/*
 * Resets the transform state to the stored snapshot and waits for that call to finish. Only then
 * does it hand the resulting current transform to the optional callback.
 */
package app.crop.ui

import app.layout.ComposeUtils
import app.layout.TransformState
import app.touch.ItemSnapshot
import kotlin.jvm.functions.Function1

class ResetTransformCoroutine(
    val transformState: TransformState,
    val animationTarget: ItemSnapshot,
    val onFinished: Function1<Any, Unit?>?
) {
    suspend fun invoke() {
        transformState.resetTo(this.animationTarget)
        onFinished?.invoke(ComposeUtils.currentTransform(this.transformState))
    }
}
