/*
 * Cycles a stored zoom level, then animates the transform state to the scale the level callback
 * returns for the new level. Progress is reported through a CallbackAction of kind 0.
 */
package app.crop.ui

import app.layout.TransformState
import app.zoom.ZoomLevel
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.functions.Function1
import androidx.compose.runtime.MutableState

class ZoomToggleCoroutine(
    val onZoomChanged: Function1<ZoomLevel, Float>,
    val transformState: TransformState,
    val offset: Offset,
    val lastLevel: MutableState<ZoomLevel>,
    val key: Function1<Any?, Any?>
) {

    suspend fun invoke() {
        val transformableZoomLevel = lastLevel.value
        // A level with ordinal 1 becomes Max, ordinal 2 becomes Min, and any other ordinal becomes
        // Mid. So starting from Min, one call gives Mid, then Max, then Min again.
        lastLevel.value = when (transformableZoomLevel.ordinal) {
            1 -> ZoomLevel.Max
            2 -> ZoomLevel.Min
            else -> ZoomLevel.Mid
        }
        // The new level is written before the callback reads it, so the scale matches the level
        // just chosen.
        transformState.animateScaleTo(
            onZoomChanged(
                lastLevel.value
            ).toFloat(),
            CallbackAction(this.key, this.transformState, 0)
        )
    }
}
