/*
 * Applies the layer's filter to the image held in the shared reference and returns the first
 * bitmap the filter flow emits. The filter work runs on the default dispatcher, and any failure
 * upstream is routed to the catch handler. That handler is built from the unfiltered image, so a
 * failed filter still gives a result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.imageprocessing

import androidx.compose.ui.graphics.ImageBitmap
import fallback.OriginalImageLambda
import filters.ApplyFilterLambda
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import layers.ImageLayer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import tools.ImageTools

/** Runs the layer's filter on the current image off the main thread. */
class FilterImageLambda(
    val holder: ImageTools,
    val input: Ref.ObjectRef<*>,
    val request: ImageLayer
) {

    suspend operator fun invoke(): ImageBitmap {
                val image = input.element as ImageBitmap
                // The layer must have a filter; a null value throws here.
                val filter = request.filter!!
                val filterName = filter.filterName
                // flowOn moves only this upstream filter work to Dispatchers.Default. The catch
                // and first steps below still run in the caller's context.
                val filtered = flow(
                    ApplyFilterLambda(image, filter.intensity, holder.filterProcessor, filterName, null)
                ).flowOn(Dispatchers.Default)
                // The original image is passed as the fallback to catch.
                val guarded = filtered.catch(OriginalImageLambda(image, null, 3))
                // first suspends until one bitmap arrives and then cancels the flow. It throws if
                // the flow completes without emitting anything.
                val output = guarded.first()
                return output
    }
}
