/*
 * Provides static helpers for an image and sticker editor: unsigned number parsing,
 * reflection-built preview arguments, preparing and fitting layer bitmaps, Compose pieces for
 * share sheets, pickers and chips, and a check on content-URI trigger workers before enqueueing.
 * prepareLayerImage and applyCanvasTransform work on the same r6.s_2 layer object. The first fills
 * its bitmap fields k, l and u, its outline m and the outline size n. The second reads those
 * fields to refit the rect w and rescale the outline, so it has effect only after a preparation
 * pass has stored a bitmap in k. The composables mostly arrange layout and animation and pass
 * callbacks to helpers outside this class, remembering each callback against the inputs it
 * captures.
 */
package app.support2

import android.database.Cursor
import android.graphics.Matrix
import android.graphics.PathMeasure
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import androidx.work.impl.WorkDatabase
import com.elvibex.entities.FontIndex
import java.nio.ByteBuffer
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import y0.U_2
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.coroutines.flow.FlowCollector

/**
 * Subclasses supply only decodeBuffer. decode checks the unwrapped buffer first and then hands
 * both objects on.
 */
abstract class UiUtils {

    /**
     * Reads the buffer from inputBuffer.n, so a null n throws NullPointerException before any
     * check. The check passed to B2.b_2.e holds only for a heap buffer whose backing array starts
     * at offset zero and whose position is still zero.
     */
    fun decode(inputBuffer: h3.a_2): y2.D_2 {
        val buffer = inputBuffer.n!!
        B2.b_2.e(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decodeBuffer(inputBuffer, buffer)
    }

    /**
     * Receives the wrapper together with its already-checked buffer, so implementations can index
     * the backing array from zero.
     */
    abstract fun decodeBuffer(inputBuffer: h3.a_2, buffer: ByteBuffer): y2.D_2

    companion object {

        /**
         * Builds a new entry on each call with fixed identifiers and resource paths. It is marked
         * non-variable, left-to-right and included in the text list.
         */
        @JvmStatic
        fun defaultFontEntry(): v5.b_2 = v5.b_2(
            id = 338,
            index = FontIndex(1, 8),
            filename = "Vazirmatn-Regular.ttf",
            postScriptName = "Vazirmatn-Regular",
            fullName = "Vazirmatn Regular",
            isVariable = false,
            fontUrl = "http://fonts.gstatic.com/s/vazirmatn/v13/Dxx78j6PP2D_kU2muijPEe1n2vVbfJRklWgzOReZ72DF_QY.ttf",
            fontImageUrl = "storage/fonts/url/Dxx78j6PP2D_kU2muijPEe1n2vVbfJRklWgzOReZ72DF_QY_Yubof/Yubof@2x.png",
            isRtl = false,
            inTextList = true
        )

        /**
         * Returns the argument array for a preview. With null it returns an empty array, with a
         * negative index it returns all provider values, and otherwise it returns one value. For
         * example, a provider yielding three values gives a three-element array for index -1 and a
         * one-element array holding the second value for index 1.
         */
        @JvmStatic
        fun createPreviewArguments(
            providerClass: Class<*>?,
            previewParameterIndex: Int
        ): Array<Any?> {
            // No provider class means the preview takes no parameters.
            if (providerClass == null) return arrayOf()

            // Any constructor that takes parameters is ignored by the filter, and singleOrNull
            // turns both "none" and "more than one" into the same IllegalArgumentException.
            try {
                // exactly one constructor without parameters is accepted; none or several count as missing
                val zeroParameterConstructor =
                    providerClass.constructors
                        .filter { it.parameterTypes.isEmpty() }
                        .singleOrNull()
                        ?: throw IllegalArgumentException(
                            "PreviewParameterProvider constructor can not have parameters"
                        )
                // Allows instantiation even when the provider's no-argument constructor is not
                // public.
                zeroParameterConstructor.isAccessible = true
                // The cast throws ClassCastException when the class found is not a
                // PreviewParameterProvider.
                val provider = zeroParameterConstructor.newInstance() as PreviewParameterProvider<*>
                // a negative index takes all of the provider's values
                if (previewParameterIndex < 0) return provider.values.toList().toTypedArray()
                // Sequence.elementAt walks the values lazily and throws IndexOutOfBoundsException
                // when the index is past the last value.
                return arrayOf(provider.values.elementAt(previewParameterIndex))
            } catch (e: KotlinReflectionNotSupportedError) {
                // Only the missing-reflection error is converted; the cause is dropped and
                // replaced by a message that tells how to add the library.
                throw IllegalStateException(
                    "Deploying Compose Previews with PreviewParameterProvider arguments " +
                            "requires adding a dependency to the kotlin-reflect library.\n" +
                            "Consider adding 'debugImplementation \"org.jetbrains.kotlin:" +
                            "kotlin-reflect:\$kotlin_version\"' to the module's " +
                            "build.gradle."
                )
            }
        }

        /**
         * Passes all three arguments unchanged to oc.G_2.a.M and returns its result.
         */
        @JvmStatic
        fun scheduleDelayed(
            inputData: Long,
            extraArgs: Runnable,
            level: CoroutineContext
        ): oc.Q_2 = oc.G_2.a.M(inputData, extraArgs, level)

        /**
         * Uses the default start mode, then wraps the built object with a8.f_2.A.
         */
        @JvmStatic
        fun produceStateFlow(
            context: CoroutineContext, t: Function2
        ): v1.k_2 {
            val start = CoroutineStart.DEFAULT
            return a8.f_2.A(N8.m_2(context, start, t))
        }

        @JvmStatic
        fun scanEditorParents(
            ic: InputConnection?,
            editorInfo: EditorInfo,
            newInView: TextView
        ) {
            // Does nothing when there is no input connection or the editor already carries hint
            // text.
            if (ic == null || editorInfo.hintText != null) return
            var parent = newInView.parent
            // The walk stops at the first ancestor that is not a View.
            while (parent is View) {
                parent = parent.parent
            }
        }

        @JvmStatic
        suspend fun prepareLayerImage(
            projectId: V5.a_2,
            layer: r6.s_2,
            isNew: r6.y_2
        ) {
            // This holder carries the current bitmap from stage to stage. The same Ref is passed
            // into each later coroutine block, so a block sees what the earlier stage produced.
            val basePathValue = Ref.ObjectRef<Any?>()
            val filename = layer.p.filename
            // Unchecked cast: any other project type throws ClassCastException here.
            val x0Impl = projectId as J5.x0_2
            // The photo directory is built under a root returned by x0Impl.n.b() and keyed by
            // layer.h. It ends with a slash so that file names can be appended directly.
            val basePath =
                "${x0Impl.n.b()}/elvibex/projects/${layer.h}/Photos/"
            val filePath = f0.o_2.d(basePath, filename)
            // Records the resolved photo path on the layer before any loading starts.
            layer.r = filePath

            val bpm = layer.l
            // Reuses the bitmap already cached in layer.l unless the isNew.d flag forces a reload
            // or nothing is cached yet.
            if (!isNew.d && bpm != null) {
                basePathValue.element = bpm
            } else {
                // When isNew.b is set, a fixed request width of 1000 is used. Otherwise the width
                // is derived from the longer of layer.z's two sides combined with both components
                // of layer.w.e().
                val reqWidth: Float = if (isNew.b) {
                    1000f
                } else {
                    val scaleFactor = layer.w.e()
                    val canvasSize = layer.z
                    // Takes the longer side so that the request covers the canvas in either
                    // orientation; for a 1080 by 1920 canvas this is 1920.
                    val longerSide = max(canvasSize.a, canvasSize.b)
                    x0.e_2.c(
                        mb.f_2.c(
                            cc.a_2.Y(x0.e_2.e(scaleFactor) * longerSide, 1f),
                            cc.a_2.Y(longerSide * x0.e_2.b(scaleFactor), 1f)
                        )
                    )
                }
                // Loads on the context x0Impl.c.c and caches the result in layer.l, so a later
                // call with isNew.d false skips the load.
                basePathValue.element = withContext(
                    x0Impl.c.c,
                    p6.g_2(layer.p, projectId, filePath, reqWidth, null) as suspend CoroutineScope.() -> Any?
                )
                layer.l = basePathValue.element as ImageBitmap?
            }
            // An optional stage for layer.q. It runs on x0Impl.c.d and replaces the bitmap in the
            // holder with its result.
            if (layer.q != null) {
                basePathValue.element = withContext(
                    x0Impl.c.d,
                    p6.c_2(null, projectId, basePathValue, layer) as suspend CoroutineScope.() -> Any?
                )
            }
            val mask = layer.t
            if (mask != null) {
                // Keeps only the text before the first dot. For example, "photo.edit.jpg" becomes
                // "photo", and a name without a dot is kept whole.
                val filenameWithoutExtension = filename.split(".")[0]
                // Locale.ROOT keeps the extension free of locale-specific case rules, such as the
                // Turkish dotless i.
                val output_mask =
                    mask.b.name.lowercase(Locale.ROOT)
                // For "photo.jpg" with a mask format named "PNG", this gives basePath +
                // "photo-mask.png".
                val outputPath = basePath + filenameWithoutExtension +
                        "-mask." + output_mask
                layer.v = outputPath
                // The mask stage's result goes to layer.u rather than into the holder, so the next
                // stage still receives the bitmap produced before masking.
                layer.u = withContext(
                    x0Impl.c.d,
                    p6.d_2(projectId, basePathValue, layer, outputPath, null) as suspend CoroutineScope.() -> Any?
                ) as ImageBitmap?
            }
            // An optional stage for layer.s. Like the layer.q stage, it replaces the holder's
            // bitmap.
            if (layer.s != null) {
                basePathValue.element = withContext(
                    x0Impl.c.d,
                    p6.e_2(null, projectId, basePathValue, layer) as suspend CoroutineScope.() -> Any?
                )
            }
            // Publishes the fully processed bitmap. The outline step below is skipped when an
            // outline exists and isNew.e does not ask for a new one.
            layer.k = basePathValue.element as ImageBitmap?
            if (!isNew.e && layer.m != null) return
            // The outline block must return a Pair. Its first value becomes the outline in layer.m
            // and its second becomes the size in layer.n, which applyCanvasTransform later
            // compares against the rect.
            val outline = withContext(
                x0Impl.c.d,
                p6.f_2(null, projectId, basePathValue, layer) as suspend CoroutineScope.() -> Any?
            ) as Pair<*, *>
            layer.m = outline.first as y0.Q_2
            layer.n = outline.second as q1.k_2
        }

        @JvmStatic
        fun applyCanvasTransform(
            canvas: r6.s_2,
            layoutSize: Long
        ) {
            // Only when the layout size differs from the stored size G is the rect w rebuilt from
            // the old and new sizes. The new size is then recorded, so repeated calls with the
            // same layout do not move the rect again.
            if (!x0.e_2.a(layoutSize, canvas.G)) {
                val deltaWorksOnCanvasSize =
                    canvas.w.h(canvas.G)
                canvas.w = deltaWorksOnCanvasSize.a(layoutSize)
                canvas.G = layoutSize
            }

            // If the aspect ratio of the shown image differs from the layer rect's,
            // fit a rect of the image's ratio into the scaled bounds and center it
            // on the rect's old center.
            val stickerImage = canvas.k ?: return
            // Prefers the masked bitmap u over the plain bitmap k when measuring the aspect ratio,
            // matching whichever image is shown.
            val bitmapForAspectRatio =
                canvas.u ?: stickerImage
            val displayMetrics =
                (bitmapForAspectRatio as ImageBitmap).asAndroidBitmap().width.toFloat()
            val previewImageForAspectRatio =
                canvas.u ?: canvas.k
            val previewImageHeightValue =
                if (previewImageForAspectRatio != null) {
                    (previewImageForAspectRatio as ImageBitmap).asAndroidBitmap().height.toFloat()
                } else {
                    0f
                }
            // Width over height of the shown image; for example, 1200 by 800 gives 1.5.
            val previewImageAspectRatio =
                displayMetrics / previewImageHeightValue
            val rectWidth = canvas.w.c
            // Compares the image ratio with the rect's c over d using exact float equality, so
            // even a tiny rounding difference triggers a refit.
            val bitmapAspectRatio = rectWidth / canvas.w.d
            val atAspectRatio = previewImageAspectRatio != bitmapAspectRatio
            if (atAspectRatio) {
                // The scale is the larger of the two cc.a_2.a0 results for the rect's sides paired
                // with the layout's two components. That scale is used for both components of the
                // fitting box.
                val scale = max(
                    cc.a_2.a0(
                        rectWidth,
                        x0.e_2.e(layoutSize)
                    ),
                    cc.a_2.a0(
                        canvas.w.d,
                        x0.e_2.b(layoutSize)
                    )
                )
                val fitCanvasSize = mb.f_2.c(scale, scale)
                val stickerSize = canvas.w.c()
                // Algebraically this equals the image ratio again, for any non-zero scale.
                val ppAspectRatio = scale / (scale / previewImageAspectRatio)
                val width: Float
                val height: Float
                // An image wider than the box fills the box's width. Otherwise it fills the
                // height. For example, with a box of 300 and a ratio of 1.5, the size is 300 by
                // 200; with a ratio of 0.5, it is 150 by 300.
                if (ppAspectRatio > x0.e_2.e(fitCanvasSize) / x0.e_2.b(fitCanvasSize)) {
                    width = x0.e_2.e(fitCanvasSize)
                    height = width / ppAspectRatio
                } else {
                    height = x0.e_2.b(fitCanvasSize)
                    width = ppAspectRatio * height
                }
                // Half of the space left over in each direction centers the new size in the box.
                // For 300 by 200 in a 300 box, this gives offsets of 0 and 50.
                val halfNewW =
                    (x0.e_2.e(fitCanvasSize) - width) / 2
                val halfNewH =
                    (x0.e_2.b(fitCanvasSize) - height) / 2
                val newStickerRect = Y5.k_2(halfNewW, halfNewH, width, height)
                // The new rect is shifted by the old center minus half its size. For example, a
                // center at (500, 400) with a size of 300 by 200 gives offsets of 350 and 300,
                // keeping the center unchanged.
                val offset = Y5.k_2.b(
                    newStickerRect,
                    x0.b_2.e(stickerSize) - width / 2,
                    x0.b_2.f(stickerSize) - height / 2
                )
                canvas.w = offset
            }

            // Rescale the path when its recorded size no longer matches the rect
            val mask = canvas.m
            // n packs two 32-bit ints into one Long, one in the high half and one in the low half.
            // The outline counts as dirty when no size is stored or either half differs from
            // cc.a_2.E0 of the rect's matching side.
            val maskSize = canvas.n
            val dirtyMatrix = !(maskSize != null &&
                    (maskSize.a shr 32).toInt() == cc.a_2.E0(canvas.w.c) &&
                    (maskSize.a and 0xFFFFFFFFL).toInt() == cc.a_2.E0(canvas.w.d))

            // Rescales only when there is both an outline and a recorded size to scale from.
            if (mask != null && maskSize != null && dirtyMatrix) {
                val matrix = y0.L_2.a()
                val rect = canvas.w
                // Float division of the rect side by the recorded side. For example, a recorded
                // 200 by 100 and a rect of 300 by 150 give 1.5 for both factors. A recorded zero
                // side gives an infinite factor.
                val sx = rect.c / (maskSize.a shr 32).toInt()
                val sy = rect.d / (maskSize.a and 0xFFFFFFFFL).toInt()
                y0.L_2.f(sx, sy, 1f, matrix)

                // Stores the new size before transforming, so the next call sees a match and
                // leaves the outline alone.
                canvas.n = q1.k_2(
                    l.o_2.a(
                        cc.a_2.E0(canvas.w.c),
                        cc.a_2.E0(canvas.w.d)
                    )
                )

                // Copies the current outline into a new object from U_2.k, sets up its matrix d on
                // first use, and applies the scale through that matrix. The stored outline is then
                // replaced rather than changed in place.
                val mas = U_2.k()
                y0.Q_2.a(mas, mask)
                if (mas.d == null) mas.d = Matrix()
                h_2.P(mas.d!!, matrix)

                mas.a.transform(mas.d!!)
                canvas.m = mas
            }
        }

        /**
         * Math.round rounds halves toward positive infinity, so 2.5 becomes 3 and -2.5 becomes -2.
         */
        @JvmStatic
        fun Rect.toIntRect(): q1.j_2 =
            q1.j_2(
                Math.round(a),
                Math.round(b),
                Math.round(c),
                Math.round(d)
            )

        /**
         * Recursive check: i2.A_2 counts directly, while a g2.j_2 is searched through its children
         * c, and any stops at the first match. Very deep nesting uses one stack frame per level.
         */
        @JvmStatic
        fun g2.h_2.containsVectorGraphic(): Boolean {
            return when (this) {
                is i2.A_2 -> true
                is g2.j_2 -> c.any {
                    it.containsVectorGraphic()
                }

                else -> false
            }
        }

        /**
         * Parses the string as an unsigned hexadecimal number and returns its raw bits.
         */
        @JvmStatic
        fun String.toInt(): Int =
            (toInt(radix = 16) ?: ic.x_2.h0(this)).toInt()

        /**
         * Returns null for an empty string, a leading '-', a lone '+', or any character that is
         * not a digit in the radix. Character.digit also accepts non-ASCII Unicode digits.
         */
        @JvmStatic
        fun String.toInt(radix: Int): UInt? {
            cc.a_2.W(radix)
            val length = this.length
            if (length == 0) return null
            val firstChar = this[0]
            val start: Int
            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') return null
                start = 1
            } else {
                start = 0
            }
            // This is UInt.MAX_VALUE divided by 36, the largest radix. Below it, multiplying by
            // any radix cannot overflow, so the exact limit is computed only after the value grows
            // past it.
            val limitForMaxRadix = 119304647u
            var limitBeforeMul = limitForMaxRadix
            val unsignedRadix = radix.toUInt()
            var result = 0u
            for (i in start until length) {
                val digit = Character.digit(this[i].code, radix)
                if (digit < 0) return null
                // When the cheap limit is first exceeded, it is replaced once by the exact limit
                // for this radix, and exceeding that limit means overflow. In radix 16, "FFFFFFFF"
                // passes with a limit of 268435455, while "100000000" reaches 268435456 before its
                // last digit and returns null.
                if (result > limitBeforeMul) {
                    if (limitBeforeMul != limitForMaxRadix) return null
                    limitBeforeMul = UInt.MAX_VALUE / unsignedRadix
                    if (result > limitBeforeMul) return null
                }
                val beforeAdding = result * unsignedRadix
                result = beforeAdding + digit.toUInt()
                // wrapped around on overflow
                if (result < beforeAdding) return null
            }
            return result
        }

        /**
         * Decimal-only ULong version of the same parser, with the same handling of empty input,
         * '+' and signs.
         */
        @JvmStatic
        fun String.toLong(): ULong? {
            cc.a_2.W(10)
            val length = this.length
            if (length == 0) return null
            val firstChar = this[0]
            val start: Int
            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') return null
                start = 1
            } else {
                start = 0
            }
            val unsignedRadix = 10uL
            // This is ULong.MAX_VALUE divided by 36, used as the same cheap first limit as in the
            // UInt parser.
            val limitForMaxRadix = 512409557603043100uL
            var limitBeforeMul = limitForMaxRadix
            var result = 0uL
            for (i in start until length) {
                val digit = Character.digit(this[i].code, 10)
                if (digit < 0) return null
                // For "18446744073709551615", the exact limit check and the wrap check both pass.
                // Adding one more digit returns null.
                if (result > limitBeforeMul) {
                    if (limitBeforeMul != limitForMaxRadix) return null
                    limitBeforeMul = ULong.MAX_VALUE / unsignedRadix
                    if (result > limitBeforeMul) return null
                }
                val beforeAdding = result * unsignedRadix
                result = beforeAdding + digit.toUInt()
                // wrapped around on overflow
                if (result < beforeAdding) return null
            }
            return result
        }

