/*
 * Groups stateless helpers used across the editor UI. It covers colour parsing and conversion,
 * dimension and tile-mode parsing, and IME text extraction. It wraps editor bottom sheets, back
 * handling, lookup-filtered images and pressable option tiles as composables. It bridges futures,
 * broadcast receivers and job blocks to coroutines, and checks runtime permissions together with
 * their app ops. The reflected* fields are the only shared state, and they are public statics.
 * Each method otherwise works only on its arguments, so calls need no particular order.
 */
package app.compose.util

import android.app.AppOpsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Process
import android.view.inputmethod.ExtractedText
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropNode
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.tooling.animation.TransitionComposeAnimation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import androidx.concurrent.futures.AbstractResolvableFuture.getUninterruptibly
import androidx.concurrent.futures.DirectExecutor
import androidx.concurrent.futures.ToContinuation
import colors.ColorUtils
import com.elvibex.entities.ContentFillStatus
import com.google.common.util.concurrent.ListenableFuture
import data.DataRequest
import data.DataSource
import display.isDarkTheme
import editor.EditorEvent
import editor.EditorLayer
import job.JobAbortedException
import job.JobBlock
import job.JobInput
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import layer.LayerContent
import layer.LayerTransform
import model.CanvasSizeState
import model.OptionIcon
import okhttp3.internal.platform.Jdk8WithJettyBootPlatform
import org.jetbrains.compose.resources.getString
import paint.Fill
import platform.PlatformCommons
import sheet.CanvasSizeSheetContent
import sheet.CanvasSizeSheetTitle
import sheet.ContentStatusSheetContent
import sheet.ContentStatusSheetTitle
import sheet.EditorSheet
import sheet.LayerSizeSheetContent
import sheet.LayerSizeSheetTitle
import storage.DataSourceImpl
import strings.CanvasStrings
import tasks.BatchTarget
import theme.AppTypography
import theme.DarkColors
import theme.LightColors
import java.lang.reflect.Field
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.stream.IntStream
import javax.net.ssl.SSLSocket
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.math.roundToInt

object ComposeUtils {
    @JvmField
    var reflectedClassChecked = false

    @JvmField
    var reflectedClass: Class<*>? = null

    @JvmField
    var reflectedFieldChecked = false

    @JvmField
    var reflectedField: Field? = null

    @JvmField
    var reflectedMethodChecked = false

    @JvmField
    var reflectedMethodHolder: Field? = null

    @JvmField
    var reflectedProviderChecked = false

    @JvmField
    var reflectedProviderField: Field? = null

    /**
     * Returns null when the transition has no current state; otherwise wraps the transition itself
     * in a TransitionComposeAnimation.
     */
    @JvmStatic
    fun wrapStateHolder(element: Transition<*>): TransitionComposeAnimation? {
        val elementKey = element.currentState ?: return null
        val stateHolderClass =
            elementKey.javaClass
        val states = stateHolderClass.enumConstants?.toSet() ?: setOf(elementKey)
        val label = element.label ?: elementKey::class.simpleName
        return TransitionComposeAnimation(element)
    }

    /** Parses "#RGB", "#ARGB", "#RRGGBB" or "#AARRGGBB" into an ARGB color int. */
    @JvmStatic
    fun parseColorHex(colorString: String): Int {
        val value = colorString
        // Only the leading '#' is validated here; the digits are parsed by
        // ColorUtils.parseHexValue after the first character is dropped.
        if (!value.startsWith("#")) {
            throw IllegalArgumentException("Invalid color value $value")
        }
        // Dispatches on total length including '#', so 4, 5, 7 and 9 characters map to 3, 4, 6 and
        // 8 digits; any other length yields opaque black instead of an error.
        return when (value.length) {
            4 -> {
                val rgb = ColorUtils.parseHexValue(value.substring(1))
                // Each 4-bit digit is multiplied by 17 to repeat it, for example "#F80": red 0xF
                // becomes 0xFF, green 0x8 becomes 0x88 and blue 0 stays 0, giving 0xFFFF8800.
                val blue = rgb and 0xF
                val red = rgb shr 8 and 0xF
                val green = rgb shr 4 and 0xF
                // OR with Color.BLACK (0xFF000000) forces full alpha, since the short form carries
                // none.
                android.graphics.Color.BLACK or blue * 17 or (green * 17 shl 8) or (red * 17 shl 16)
            }

            5 -> {
                val rgb = ColorUtils.parseHexValue(value.substring(1))
                val blue = rgb and 0xF
                // ushr reads alpha from the top digit, so "#8F00" gives alpha 0x88 and the result
                // 0x88FF0000.
                val alpha = rgb ushr 12 and 0xF
                val red = rgb ushr 8 and 0xF
                val green = rgb ushr 4 and 0xF
                blue * 17 or (alpha * 17 shl 24) or (red * 17 shl 16) or (green * 17 shl 8)
            }

            7 -> {
                // Six digits carry no alpha, so OR with black sets it to 0xFF.
                ColorUtils.parseHexValue(value.substring(1)) or android.graphics.Color.BLACK
            }

            9 -> {
                // Eight digits are returned as parsed, with the first two read as alpha and no
                // alpha forced.
                ColorUtils.parseHexValue(value.substring(1))
            }

            else -> {
                android.graphics.Color.BLACK
            }
        }
    }

