/*
 * Passes the two offsets, two scales, the bounds snapshot and the transform list straight to the
 * state's transformTo, pairing each as A and B. It then suspends until transformTo completes.
 */
package app.crop.ui

import app.layout.TransformState
import app.touch.ItemSnapshot
import androidx.compose.ui.geometry.Offset

class ZoomToRectCoroutine(
    val transformState: TransformState,
    val offset: Offset,
    val offset2: Offset,
    val scale: Float,
    val scale2: Float,
    val bounds: ItemSnapshot,
    val transforms: List<Any?>
) {
    suspend fun invoke() {
        transformState.transformTo(
            offsetA = offset,
            offsetB = offset2,
            scaleA = scale,
            scaleB = scale2,
            bounds = this.bounds,
            transforms = this.transforms
        )
    }
}
