/*
 * Resets the held transform state's scale and then its offset, in that order.
 */
package app.crop.ui

import app.layout.TransformState

class ZoomResetCoroutine(
    val transformState: TransformState
) {
    suspend fun invoke() {
        this.transformState.resetScale()
        this.transformState.resetOffset()
    }
}
