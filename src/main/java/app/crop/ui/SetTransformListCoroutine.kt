/*
 * Applies the stored list of transforms to the state and suspends until that is done. It then
 * reports the current transform to the optional callback.
 */
package app.crop.ui

import app.layout.ComposeUtils
import app.layout.TransformState
import kotlin.jvm.functions.Function1

class SetTransformListCoroutine(
    val transformState: TransformState,
    val transforms: List<Any>,
    val onFinished: Function1<Any?, Any?>?
) {
    suspend fun invoke() {
        transformState.applyTransforms(this.transforms)
        onFinished?.invoke(ComposeUtils.currentTransform(this.transformState))
    }
}
