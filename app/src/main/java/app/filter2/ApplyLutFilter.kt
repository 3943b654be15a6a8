package app.filter2

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
applyLutFilter() loads the LUT image for [lutName] on Dispatchers.IO, applies it to [sourceImage]
with a GPUImage lookup filter at the given [strength] and emits the result as an ImageBitmap.
 */
suspend fun FlowCollector<ImageBitmap>.applyLutFilter(
    sourceImage: ImageBitmap,
    strength: Float,
    context: FilterContext,
    lutName: String
) {
    val source = sourceImage.asAndroidBitmap()

    // Only the LUT loading runs on Dispatchers.IO. Filtering and emitting stay on the caller's
    // dispatcher.
    val lutStyle = withContext(Dispatchers.IO) {
        TintedBg(context, lutName)
    }

    val lutBitmap = lutStyle.asAndroidBitmap()
    // The lookup filter blends the LUT result with the source by strength.
    val finishEffect = GPUImageLookupFilter(strength)
    finishEffect.setBitmap(lutBitmap)

    val bitmapFilterChain = GPUImage(context.context)

    bitmapFilterChain.setImage(source)

    bitmapFilterChain.setFilter(finishEffect)

    val result = bitmapFilterChain.bitmapWithFilterApplied
    // A null result throws instead of emitting, so the collector never receives an empty or
    // partial image.
    if (result == null) throw Exception("Failed to apply LUT filter")

    // Emits exactly one bitmap per call.
    emit(result.asImageBitmap())
}