    /**
     * A null id gives 0. "dp" strings return their number unchanged. "px" strings are divided by
     * the density, so "30px" at density 3 gives 10f. Any other suffix throws. A malformed number
     * such as "xdp" fails in toFloat with NumberFormatException.
     */
    @JvmStatic
    fun parseDimensionString(
        id: String?,
        density: Density,
    ): Float =
        when {
            id == null -> 0f
            id.endsWith("dp") ->
                id
                    .removeSuffix("dp")
                    .toFloat()
            id.endsWith("px") ->
                with(density) {
                    id
                        .removeSuffix(
                            "px",
                        ).toFloat()
                        .toDp()
                        .value
                }
            else -> throw UnsupportedOperationException("value should ends with dp or px")
        }

    /** Maps a tile mode name to its TileMode value. */
    @JvmStatic
    fun parseTileMode(mode: String): Int {
        // Matching is exact and case-sensitive, and the repeat mode must be spelled "repeated";
        // anything else throws rather than falling back to a default.
        return when (mode) {
            "clamp" -> 0
            "repeated" -> 1
            "mirror" -> 2
            else -> throw UnsupportedOperationException("unknown tileMode: $mode")
        }
    }

    /**
     * Locale.US keeps '.' as the decimal separator. Alpha is scaled to 0..1 with three decimals,
     * so 0x80FF0000 becomes "rgba(255,0,0,0.502)".
     */
    @JvmStatic
    fun colorToRgbaString(color: Int): String =
        String.format(
            Locale.US,
            "rgba(%d,%d,%d,%.3f)",
            android.graphics.Color.red(color),
            android.graphics.Color.green(color),
            android.graphics.Color.blue(color),
            android.graphics.Color.alpha(color) / 255.0,
        )

    @JvmStatic
    fun toExtractedText(
        value: TextFieldValue,
    ): ExtractedText =
        ExtractedText().also {
            // The whole text is reported. A zero start offset and a partialStartOffset of -1 tell
            // the IME that this is not a partial update.
            it.text = value.text
            it.startOffset = 0
            it.partialEndOffset = value.text.length
            it.partialStartOffset = -1
            // min/max normalise a reversed selection (anchor after cursor) so that selectionStart
            // never exceeds selectionEnd.
            it.selectionStart = value.selection.min
            it.selectionEnd = value.selection.max
            // Only text without a newline, including empty text, is flagged single-line.
            it.flags =
                if (!value.text.contains('\n')) {
                    ExtractedText.FLAG_SINGLE_LINE
                } else {
                    0
                }
        }

    /** Returns hue, saturation and value of the color. */
    @JvmStatic
    fun toHsvColor(color: androidx.compose.ui.graphics.Color): Triple<Float, Float, Float> {
        // Channels are Compose floats in 0..1, so value is the largest channel and saturation is
        // range/max. Black gives 0 for both.
        val max = maxOf(color.red, color.green, color.blue)
        val min = minOf(color.red, color.green, color.blue)
        val range = max - min
        val hue =
            when {
                // Grey colours have no dominant channel, so hue falls back to 0 instead of
                // dividing by zero.
                range == 0f -> {
                    0f
                }

                max == color.red -> {
                    // (g-b)/range lies in -1..1, so adding 360 keeps the result positive before
                    // the % 360. Pure red gives 360 % 360 = 0, and (1, 0.5, 0) gives 390 % 360 =
                    // 30.
                    60 * ((color.green - color.blue) / range) + 360f
                }

                max == color.green -> {
                    60 * ((color.blue - color.red) / range) + 120f
                }

                else -> {
                    // The blue branch is offset by 240, so pure blue (0,0,1) gives exactly 240.
                    60 * ((color.red - color.green) / range) + 240f
                }
            } % 360f
        val sat = if (max != 0f) range / max else 0f
        return Triple(hue, sat, max)
    }