        /**
         * Runs the block with internalRemover as its argument and a frame that wraps the
         * continuation with the context. The value returned by tc.a_2.l is handed back to tc.a_2.e
         * in finally, so that call runs even when the block throws.
         */
        @JvmStatic
        fun suspendingContext(
            context: CoroutineContext,
            internalRemover: Any?,
            service: Any?,
            remover: Function2,
            postTelemetryEvent: Continuation<Any?>
        ): Any? {
            val oldJob = tc.a_2.l(
                context,
                service
            )
            try {
                val frame = sc.N_2(
                    postTelemetryEvent,
                    context
                )
                // An Rb.a_2 block is invoked directly as a function of two arguments; any other
                // block goes through cc.a_2.O0.
                return if (remover !is Rb.a_2) {
                    cc.a_2.O0(
                        remover,
                        internalRemover,
                        frame
                    )
                } else {
                    (remover as Function2<Any?, Continuation<Any?>, Any?>).invoke(
                        internalRemover,
                        frame
                    )
                }
            } finally {
                tc.a_2.e(context, oldJob)
            }
        }

        /**
         * service is placed in the block-argument slot, and tc.a_2.k(context) fills the slot that
         * is passed to tc.a_2.l.
         */
        @JvmStatic
        fun suspendingContextDefault(
            context: CoroutineContext,
            service: Any?,
            remover: Function2,
            postTelemetryEvent: Continuation<Any?>
        ): Any? {
            return suspendingContext(
                context,
                service,
                tc.a_2.k(context),
                remover,
                postTelemetryEvent
            )
        }

