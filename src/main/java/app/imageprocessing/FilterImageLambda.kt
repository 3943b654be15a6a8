@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.imageprocessing

import androidx.compose.ui.graphics.ImageBitmap
import fallback.OriginalImageLambda
import filters.ApplyFilterLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import layers.ImageLayer
import rc.h0_2
import rc.m0_2
import tools.ImageTools

/** Runs the layer's filter on the current image off the main thread. */
class FilterImageLambda(
    completion: Continuation<Any?>?,
    val holder: ImageTools,
    val input: Ref.ObjectRef<*>,
    val request: ImageLayer
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * 0 is a fresh start; 1 means the flow collection suspended and has now resumed with its
     * result.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FilterImageLambda(completion as Continuation<Any?>, holder, input, request) as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as FilterImageLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p1.getOrThrow()
                val image = input.element as ImageBitmap
                val filter = request.filter
                val filterName = filter.name
                // The filter runs on Dispatchers.Default so the caller's main thread is not
                // blocked.
                val filtered = h0_2(
                    ApplyFilterLambda(image, filter.intensity, holder.filterProcessor, filterName, null)
                ).flowOn(Dispatchers.Default)
                // The original image is passed as the fallback to rc.z_2.
                val guarded = rc.z_2(filtered, OriginalImageLambda(image, null, 3))
                // label is set before the suspending call so a later resume takes branch 1.
                label = 1
                val output = m0_2.l(guarded, this)
                // A suspended call returns the marker; the real value later arrives through p1 in
                // branch 1.
                if (output === suspended) {
                    return suspended
                }
                return output
            }
            // Rethrows a failure from the resumed collection, otherwise returns its value.
            1 -> return p1.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
