/*
 * Suspending pointer handler that runs drag detection in the given scope; the drag callback and
 * touch handler go both into DragCallbacks and into a CanvasSizeProvider that also receives the
 * touch slop.
 */
package app.crop.overlay

import app.editor3.TouchHandler
import editor.DragCallbacks
import gestures.GestureUtils
import app.touch.CoroutineScopeHolder

internal class GestureSuspendLambda(
    val onDrag: Function1<*, *>,
    val handle: TouchHandler,
    val touchSlop: Float
) : suspend (CoroutineScopeHolder) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScopeHolder) {
        val d = DragCallbacks(11, onDrag, handle);
        GestureUtils.detectDrag(coroutineScope, null, d, CanvasSizeProvider(onDrag, handle, coroutineScope, touchSlop), 5);
    }
}