        /**
         * The visibility flag starts false and only the effect can set it. When hidden, the offset
         * is 25 dp times the direction factor, the alpha is 0 and the scale is 0.4; when shown,
         * they are 0, 1 and 1. With onToggled, only the scale animates; without it, only the
         * offset and alpha animate.
         */
        @Composable
        @JvmStatic
        fun SelectionToggle(
            image: ImageVector,
            title: String,
            onToggleClicked: () -> Unit,
            primaryContainerColor: Long,
            onPrimaryColor: Boolean,
            onToggled: Boolean
        ) {
            // The remembered state is held in a Ref so the effect block can write to it.
            val visibleRef = Ref.ObjectRef<MutableState<Boolean>>()
            visibleRef.element = remember { mutableStateOf(false) }
            // Keyed on Unit, so the effect starts once when the toggle enters composition and does
            // not restart when its parameters change.
            LaunchedEffect(
                Unit,
                m6.b_2(onToggled, primaryContainerColor, visibleRef, null) as suspend CoroutineScope.() -> Unit
            )

            // With onPrimaryColor, the hidden offset is -25 dp instead of 25 dp.
            val rotationFactor =
                if (onPrimaryColor) -1f else 1f

            val rotation = if (visibleRef.element.value) 0f else rotationFactor * 25
            val animatedOffset by animateDpAsState(rotation.dp, tween(200, easing = D.E_2.a))
            val animatedAlpha by animateFloatAsState(
                if (visibleRef.element.value) 1f else 0f,
                tween(100, easing = D.E_2.a)
            )
            val animatedScale by animateFloatAsState(
                if (visibleRef.element.value) 1f else 0.4f,
                tween(100, easing = D.E_2.a)
            )
            val scale = if (onToggled) animatedScale else 1f
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .offset(y = if (onToggled) 0.dp else animatedOffset)
                    .alpha(if (onToggled) 1f else animatedAlpha)
                    .scale(scale, scale),
                contentAlignment = r0.b_2.n
            ) {
                F_2.q(image, title, onToggleClicked)
            }
        }

        /**
         * Chooses a drawing from the layer's background type. A null background throws Jb.k_2.
         */
        @Composable
        @JvmStatic
        fun RenderLayer(
            layer: r6.r,
            onEvent: (Any?) -> Unit
        ) {
            when (val background = layer.g) {
                is Y5.g_2 -> {
                    // Draws nothing when the color field is null or b7.a_2.A yields null.
                    background.a?.let {
                        b7.a_2.A(it)
                            ?.let { color ->
                                Box(
                                    Modifier
                                        .fillMaxSize()
                                        .background(color, RectangleShape)
                                )
                            }
                    }
                }

                is Y5.h_2 -> {
                    // When s is false, the content shown comes from layer.r via Nd.i_2.c; a null r
                    // shows nothing.
                    if (!layer.s) {
                        layer.r
                            ?.let {
                                Nd.i_2.c(it, null)
                            }
                    } else {
                        val vectorViewModelStoreOwner =
                            background.a.H
                                ?: return
                        val rect = layer.k
                        // The rect's c over d ratio is passed on, so the drawing follows the
                        // layer's current aspect.
                        val co = a8.d_2.C(background, rect.c / rect.d)
                        // Rebuilt only when onEvent or layer changes, so the child does not see a
                        // new callback on every recomposition.
                        val onChange = remember(onEvent, layer) { B5.f_2(6, onEvent, layer) }
                        I0.c_2.l(
                            Modifier.fillMaxSize(),
                            vectorViewModelStoreOwner,
                            co,
                            onChange
                        )
                    }
                }

                null -> throw Jb.k_2()
            }
        }

        @Composable
        @JvmStatic
        fun FrameContainer(
            modifier: g2.m_2,
            finalBitmapContexts: n2.c_2,
            content: @Composable () -> Unit
        ) {
            // The update block's set calls run when the node is created and again only when the
            // value differs from the last one applied.
            ComposeNode<g2.h_2, g2.b_2>(
                factory = n2.d_2.l,
                update = {
                    set(modifier, n2.e_2.k)
                    set(finalBitmapContexts, n2.e_2.l)
                },
                content = content
            )
        }

        @Composable
        @JvmStatic
        fun ShareActionRow(
            modifier: Modifier,
            bitmap: ImageBitmap,
            onEvent: (Any?) -> Unit,
            primaryContainerColor: Long,
            contentColor: h_2,
            isLocalMode: Boolean
        ) {
            // Seeded once from the packed value; later changes to primaryContainerColor do not
            // reset it.
            val sizeState = remember { mutableStateOf(x0.e_2(primaryContainerColor)) }
            Column(
                modifier = androidx.compose.foundation.layout.b_2.a.a(
                    modifier.fillMaxWidth(),
                    r0.b_2.q
                ),
                verticalArrangement = J.j_2.c,
                horizontalAlignment = r0.b_2.v
            ) {
                // Raised 32 dp so the preview card overlaps the sheet edge above it.
                ImagePreviewCard(
                    Modifier
                        .offset(y = (-32).dp)
                        .align(r0.b_2.w),
                    primaryContainerColor,
                    bitmap,
                    contentColor
                )
                // The title is read synchronously from c.c_2.n.value every time this composes; the
                // call waits for the block to finish.
                val title = runBlocking(
                    EmptyCoroutineContext,
                    L4.p_2(c.c_2.n.value, null) as suspend CoroutineScope.() -> String
                )
                // zd.c_2.z() chooses between the H5.h_2 and H5.j_2 palettes, as it does for every
                // themed color in this class.
                val titleColor = if (zd.c_2.z()) H5.h_2.b else H5.j_2.b
                Text(
                    text = title,
                    modifier = Modifier
                        .align(r0.b_2.w)
                        .offset(y = (-16).dp),
                    color = titleColor,
                    style = H5.g_2.b(6, l7.a_2.m(13), 0L, null)
                )
                j4.g_2.o(Modifier.height(16.dp))
                // The labels are fetched the same way. In local mode, they go through Kb.m_2.q0
                // before they are shown.
                val labels = runBlocking(
                    EmptyCoroutineContext,
                    L4.q_2(c.a_2.a.value, null) as suspend CoroutineScope.() -> List<Any?>
                )
                val orderedLabels = if (isLocalMode) Kb.m_2.q0(labels) else labels
                // Remembered without keys; it captures only sizeState, which is itself remembered.
                val onSizeSelected = remember { B6.d_2(sizeState, 4) }
                a2.z_2.g(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    orderedLabels,
                    onSizeSelected,
                    primaryContainerColor,
                    isLocalMode
                )
                j4.g_2.o(Modifier.height(16.dp))
                val dividerColor = if (zd.c_2.z()) H5.h_2.l else H5.j_2.l
                Box(
                    Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(dividerColor, RectangleShape)
                )
                j4.g_2.o(Modifier.height(16.dp))
                Row(
                    modifier = b4.t_2.w(Modifier.fillMaxWidth(), b4.t_2.H())
                        .padding(start = 16.dp, end = 16.dp),
                    horizontalArrangement = J.j_2.g(16.dp),
                    verticalAlignment = r0.b_2.s
                ) {
                    // All six actions have equal weight. Each handler is keyed on onEvent and
                    // tagged with its own code from 11 to 15, so the receiver can tell the actions
                    // apart. The last button is built differently with j6.k_2.
                    a8.f_2.e(
                        Nd.i_2.J("save_to_photos"),
                        "ic_save_action",
                        remember(onEvent) { H6.j_2(11, sizeState, onEvent) },
                        Modifier.weight(1f)
                    )
                    a8.f_2.e(
                        Nd.i_2.J("copy"),
                        "ic_copy_action",
                        remember(onEvent) { H6.j_2(12, sizeState, onEvent) },
                        Modifier.weight(1f)
                    )
                    a8.f_2.e(
                        Nd.i_2.J("set_as_widget"),
                        "ic_widget_action",
                        remember(onEvent) { H6.j_2(13, sizeState, onEvent) },
                        Modifier.weight(1f)
                    )
                    a8.f_2.e(
                        Nd.i_2.J("share_project"),
                        "ic_share_action",
                        remember(onEvent) { H6.j_2(14, sizeState, onEvent) },
                        Modifier.weight(1f)
                    )
                    // Only this action passes the extra true flag.
                    a8.f_2.e(
                        Nd.i_2.J("save_as_pdf"),
                        "ic_pdf_action",
                        remember(onEvent) { H6.j_2(15, sizeState, onEvent) },
                        Modifier.weight(1f),
                        true
                    )
                    a8.f_2.e(
                        Nd.i_2.J("more"),
                        "ic_more_action",
                        remember(onEvent, primaryContainerColor) { j6.k_2(onEvent, primaryContainerColor) },
                        Modifier.weight(1f)
                    )
                }
            }
        }

        @Composable
        @JvmStatic
        fun PresetPicker(
            modifier: Modifier,
            onItemSelected: (Any?) -> Unit,
            onPreviewPresetSelected: () -> Unit,
            onSelectionStarted: Float,
            presets: List<List<W5.l_2>>,
            selectionMade: W5.l_2?
        ) {
            // Every preset group is flattened with a placeholder after it, and the index of the
            // selection is shifted by one. For groups [[A, B], [C]], the list is A, B,
            // placeholder, C, placeholder, so C gives 4. A selection that is absent or null gives
            // 0.
            val rowHeight = 114.dp
            val listState = rememberLazyListState()
            // every preset group is followed by a placeholder entry
            val selectedIndex = remember(selectionMade) {
                presets
                    .flatMap { listOf(it, listOf(W5.l_2("", "", mb.f_2.c(100f, 100f)))) }
                    .flatten()
                    .indexOf(selectionMade) + 1
            }
            // 56 dp in pixels for the current density; for example, 168 px at density 3.
            val itemWidthPx = LocalDensity.current.run { 56.dp.toPx() }
            // Restarts whenever the selected index changes, letting e6.g_2 scroll the list using
            // the item width.
            LaunchedEffect(
                selectedIndex,
                e6.g_2(selectedIndex, listState, itemWidthPx, null) as suspend CoroutineScope.() -> Unit
            )
            LazyRow(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 30.dp)
                    .fillMaxWidth()
                    .height(rowHeight),
                state = listState,
                horizontalArrangement = J.j_2.g(16.dp),
                verticalAlignment = r0.b_2.u,
                content = remember(selectionMade, onPreviewPresetSelected, presets, onItemSelected) {
                    B6.e_2(presets, selectionMade, onPreviewPresetSelected, onItemSelected)
                }
            )
        }

        @Composable
        @JvmStatic
        fun hostComposeView(
            onDispose: () -> Unit,
            properties: u1.p_2,
            content: @Composable () -> Unit
        ) {
            val view = LocalView.current
            val density = LocalDensity.current
            val layoutDirection = LocalLayoutDirection.current
            val composition = rememberCompositionContext()
            val currentContent = rememberUpdatedState(content)
            // rememberSaveable keeps the same id across activity recreation, while the host object
            // itself is rebuilt.
            val uuid = rememberSaveable { UUID.randomUUID() }
            // Built once per view and density. The parent composition context is set before
            // createComposition, so the hosted content inherits this composition's locals.
            val dialog = remember(view, density) {
                u1.q_2(onDispose, properties, view, layoutDirection, density, uuid).apply {
                    val layout = p
                    layout.setParentCompositionContext(composition)
                    // The content is read through rememberUpdatedState, so new content shows
                    // without rebuilding the host.
                    layout.k.value = n0.b_2(488261145, a0.m1_2(currentContent, 2), true)
                    layout.m = true
                    layout.createComposition()
                }
            }
            // The disposal effect is tied to the host instance and restarts only when a new host
            // is built.
            DisposableEffect(dialog, effect = remember(dialog) { u1.a_2(dialog, 0) })
            // Runs after every successful composition, applying the latest callback, properties
            // and layout direction. These are not keys of the host's remember, so their changes
            // reach the host only this way.
            SideEffect(
                remember(dialog, onDispose, properties, layoutDirection) {
                    D.T_2(dialog, onDispose, properties, layoutDirection, 4)
                }
            )
        }

        @Composable
        @JvmStatic
        fun FilterSelector(
            modifier: Modifier,
            bitmap: ImageBitmap,
            filter: F5.b_2,
            index: Int,
            enabled: Boolean,
            platformCommons: B5.B_2,
            onSelected: () -> Unit
        ) {
            // A fixed 80 by 80 size is passed in, and the click handler is rebuilt only when
            // onSelected changes.
            val size = mb.f_2.c(80f, 80f)
            val content = n0.c_2.c(-590509686, f6.b_2(filter, bitmap, platformCommons, index))
            val onClick = remember(onSelected) { A5.h_2(20, onSelected) }
            a.a_2.f(Modifier, enabled, null, size, content, onClick)
        }

        @Composable
        @JvmStatic
        fun CloseOverlayButton(
            primaryContainerColor: Float,
            onEvent: (Any?) -> Unit
        ) {
            // Both slots receive onEvent; the second also receives the float value passed in.
            a.a_2.a(
                n0.c_2.c(-1597032681, e6.b_2(7, onEvent)),
                n0.c_2.c(-2116324968, g6.s_2(onEvent, primaryContainerColor, 0)),
                false,
                Modifier
            )
        }

        @Composable
        @JvmStatic
        fun PlaceholderScreen() {
            // A node with no updates and no children.
            ComposeNode<g2.h_2, g2.b_2>(
                factory = i2.t_2(0, 1),
                update = {}
            )
        }

        @Composable
        @JvmStatic
        fun SelectableChip(
            modifier: Modifier,
            selected: Boolean,
            onSelected: () -> Unit,
            l: Color
        ) {
            // The border width and color animate together over 300 ms, from 1 dp to 4 dp when
            // selected.
            val dynamicWeight by animateDpAsState(
                if (selected) 4.dp else 1.dp,
                tween(300, easing = D.E_2.a)
            )
            val borderTarget = if (selected) {
                if (zd.c_2.z()) H5.h_2.k else H5.j_2.k
            } else {
                if (zd.c_2.z()) H5.h_2.o else H5.j_2.o
            }
            val borderColor by animateColorAsState(borderTarget, tween(300, easing = D.E_2.a))
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .clickable(onClick = onSelected),
                contentAlignment = r0.b_2.q
            ) {
                // RoundedCornerShape(50) is a percentage radius, so the shape is a pill, or a
                // circle when square.
                val outer = Modifier
                    .fillMaxSize()
                    .background(l, RoundedCornerShape(50))
                    .border(dynamicWeight, borderColor, RoundedCornerShape(50))
                var inner: Modifier = Modifier
                // When selected, two extra rings are drawn inside: a 4 dp inset with the animated
                // width, then a 1 dp ring.
                if (selected) {
                    val innerBorderColor = if (zd.c_2.z()) H5.h_2.d else H5.j_2.d
                    val outerBorderColor = if (zd.c_2.z()) H5.h_2.o else H5.j_2.o
                    inner = Modifier
                        .padding(4.dp)
                        .background(Color.m, RoundedCornerShape(50))
                        .border(dynamicWeight, innerBorderColor, RoundedCornerShape(50))
                        .padding(1.dp)
                        .background(Color.m, RoundedCornerShape(50))
                        .border(1.dp, outerBorderColor, RoundedCornerShape(50))
                }
                // The inner box is clickable as well, with the same handler as the outer box.
                Box(
                    outer
                        .then(inner)
                        .clickable(onClick = onSelected)
                )
            }
        }

        /**
         * Each call wraps a new platform PathMeasure, so no state is shared between callers.
         */
        @JvmStatic
        fun createPathMeasure(): y0.m_2 = y0.m_2(PathMeasure())

        @Composable
        @JvmStatic
        fun ImagePreviewCard(
            modifier: Modifier,
            onConfigure: Long,
            filteredBitmap: ImageBitmap,
            onEvent: h_2
        ) {
            // The aspect ratio is the packed value's first component over its second.
            // matchHeightConstraintsFirst is set, and Modifier.aspectRatio throws
            // IllegalArgumentException for a ratio that is not positive.
            Card(
                modifier = androidx.compose.foundation.layout.d_2.k(modifier, 130.dp)
                    .aspectRatio(x0.e_2.e(onConfigure) / x0.e_2.b(onConfigure), true),
                shape = RoundedCornerShape(16.dp),
                elevation = a0.Z_2(
                    8.dp,
                    d0.f_2.e,
                    d0.f_2.c,
                    d0.f_2.d,
                    d0.f_2.b,
                    d0.f_2.a
                ),
                content = n0.c_2.c(831731952, A5.q_2(6, filteredBitmap, onEvent))
            )
        }

        @Composable
        @JvmStatic
        fun provideImageLocals(
            color: Color,
            textStyle: Z0.L_2,
            content: @Composable () -> Unit
        ) {
            // Reads the current value of this local and merges textStyle into it with d, then
            // provides that together with the color.
            val imageSceneMirror = a0.m3_2.a
            val scene = imageSceneMirror.current.d(textStyle)

            CompositionLocalProvider(
                a0.p0_2.a provides color,
                imageSceneMirror provides scene,
                content = content
            )
        }

        @Composable
        @JvmStatic
        fun ShareSheetContent(
            shareSheetActionsState: h_2,
            image: ImageBitmap,
            onEvent: (Any?) -> Unit,
            primaryContainerColor: Long,
            isLocalMode: Boolean
        ) {
            // The blank 32 dp spacer above the sheet gives room for the preview card that
            // ShareActionRow lifts by 32 dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = r0.b_2.j
            ) {
                Column(
                    verticalArrangement = J.j_2.c,
                    horizontalAlignment = r0.b_2.v
                ) {
                    j4.g_2.o(
                        androidx.compose.foundation.layout.d_2.k(Modifier, 32.dp)
                            .background(Color.m, RectangleShape)
                    )
                    val sheetColor = if (zd.c_2.z()) H5.h_2.d else H5.j_2.d
                    // Only the top corners are rounded, so the sheet sits flush on the bottom
                    // edge.
                    Box(
                        modifier = Modifier.background(
                            sheetColor,
                            RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
                        ),
                        contentAlignment = r0.b_2.j
                    ) {
                        ShareActionRow(
                            modifier = Modifier.align(r0.b_2.n),
                            bitmap = image,
                            onEvent = onEvent,
                            primaryContainerColor = primaryContainerColor,
                            contentColor = shareSheetActionsState,
                            isLocalMode = isLocalMode
                        )
                        Box(
                            modifier = Modifier
                                .padding(8.dp)
                                .align(r0.b_2.l),
                            contentAlignment = r0.b_2.j
                        ) {
                            // Rebuilt only when onEvent changes.
                            val onClose = remember(onEvent) { h6.i_2(2, onEvent) }
                            I7.a_2.a(0L, 0f, 0L, onClose, Modifier, "ic_close", null)
                        }
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun StickerList(
            primaryContainerColor: Float,
            stickers: ArrayList<*>,
            onStickersEvent: (Any?) -> Unit
        ) {
            // Spacing and list state go into X6.j_2. derivedStateOf recomputes only when the state
            // it reads changes, not on every scroll frame.
            val listState = rememberLazyListState()
            val spacing = 4f
            val scrollState = remember { derivedStateOf(X6.j_2(listState, spacing, 1)) }
            // The maximum height comes from the float parameter, read as dp.
            LazyColumn(
                modifier = j4.g_2.N(
                    Modifier.heightIn(max = primaryContainerColor.dp),
                    listState
                ),
                state = listState,
                content = remember(stickers, onStickersEvent) {
                    U5.s_2(stickers, scrollState, onStickersEvent, 6)
                }
            )
        }

        @Composable
        @JvmStatic
        fun TitledScaffold(
            localMode: Modifier,
            bottomText: @Composable () -> Unit
        ) {
            // Measurement and placement are left to u1.d_2.b.
            Layout(
                content = bottomText,
                modifier = localMode,
                measurePolicy = u1.d_2.b
            )
        }

        @JvmStatic
        fun FlowCollector.wrapStateFlow(pointer: CoroutineContext): FlowCollector {
            // A collector of either type is returned as it is; any other is wrapped together with
            // the context.
            return when (this) {
                is sc.M_2 -> this
                is sc.I_2 -> this
                else -> I3.v_2(this, pointer)
            }
        }

        /**
         * Looks up a class by name; logs and returns null when it cannot be found.
         */
        @JvmStatic
        fun findPreviewClass(className: String): Class<*>? {
            // The null result lets callers skip the preview, and createPreviewArguments returns an
            // empty array for a null class.
            return try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                Log.e("PreviewLogger", "Unable to find PreviewProvider '$className'", e)
                null
            }
        }

        @JvmStatic
        fun getPreviewWidth(
            previewUiMode: Int
        ): Float {
            return when {
                // Checked in order, so a mode that matches both tests gets 900. A mode that
                // matches neither gets 0.
                e0.a_2.a(previewUiMode, 2) -> {
                    900f
                }

                e0.a_2.a(previewUiMode, 1) -> {
                    480f
                }

                else -> 0f
            }
        }

        /**
         * Verify that number of workers with ContentUri triggers is lower or equal to the allowed limit.
         */
        @JvmStatic
        fun checkContentUriTriggerLimit(
            workDatabase: WorkDatabase,
            configuration: a_2,
            continuation: b4.o_2
        ) {
            // (1) count number of enqueued workers (per operation) with ContentUri triggers
            var contentUriJobTriggersWhichAreEnqueued = 0
            // Starts from the given operation and adds each operation's parents as it is taken, so
            // the whole parent chain counts toward the total.
            val allOperations = arrayListOf(continuation)
            while (allOperations.isNotEmpty()) {
                val operation = Kb.s_2.l0(allOperations) as b4.o_2
                val contentUriSpecs: List<z_2> = operation.e
                // Counts only the specs whose it.b.j.g() is true.
                contentUriJobTriggersWhichAreEnqueued += contentUriSpecs.count { it.b.j.g() }
                // the parent operations are walked too, so their workers count as well
                operation.parents?.let { allOperations.addAll(it) }
            }

            // (2) skip check if operations don't have any workers with ContentUri triggers.
            if (contentUriJobTriggersWhichAreEnqueued == 0) {
                return
            }

            // The stored count comes from a query that excludes workers in three states. It is
            // added to the pending count before comparing with the limit.
            val workSpecDao = workDatabase.t()
            val query = M3.w_2.e(
                0,
                "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
            )
            val db = workSpecDao.a
            db.b()
            val cursor: Cursor = b4.t_2.G(db, query, false)
            var contentUriJobTriggersFromDatabase = 0
            // The cursor is closed and the query released even when reading throws. An empty
            // cursor leaves the count at 0.
            try {
                if (cursor.moveToFirst()) {
                    contentUriJobTriggersFromDatabase = cursor.getInt(0)
                }
            } finally {
                cursor.close()
                query.g()
            }
            val limit = configuration.j

            // (3) assert limit
            if (contentUriJobTriggersFromDatabase + contentUriJobTriggersWhichAreEnqueued > limit) {
                throw IllegalArgumentException(
                    "Too many workers with contentUriTriggers are enqueued:\n" +
                            "contentUriTrigger workers limit: $limit;\n" +
                            "already enqueued count: $contentUriJobTriggersFromDatabase;\n" +
                            "current enqueue operation count: $contentUriJobTriggersWhichAreEnqueued.\n" +
                            "To address this issue you can: \n" +
                            "1. enqueue less workers or batch some of workers with content uri" +
                            " triggers together;\n" +
                            "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                            "Please beware that workers with content uri triggers immediately occupy slots in" +
                            " JobScheduler so no updates to content uris are missed."
                )
            }
        }

        @JvmStatic
        fun qc.A_2.isAvailable(): Boolean {
            // Forwards to i with a null argument.
            return i(null)
        }

        /**
         * Passes the receiver, the string and the callback to N8.m_2 with mode 1, then wraps the
         * result with a8.f_2.A.
         */
        @JvmStatic
        fun M3.D_2.createCallbackState(
            callbackComposable: String,
            onResultComposable: () -> Unit
        ): v1.k_2 = a8.f_2.A(
            N8.m_2(
                this,
                callbackComposable,
                onResultComposable,
                1
            )
        )

        /**
         * Walks the node tree and collects the nodes matching the predicate;
         * with [first] set, only the first match is returned.
         */
        @JvmStatic
        fun p1.c_2.collectMatchingNodes(
            internalRemover: (p1.c_2) -> Boolean,
            first: Boolean
        ): List<p1.c_2> {
            // No visited set is kept, so a node reachable from two parents is checked and
            // collected twice.
            val result = ArrayList<p1.c_2>()
            val queue = arrayListOf(this)
            while (queue.isNotEmpty()) {
                val current = Kb.s_2.l0(queue) as p1.c_2
                if (internalRemover(current)) {
                    // With first set, the search stops at the first match; otherwise it visits
                    // every node and keeps matches in the order they are found.
                    if (first) return listOf(current)
                    result.add(current)
                }
                queue.addAll(current.g as Collection<p1.c_2>)
            }
            return result
        }

        @JvmStatic
        fun scaleSize(size: Long): Long {
            // Splits the packed Long into its high and low 32-bit halves and halves each. For
            // example, 800 and 600 become 400f and 300f, and an odd 801 becomes 400.5f.
            val width = (size shr 32).toInt()
            val height = (size and 0xFFFFFFFFL).toInt()
            val scale = 0.5f
            val scalefloatatp1p1 = l.o_2.b(width * scale, height * scale)
            return scalefloatatp1p1
        }
    }
}
