/*
 * Suspending pointer handler that starts gesture detection on the scope, wrapping the same
 * three-argument block in DragHandler modes 1 and 2 for two of the callback slots.
 */
package app.crop.overlay

import gestures.PointerInputUtils
import app.touch.CoroutineScopeHolder

internal class PointerInputCoroutine(
    val block: Function3<*, *, *, *>
) : suspend (CoroutineScopeHolder) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeHolder) {
        PointerInputUtils.detectGestures(scope, DragHandler(block, 1), null, null, DragHandler(block, 2), 6);
    }
}
