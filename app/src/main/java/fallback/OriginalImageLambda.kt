/*
 * Catch handler for the filter flow that replaces a failure with the unfiltered image.
 */
package fallback

import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.flow.FlowCollector

/** The filter flow's fallback: on a failure the original [image] is emitted instead. */
class OriginalImageLambda(val image: ImageBitmap, completion: Any?, val kind: Int) : suspend (FlowCollector<ImageBitmap>, Throwable) -> Unit {
    /**
     * The error is dropped, and the collector gets exactly one image.
     */
    override suspend fun invoke(collector: FlowCollector<ImageBitmap>, error: Throwable) = collector.emit(image)
}