    /**
     * Runs the block inside coroutineScope so that any children it starts finish or fail with it.
     * A JobAbortedException whose ownerHash matches this block's hashCode is swallowed and turned
     * into null. An abort owned by another block, or any other exception, propagates.
     */
    @JvmStatic
    suspend fun callSuspendAndCheckHash(
        hashGetter: JobInput,
        call: JobBlock,
    ): Any? =
        try {
            coroutineScope { call.execute(hashGetter) }
        } catch (ex: JobAbortedException) {
            if (ex.ownerHash != call.hashCode()) throw ex
            null
        }

    @JvmStatic
    @Composable
    fun backHandlerEffect(
        enable: Boolean = true,
        onBackPressed: () -> Unit,
    ) {
        // rememberUpdatedState lets the single remembered callback always invoke the latest lambda
        // without re-registering on each recomposition.
        val onBack = rememberUpdatedState(onBackPressed)
        val callback =
            remember {
                object : OnBackPressedCallback(enable) {
                    override fun handleOnBackPressed() {
                        onBack.value.invoke()
                    }
                }
            }
        // SideEffect copies the enable flag onto the callback after every successful composition,
        // so toggling it takes effect without recreating the callback.
        SideEffect {
            callback.isEnabled = enable
        }
        // Throws if no OnBackPressedDispatcherOwner is provided above this composable.
        val backDispatcher =
            checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
                "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
            }.onBackPressedDispatcher
        val lifecycleOwner = LocalLifecycleOwner.current

