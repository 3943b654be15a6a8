/*
 * Lays out an image bitmap inside a box scope according to a ContentScale and passes the result to
 * d8.b_2.g. It picks a layout size from the scope's constraints and the bitmap size, then gets
 * per-axis scale factors from contentScale. From these it works out which centred part of the
 * bitmap stays visible. Recomposition is skipped when the composer reports the scope unchanged.
 */
package app.render

import l.o_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.layout.ContentScale

class ScaledImageLayout(
    val image: ImageBitmap,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
    val filterQuality: Int,
    val enabled: Boolean,
    val content: Function3
) : Function3 {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val boxScope = scope as J.v_2
        val composerInstance = composer as Composer
        val changedFlags = (changed as Number).toInt()
        // When the flags carry neither 2 nor 4, the scope is checked against the composer: 4 marks
        // it changed and 2 marks it unchanged.
        val dirty = if ((changedFlags and 6) == 0) {
            changedFlags or (if ((composerInstance as ComposerImpl).changed(boxScope)) 4 else 2)
        } else {
            changedFlags
        }
        // The mask 0x13 keeps the bits 1, 2 and 16. A result of 18 means 2 and 16 are set and 1 is
        // not, and only then, if the composer is skipping, is the body skipped.
        if ((dirty and 0x13) == 18 && (composerInstance as ComposerImpl).skipping) {
            (composerInstance as ComposerImpl).skipToGroupEnd()
        } else {
            val bitmap = (image as ImageBitmap).asAndroidBitmap()
            val width = bitmap.width
            val height = bitmap.height
            val boxScopeImpl = boxScope as J.w_2
            val constraints = boxScopeImpl.b
            val widthFixed = q1.a_2.e(constraints) && q1.a_2.d(constraints)
            val heightFixed = q1.a_2.g(constraints) && q1.a_2.f(constraints)
            var layoutWidth: Int
            // The size grows to fit the bitmap only when neither axis is fixed. For example,
            // q1.a_2.k giving 300 with a 500-pixel-wide bitmap yields 500.
            if (!widthFixed && !heightFixed) {
                layoutWidth = q1.a_2.k(constraints)
                if (layoutWidth < width) {
                    layoutWidth = width
                }
            } else {
                layoutWidth = q1.a_2.i(constraints)
            }
            var layoutHeight: Int
            if (!widthFixed && !heightFixed) {
                layoutHeight = q1.a_2.j(constraints)
                if (layoutHeight < height) {
                    layoutHeight = height
                }
            } else {
                layoutHeight = q1.a_2.h(constraints)
            }
            val layoutSize = o_2.a(layoutWidth, layoutHeight)
            // The upper 32 bits give back the width and the lower 32 bits the height.
            val targetWidth = (layoutSize shr 32).toInt()
            val targetHeight = (layoutSize and 0xffffffffL).toInt()
            val imageWidthF = width.toFloat()
            val imageHeightF = height.toFloat()
            val srcSize = mb.f_2.c(imageWidthF, imageHeightF)
            val targetWidthF = targetWidth.toFloat()
            val targetHeightF = targetHeight.toFloat()
            val dstSize = mb.f_2.c(targetWidthF, targetHeightF)
            val scaleFactor = contentScale.a(srcSize, dstSize)
            val unspecified = O0.c0_2.a
            if (scaleFactor == unspecified) {
                Nd.i_2.T("ScaleFactor is unspecified")
                throw NullPointerException()
            }
            // The scale factor Long packs two float bit patterns, the upper half for width and the
            // lower half for height, and each multiplies the bitmap size on its axis.
            val scaledWidth = Float.fromBits((scaleFactor shr 32).toInt()) * imageWidthF
            if (scaleFactor == unspecified) {
                Nd.i_2.T("ScaleFactor is unspecified")
                throw NullPointerException()
            }
            val scaledHeight = Float.fromBits((scaleFactor and 0xffffffffL).toInt()) * imageHeightF
            val half = 2f
            // Part of the bitmap that stays visible once scaled into the layout.
            val offset = kc.d_2.b(
                cc.a_2.Y((scaledWidth - targetWidthF) * imageWidthF / scaledWidth / half, 0.0f).toInt(),
                cc.a_2.Y((scaledHeight - targetHeightF) * imageHeightF / scaledHeight / half, 0.0f).toInt()
            )
            // Take a 1000-pixel-wide bitmap scaled to 500 into a 300-wide target. It shows 600
            // bitmap pixels, and the offset expression gives (500 - 300) · 1000 / 500 / 2 = 200,
            // so columns 200 to 800 remain. When the target is wider than the scaled image, the
            // visible width is capped at the bitmap width.
            val visibleWidth = (imageWidthF * (targetWidthF / scaledWidth)).toInt()
            val visibleHeight = (imageHeightF * (targetHeightF / scaledHeight)).toInt()
            val visibleSize = o_2.a(
                if (visibleWidth <= width) visibleWidth else width,
                if (visibleHeight <= height) visibleHeight else height
            )
            val left = (offset shr 32).toInt()
            val top = (offset and 0xffffffffL).toInt()
            val srcRect = q1.j_2(
                left,
                top,
                (visibleSize shr 32).toInt() + left,
                (visibleSize and 0xffffffffL).toInt() + top
            )
            d8.b_2.g(
                boxScopeImpl.b, image, srcRect, scaledWidth, scaledHeight, targetWidth, targetHeight,
                alpha, colorFilter, filterQuality, enabled, content, composerInstance, 0, 0
            )
        }
        return Unit
    }
}
