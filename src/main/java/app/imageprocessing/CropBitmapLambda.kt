@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.imageprocessing

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import layers.ImageLayer
import tools.ImageTools

/** Crops the current image to the layer's normalized crop rectangle. */
class CropBitmapLambda(
    completion: Continuation<Any?>?,
    val holder: ImageTools,
    val input: Ref.ObjectRef<*>,
    val request: ImageLayer
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<ImageBitmap>, Any?> {

    /**
     * Each create builds a fresh instance with the same captured values, so one lambda can be
     * started more than once.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CropBitmapLambda(completion as Continuation<Any?>, holder, input, request) as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: Continuation<ImageBitmap>): Any? =
        (create(p1, p2) as CropBitmapLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        // Rethrows a failure delivered on start.
        p1.getOrThrow()
        val image = input.element as ImageBitmap
        val size = Size(image.width.toFloat(), image.height.toFloat())
        // cropRect is in 0..1 fractions of the image; for a 1000x800 image, left 0.1 and width 0.5
        // give x 100 and width 500.
        val rect = request.cropRect
        // Scale the normalized rectangle to pixels.
        val scaled = rect.copy(
            left = size.width * rect.left,
            top = size.height * rect.top,
            width = size.width * rect.width,
            height = size.height * rect.height
        )
        // toInt truncates; the pixel rectangle must fit inside the bitmap or createBitmap throws.
        val bitmap = Bitmap.createBitmap(
            image.asAndroidBitmap(),
            scaled.left.toInt(),
            scaled.top.toInt(),
            scaled.width.toInt(),
            scaled.height.toInt()
        )
        return bitmap.asImageBitmap()
    }
}
