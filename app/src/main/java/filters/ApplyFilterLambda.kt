/*
 * Holds the filter's inputs so that the flow block can run applyLutFilter later, when the flow is
 * collected.
 */
package filters

import androidx.compose.ui.graphics.ImageBitmap
import app.filter2.FilterContext
import app.filter2.applyLutFilter
import kotlinx.coroutines.flow.FlowCollector

/** The filter flow's body: applies the lookup table [lutName] to [image] at [strength] and emits the result. */
class ApplyFilterLambda(
    val image: ImageBitmap,
    val strength: Float,
    val context: FilterContext,
    val lutName: String,
    completion: Any?,
) : suspend (FlowCollector<ImageBitmap>) -> Unit {
    /**
     * The emitting happens inside applyLutFilter, on the given collector; completion is not kept.
     */
    override suspend fun invoke(collector: FlowCollector<ImageBitmap>) = collector.applyLutFilter(image, strength, context, lutName)
}