        // Re-registers when the lifecycle owner or dispatcher changes. Registering with a
        // lifecycle owner makes the dispatcher skip the callback while that lifecycle is below
        // STARTED, and onDispose removes it when the effect leaves composition.
        DisposableEffect(lifecycleOwner, backDispatcher) {
            backDispatcher.addCallback(lifecycleOwner, callback)

            onDispose {
                callback.remove()
            }
        }
    }

    @JvmStatic
    @Composable
    fun canvasSizePicker(
        onEvent: (EditorEvent) -> Unit,
        canvasSizePresets: List<*>,
        sizePresetProvider: CanvasSizeState,
    ) {
        // Passes the title and content composables to EditorSheet; both receive the same onEvent,
        // so sheet actions reach the caller's event handler.
        EditorSheet(
            { CanvasSizeSheetTitle(onEvent) },
            { CanvasSizeSheetContent(sizePresetProvider, canvasSizePresets, onEvent) },
            false,
            Modifier,
        )
    }

    @JvmStatic
    @Composable
    fun contentStatusSwitch(
        label: String,
        layerContent: LayerContent,
        onEvent: (EditorEvent) -> Unit,
        hasPremiumFeatures: Boolean,
    ) {
        // contentState is recreated whenever a different layerContent is passed, discarding local
        // edits. expanded survives recompositions and is shared between title and content so that
        // both see the same toggle.
        val contentState = remember(layerContent) { mutableStateOf(layerContent) }
        val expanded = remember { mutableStateOf(false) }
        val status: ContentFillStatus = layerContent.contentFillStatus
        // Keyed on the current fill status, so an external status change replaces the local state
        // instead of being overridden by it.
        val statusState = remember(status) { mutableStateOf(status) }
        EditorSheet(
            { ContentStatusSheetTitle(label, hasPremiumFeatures, statusState, onEvent, expanded) },
            { ContentStatusSheetContent(onEvent, layerContent, expanded, contentState) },
            false,
            Modifier,
        )
    }

    @JvmStatic
    @Composable
    fun debugLayerSize(
        sizeValue: Float,
        alpha: Float,
        isDebug: Boolean,
        layerTransform: LayerTransform,
        onEvent: (EditorEvent) -> Unit,
    ) {
        // Prints on every recomposition of this sheet, not only when sizeValue changes.
        println("ui sizeValue: $sizeValue")
        EditorSheet(
            { LayerSizeSheetTitle(onEvent) },
            { LayerSizeSheetContent(isDebug, onEvent, sizeValue, alpha, layerTransform) },
            false,
            Modifier,
        )
    }

    /** Whether [position] lies inside the root-relative bounds of the attached [node]. */
    @JvmStatic
    fun hitTestLayer(
        node: DragAndDropNode,
        position: Offset,
    ): Boolean =
        run {
            // The modifier node must be attached before requireLayoutNode is used, and its
            // coordinates must be attached before positionInRoot is read; either check failing
            // counts as a miss.
            if (!node.node.isAttached) return@run false
            val coordinates = node.requireLayoutNode().coordinates
            if (!coordinates.isAttached) return@run false
            val bounds = coordinates.size
            val topLeft = coordinates.positionInRoot()
            val left = topLeft.x
            val top = topLeft.y
            // Both ranges include their edges. A node at (10,20) of size 100x50 accepts x in
            // 10..110 and y in 20..70, so (110,70) hits. The position must be root-relative as
            // well.
            val xRange = left.rangeTo(left + bounds.width)
            val yRange = top.rangeTo(top + bounds.height)
            position.x in xRange && position.y in yRange
        }

    /**
     * Returns a copy whose appearance differs only in fill; every other field of the layer and of
     * its appearance is carried over.
     */
    @JvmStatic
    fun EditorLayer.withLayerAlpha(fill: Fill): EditorLayer =
        copy(
            appearance = this.appearance.copy(fill = fill),
        )

    @JvmStatic
    fun attachModifierNodes(
        layer: DragAndDropNode,
        node: DragAndDropEvent,
    ) {
        // Delivers the same event as an enter followed by a move, in that order, so the node sees
        // entry before any position update.
        layer.onEntered(node)
        layer.onMoved(node)
    }

    /**
     * The lookup table is loaded by name through platformCommons on every call, because it is an
     * argument expression and not remembered. The result then goes to lookupFilteredImage with the
     * other arguments unchanged.
     */
    @JvmStatic
    @Composable
    fun filteredImage(
        modifier: Modifier,
        image: ImageBitmap,
        filter: String,
        platformCommons: PlatformCommons,
        intensity: Float,
        alignment: Alignment = Alignment.Center,
        contentScale: ContentScale,
        alpha: Float = 1.0f,
        bgColorFilter: ColorFilter? = null,
        filterQuality: FilterQuality = FilterQuality.Low,
    ) = lookupFilteredImage(
        modifier = modifier,
        image = image,
        lookupTable = platformCommons.loadImageBitmap(filter, false),
        intensity = intensity,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        bgColorFilter = bgColorFilter,
        filterQuality = filterQuality,
    )

    /** Draws [image] with a GPUImage lookup-table filter built from [lookupTable]. */
    @JvmStatic
    @Composable
    fun lookupFilteredImage(
        modifier: Modifier,
        image: ImageBitmap,
        lookupTable: ImageBitmap,
        intensity: Float,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        bgColorFilter: ColorFilter?,
        filterQuality: FilterQuality,
    ) {
        val context = LocalContext.current

        // Rebuilt only when intensity or the lookup bitmap changes. Each remember below is keyed
        // on the one above, so a new intensity rebuilds the filter, the GPUImage and the output
        // bitmap in turn.
        val filter =
            remember(intensity, lookupTable) {
                GPUImageLookupFilter(intensity).also {
                    it.setBitmap(lookupTable.asAndroidBitmap())
                }
            }

        // A new GPUImage is built when either the source image or the filter instance changes.
        val filterAsInput =
            remember(image, filter) {
                GPUImage(context).also {
                    it.setImage(image.asAndroidBitmap())
                    it.setFilter(filter)
                }
            }

        val filtered =
            remember(filterAsInput) {
                // The filter is applied synchronously during composition, once per GPUImage
                // instance, so large images block the frame in which a key changes.
                filterAsInput.bitmapWithFilterApplied.asImageBitmap()
            }

        // An empty contentDescription is passed, and bgColorFilter is applied on top of the
        // already filtered bitmap.
        Image(
            bitmap = filtered,
            contentDescription = "",
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = bgColorFilter,
            filterQuality = filterQuality,
        )
    }

    @JvmStatic
    @Composable
    fun clickableOptionItem(
        modifier: Modifier,
        resId: OptionIcon,
        isDimmed: Boolean,
        onClickListener: () -> Unit,
    ) {
        // The same interaction source is given to clickable below, so its press events drive the
        // highlight here.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed = remember { mutableStateOf(false) }

        // clickable fires onClickListener once per tap, on release; a dimmed item does not fire it.
        LaunchedEffect(interactionSource) {
            // Cancel is handled like Release so that dragging off the item does not leave it
            // highlighted.
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> isPressed.value = true
                    is PressInteraction.Release, is PressInteraction.Cancel -> isPressed.value = false
                }
            }
        }

        // Chooses one of four colours from pressed state and theme. Dimmed items still highlight
        // on press, because only the click action is suppressed.
        val backgroundColor =
            if (isPressed.value) {
                if (isDarkTheme()) DarkColors.optionPressed else LightColors.optionPressed
            } else {
                if (isDarkTheme()) DarkColors.optionBackground else LightColors.optionBackground
            }

        // Clipping comes before background, so the rectangular fill is drawn with rounded 8dp
        // corners. indication = null removes the default ripple, leaving the colour change as the
        // only press feedback.
        Box(
            modifier =
                modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(backgroundColor, RectangleShape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { if (!isDimmed) onClickListener() },
                    ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                resId.icon,
                null,
                Modifier.size(20.dp),
                resId.tint,
            )
        }
    }

    /**
     * Interpolates both indents linearly by t: t=0 gives a, t=1 gives b, and firstLine values of
     * 10sp and 20sp at t=0.5 give 15sp.
     */
    @JvmStatic
    fun lerpSize(a: TextIndent, b: TextIndent, t: Float): TextIndent {
        val width = lerp(a.firstLine, b.firstLine, t)
        val height = lerp(a.restLine, b.restLine, t)
        return TextIndent(width, height)
    }

    /** Visits [root] and, unless the visitor stops there, its descendants. */
    @JvmStatic
    fun traverseLayoutNodes(
        root: TraversableNode,
        visitor: (TraversableNode) -> TraverseDescendantsAction,
    ) {
        // The root is passed to the visitor directly because traverseDescendants starts below it;
        // the same visitor then decides pruning for each descendant.
        if (visitor(root) == TraverseDescendantsAction.ContinueTraversal) {
            root.traverseDescendants(visitor)
        }
    }

    /**
     * Gives two lowercase hex digits for 0..255, for example 10 becomes "0a". Values above 255
     * give more digits, and negative values keep a minus sign.
     */
    @JvmStatic
    fun toHexStringPadded(byte: Int): String = byte.toString(16).padStart(2, '0')

    /** True when the string contains a character with code >= 128 or any letter. */
    @JvmStatic
    val String.isNativeLanguage: Boolean
        get() = any { (it.code >= 128 || Character.isLetter(it)) }

    /**
     * Fast path: an already completed future is read without suspending, and an ExecutionException
     * is unwrapped so that the caller sees the original failure.
     */
    @JvmStatic
    suspend fun <T> ListenableFuture<T>.await(): T {
        try {
            if (isDone) {
                return getUninterruptibly(this)
            }
        } catch (e: ExecutionException) {
            throw e.cause!!
        }
        // Otherwise the coroutine suspends until the listener resumes it on the completing thread.
        // Cancelling the coroutine cancels the future without interrupting it.
        return suspendCancellableCoroutine { continuation ->
            addListener(ToContinuation(this, continuation), DirectExecutor.INSTANCE)
            continuation.invokeOnCancellation { cancel(false) }
        }
    }

    /** Returns the Jetty ALPN platform on JVMs before 9 when the ALPN boot classes are present. */
    @JvmStatic
    fun buildJettyPlatform(): Jdk8WithJettyBootPlatform? {
        // Non-integer versions such as "1.8" and the "unknown" default fail toInt and fall through
        // to the ALPN lookup; only whole numbers of 9 or more, such as "11", return null.
        val jvmVersion = System.getProperty("java.specification.version", "unknown")
        try {
            if (jvmVersion.toInt() >= 9) {
                return null
            }
        } catch (e: NumberFormatException) {
        }
        return try {
            // A null class loader with initialisation on means the ALPN classes are found only
            // when they are on the boot class path.
            val alpnClass = Class.forName("org.eclipse.jetty.alpn.ALPN", true, null)
            val providerClass = Class.forName("org.eclipse.jetty.alpn.ALPN\$Provider", true, null)
            val clientProviderClass = Class.forName("org.eclipse.jetty.alpn.ALPN\$ClientProvider", true, null)
            val serverProviderClass = Class.forName("org.eclipse.jetty.alpn.ALPN\$ServerProvider", true, null)
            val putMethod = alpnClass.getMethod("put", SSLSocket::class.java, providerClass)
            val getMethod = alpnClass.getMethod("get", SSLSocket::class.java)
            val removeMethod = alpnClass.getMethod("remove", SSLSocket::class.java)
            // Any missing class or method ends in null, so callers must handle the absence of this
            // platform.
            Jdk8WithJettyBootPlatform(putMethod, getMethod, removeMethod, clientProviderClass, serverProviderClass)
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: NoSuchMethodException) {
            null
        }
    }

    /**
     * Rounds towards positive infinity before truncating, so 2.1f gives 3 and -2.5f gives -2; NaN
     * becomes 0.
     */
    @JvmStatic
    fun ceilToInt(value: Float): Int = ceil(value).toInt()

    /**
     * Yields UTF-16 code units, so a character outside the BMP appears as two surrogate values;
     * codePointStream below joins them.
     */
    @JvmStatic
    fun charStream(sequence: CharSequence): IntStream = sequence.chars()

    /**
     * Zero is accepted; only negative values throw, and the message includes the name and the
     * value.
     */
    @JvmStatic
    fun checkNonNegative(value: Long, name: String) {
        if (value < 0L) {
            throw IllegalArgumentException("$name ($value) must be >= 0")
        }
    }

    /** Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied. */
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int {
        val pid = Process.myPid()
        val uid = Process.myUid()
        var packageName = context.packageName
        // -1 is PackageManager.PERMISSION_DENIED; the manifest-level check runs first for this
        // process's pid and uid.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1
        }
        // A permission with no associated app op is granted once the check above passes.
        val op = AppOpsManager.permissionToOp(permission) ?: return 0
        // Without a context package name, the first package registered for the uid is used; a uid
        // with no packages is treated as denied.
        if (packageName == null) {
            val packages = context.packageManager.getPackagesForUid(uid)
            if (packages == null || packages.isEmpty()) {
                return -1
            }
            packageName = packages[0]
        }
        val currentUid = Process.myUid()
        val currentPackageName = context.packageName
        // The self branch needs the resolved package to equal context.packageName, so a name
        // recovered from the uid list always takes the proxy-note path.
        val mode =
            if (currentUid == uid && Objects.equals(currentPackageName, packageName)) {
                // From API 29 the op is checked for the Binder calling uid and, only if allowed,
                // again for this uid with opPackageName; a missing AppOpsManager counts as mode 1,
                // a denial.
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOps = context.getSystemService(AppOpsManager::class.java)
                    val callingUid = Binder.getCallingUid()
                    var result = appOps?.checkOpNoThrow(op, callingUid, packageName) ?: 1
                    if (result == 0) {
                        result = appOps?.checkOpNoThrow(op, uid, context.opPackageName) ?: 1
                    }
                    result
                } else {
                    // Before API 29 the op is noted as a proxy operation, which records the access
                    // as well as returning its mode.
                    context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                }
            } else {
                context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
            }
        // Any mode other than MODE_ALLOWED (0), including ignored or errored modes, is reported as
        // -2.
        return if (mode != 0) -2 else 0
    }

    /**
     * Yields Unicode code points, so a surrogate pair counts as one value.
     */
    @JvmStatic
    fun codePointStream(sequence: CharSequence): IntStream = sequence.codePoints()

    @JvmStatic
    suspend fun processAll(target: BatchTarget, items: List<*>) {
        // Launches one child per item at once. coroutineScope returns only after every child
        // finishes, and the first failure cancels the remaining children and is rethrown. An empty
        // list returns at once.
        coroutineScope {
            items.forEach { item ->
                launch { target.process(item) }
            }
        }
    }

    /** Runs [block] in a new scope while keeping the broadcast alive until it finishes. */
    @JvmStatic
    fun BroadcastReceiver.goAsync(
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        // The scope lives apart from the caller. The SupervisorJob keeps one failing child of
        // block from cancelling its siblings.
        val scope = CoroutineScope(SupervisorJob() + context)
        // This calls the receiver's own goAsync, which has to happen while onReceive is still
        // running.
        val pendingResult = goAsync()
        scope.launch {
            try {
                block()
            } finally {
                // finally runs after success, failure or cancellation. Children are cancelled
                // before finish() releases the broadcast, so no work outlives it.
                scope.cancel()
                pendingResult.finish()
            }
        }
    }

    /**
     * The source must be a DataSourceImpl, otherwise the cast throws ClassCastException. The flow
     * is cold: each collector triggers a new load(false) and gets one emission.
     */
    @JvmStatic
    fun observe(source: DataSource, request: DataRequest): Flow<Any?> {
        val sourceImpl = source as DataSourceImpl
        return flow { emit(sourceImpl.load(false)) }
    }
}
