/*
 * Top-level helpers shared by the Compose UI: they walk Android view trees, map layout bounds,
 * load or build vector icons, copy streams, and look up permissions and tool options. They also
 * measure styled text, rotate and scale geometry, run pointer gesture loops, and hand map entries
 * to a callback in batches. Most helpers are stateless and independent. The only shared state is
 * the nullable cachedIcon variables, and in this file only getOpacityCircle reads or writes one of
 * them. repeatGestures relies on dispatchFinal after each block, so every round of the block
 * starts only once all pointers are up.
 */
package app.ui.compose2

import android.graphics.Rect
import android.os.Build
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect as GeometryRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastForEach
import androidx.core.view.descendants
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.coroutineContext
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.reflect.KClass
import kotlinx.coroutines.isActive
import app.frame.FrameBounds
import app.geometry.Matrix
import app.image.ResourceLookup
import app.permission.ui.Permission
import app.toolbar.AddTool
import app.toolbar.BackgroundTool
import app.toolbar.BlendingTool
import app.toolbar.EditTool
import app.toolbar.FillTool
import app.toolbar.FontSizeTool
import app.toolbar.FontTool
import app.toolbar.NudgeTool
import app.toolbar.OpacityTool
import app.toolbar.ParagraphTool
import app.toolbar.RemoveTool
import app.toolbar.ShadowTool
import app.toolbar.SpacingOption
import app.toolbar.StrokeOption
import app.toolbar.ToolOption
import app.toolbar.TransformOption

/**
 * Calls g() over and over, throwing each result away, and returns at the first null result.
 */
fun Eb.d_2.drain() {
    while (g() != null) {}
}


/**
 * Builds a lazy sequence that yields the receiver first, then all of its descendants if it is a
 * ViewGroup. The tree is read only while the sequence is iterated, so changes made before
 * iteration are seen.
 */
fun View.viewFlow() : Sequence<View> {
    return sequence {
        yield(this@viewFlow)
        if (this@viewFlow is ViewGroup) {
            yieldAll(this@viewFlow.descendants)
        }
    }
}

/**
 * Starts from the immediate parent, not the view itself, and follows getParent until it returns
 * null. A view with no parent gives an empty sequence.
 */
fun View.parentViews() : Sequence<ViewParent> {
    return generateSequence(parent, ViewParent::getParent)
}

/**
 * Maps only the local top-left and bottom-right corners into root coordinates. For example, a
 * 100x50 node placed at root offset (10,20) yields the rect (10,20)-(110,70).
 */
fun LayoutCoordinates.boundsInRoot(): GeometryRect {
    val self = this
    val bounds = GeometryRect(Offset.Zero, self.size.toSize())
    val topLeft = self.localToRoot(bounds.topLeft)
    val bottomRight = self.localToRoot(bounds.bottomRight)
    return GeometryRect(
        topLeft.x, topLeft.y,
        bottomRight.x, bottomRight.y,
    )
}
/**
 * Forwards every argument by position to LazyVerticalStaggeredGrid, so the order here must match
 * that function's parameter order.
 */
@Composable
fun slider(
    columns: StaggeredGridCells,
    modifier: Modifier,
    state: LazyStaggeredGridState,
    contentPadding: PaddingValues,
    reverseLayout: Boolean = false,
    verticalItemSpacing: Dp,
    horizontalArrangement: Arrangement.Horizontal,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyStaggeredGridScope.() -> Unit,
) {
    LazyVerticalStaggeredGrid(columns, modifier, state, contentPadding, reverseLayout, verticalItemSpacing, horizontalArrangement, flingBehavior, userScrollEnabled, content)
}

/**
 * Resolves the drawable id by name at runtime, so the name must match a drawable in the
 * application's package. An unknown name gives id 0 and the load then throws. The failure is
 * logged and rethrown, so callers still receive the exception.
 */
@Composable
fun loadDrawableResource(resourceName: String) : ImageVector {
    return runCatching {
        val resources = ResourceLookup.application.resources
        val id = resources.getIdentifier(resourceName, "drawable", ResourceLookup.application.packageName)
        ImageVector.vectorResource(id)
    }.getOrElse { t ->
        Log.e("VictorResource", "Failed to load resource: $resourceName")
        t.printStackTrace()
        throw t
    }
}

/**
 * Global mutable icon slots that start as null. In this file only cachedIconE is filled, by
 * getOpacityCircle on its first call.
 */
var cachedIconG : ImageVector? = null
var cachedIconF : ImageVector? = null
var cachedIconE : ImageVector? = null
var cachedIconD : ImageVector? = null
var cachedIconC : ImageVector? = null
var cachedIconB : ImageVector? = null
var cachedIconA : ImageVector? = null


/**
 * Matches only the release of the back key, so one press-and-release is counted once rather than
 * twice.
 */
fun isBackKey(event: KeyEvent): Boolean {
    return event.keyCode == KeyEvent.KEYCODE_BACK && ComposeKeyEvent(event).type == KeyEventType.KeyUp
}

/**
 * Recurses through Pc.o0_2 via its a until it reaches an Nc.b_2, whose b is returned. Any other
 * type in the chain yields null.
 */
fun Nc.h_2.findSourceId(): KClass<*>? {
    return when(this) {
        is Nc.b_2 -> b
        is Pc.o0_2 -> a.findSourceId()
        else -> null
    }

}

/**
 * Hands the callee a copy of the array, so the caller's transforms array is not shared with it.
 * Any receiver other than Bc.b_2 throws IllegalStateException through error().
 */
fun Bc.x_2.appendWithTransforms(transforms:  Array<out (Any?) -> Any?>, arg: (Any?) -> Any?) {
    when(this) {
        is Bc.b_2 -> g(transforms.copyOf(), arg)
        else -> error("impossible")
    }
}

/**
 * Forwards both arguments to b on a Bc.b_2. Any other receiver throws IllegalStateException.
 */
fun Bc.x_2.appendOrDefault(ifZero: String, default: (Any?) -> Any?) {
    when(this) {
        is Bc.b_2 -> b(ifZero, default)
        else -> error("impossible")
    }
}

/**
 * Returns a new list on every call, with 15 entries in a fixed order. FontTool is constructed anew
 * each time, while the other entries are referenced without construction.
 */
fun allItems() : List<ToolOption> {
    return listOf(
        AddTool,
        RemoveTool,
        EditTool,
        FontTool(),
        FillTool,
        FontSizeTool,
        BackgroundTool,
        ShadowTool,
        StrokeOption,
        SpacingOption,
        TransformOption,
        ParagraphTool,
        OpacityTool,
        BlendingTool,
        NudgeTool,
    )
}

/**
 * Passes the character on to e as a one-character string.
 */
fun Bc.x_2.appendChar(ch: Char) {
    e(ch.toString())
}

/**
 * Wraps whatever bytes Hc.n_2.f returns for this source in an Ic.a_2.
 */
fun Hc.m_2.readByteString(): Ic.a_2 {
    val source = this
    // -1 reads everything that is left in the source
    val bytes = Hc.n_2.f(source, -1)
    return Ic.a_2(bytes)
}

fun InputStream.readBytes() : ByteArray {
    // Presizes the buffer to whichever is larger, 8192 or the available() estimate. For example,
    // available() of 20000 gives capacity 20000, and 0 gives 8192; the buffer grows anyway if the
    // estimate is short.
    val expectedSize = Math.max(DEFAULT_BUFFER_SIZE,available())
    val output = ByteArrayOutputStream(expectedSize)
    copy(output)
    return output.toByteArray()
}

/**
 * Copies in 8192-byte chunks until read returns -1; a read of 0 writes nothing and the loop
 * continues. Neither stream is flushed or closed, and an IOException from either one propagates.
 */
@Throws(IOException::class)
fun InputStream.copy(output: OutputStream) {
    val buffer = ByteArray(8192)
    var read = read(buffer)
    while (read >= 0) {
        output.write(buffer, 0, read)
        read = read(buffer)
    }
}

fun findPermission(permission: String): Permission {
    // Linear search that returns the first entry whose permission string matches exactly. An
    // unknown string throws IllegalArgumentException.
    return Permission.entries.find { it.permission == permission } ?: throw IllegalArgumentException("Permission $permission is not supported")
}


/**
 * Returns true at the first entry of text.m whose a is a Z0.m_2 and for which Z0.g_2.c(0, length,
 * b, c) holds. A null m gives false. The return inside fastForEach exits this function, because
 * fastForEach is inline.
 */
fun hasLinkAnnotation(text: Z0.f_2) : Boolean {
    val length = text.j.length
    text.m?.fastForEach {
        if (it.a is Z0.m_2 && Z0.g_2.c(0, length, it.b, it.c)) {
            return true
        }
    }
    return false
}

fun MeasureScope.getChildNodes(): ArrayList<Any?> {
    // The cast throws ClassCastException if the receiver is not a Q0.T_2. Each child contributes
    // l() or m(), depending on isLayoutActive of this node, and the results are copied into a new
    // ArrayList.
    val node = (this as Q0.T_2).E0()
    val usePlaced = node.isLayoutActive()
    return node.p().map {
        when (usePlaced) {
            true -> it.l()
            false -> it.m()
        }
    }.let { ArrayList<Any?>(it) }
}

// layout state ordinals: 0 and 2 are regular passes, 1 and 3 lookahead passes, 4 idle
fun Q0.G_2.isLayoutActive(): Boolean {
    // State 4 defers to the parent through s(), walking up until an ancestor in states 0 to 3
    // decides. An idle node with no parent throws IllegalArgumentException, and any other ordinal
    // throws NoWhenBranchMatchedException.
    return when (D.l_2.c(G.c)) {
        0 -> false
        1 -> true
        2 -> false
        3 -> true
        4 -> {
            val parentNode = s() ?: throw IllegalArgumentException("no parent for idle node")
            parentNode.isLayoutActive()
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Returns null when no source id is found or when O.D_2.a finds no entry for it; otherwise returns
 * that entry's descriptor.
 */
fun O.D_2.findDescriptor(descriptor: Nc.h_2): Nc.h_2? {
    return descriptor.findSourceId()?.let {
        O.D_2.a(this, it)
    }?.descriptor
}




/**
 * The first call builds the icon and stores it in cachedIconE, and later calls return that same
 * instance. The path is a filled circle of radius 5.33333 centred at (6,6) in a 12x12 viewport. It
 * starts at (11.33,6), passes through (6,11.33) and (0.67,6), and returns to the start.
 */
fun getOpacityCircle(): ImageVector {
    cachedIconE?.let { return it}
    return ImageVector.Builder(
        name = "OpacityCircle",
        defaultWidth = 12.dp,
        defaultHeight = 12.dp,
        viewportWidth = 12f,
        viewportHeight = 12f
    ).apply {
        path(
            fill = SolidColor(Color(0xFF8A8A8E)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero,
        ) {
            moveTo(11.33317f, 6.00008f)
            arcTo(
                horizontalEllipseRadius = 5.33333f,
                verticalEllipseRadius = 5.33333f,
                theta = 0.0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                x1 = 5.99984f,
                y1 = 11.33341f
            )
            arcTo(
                horizontalEllipseRadius = 5.33333f,
                verticalEllipseRadius = 5.33333f,
                theta = 0.0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                x1 = 0.66651f,
                y1 = 6.00008f
            )
            arcTo(
                horizontalEllipseRadius = 5.33333f,
                verticalEllipseRadius = 5.33333f,
                theta = 0.0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                x1 = 11.33317f,
                y1 = 6.00008f
            )
            close()
        }
    }.build().also { cachedIconE = it }
}
// the modifier parameter is not applied to the layout
@Composable
fun fillBox(content: @Composable () -> Unit, modifier: Modifier) {
    // Stacks the content above a dashed divider, centred horizontally, in a column that fills the
    // available space.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
        dashedLine()
    }
}

@Composable
fun dashedLine(modifier: Modifier = Modifier, strokeWidth : Dp = DividerDefaults.Thickness, color: Color = DividerDefaults.color) {
    // Dashes of 10 px on and 10 px off with phase 0, so the pattern begins with a dash at the left
    // edge.
    val interval = floatArrayOf(10f, 10f)
    val path = PathEffect.dashPathEffect(interval, 0f)
    // The box is full width and exactly strokeWidth tall, and the line runs through its vertical
    // middle, so the stroke fills the box top to bottom.
    drawWithContentBox(modifier.fillMaxWidth(1f).height(strokeWidth)) {
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = strokeWidth.toPx(),
            pathEffect = path,
        )
    }
}

@Composable
fun drawWithContentBox(modifier : Modifier, block: DrawScope.()->Unit) {
    // A Spacer has no content, so only the drawBehind block paints, over the size given by the
    // modifier.
    Spacer(modifier.drawBehind(block))
}

/**
 * Returns at once if no pointer is down. Otherwise it waits in the Final pass until every pointer
 * is released, without consuming any change.
 */
suspend fun AwaitPointerEventScope.dispatchFinal() {
    if (currentEvent.changes.fastAny { it.pressed }) {
        do {
            val event = awaitPointerEvent(PointerEventPass.Final)
        } while (event.changes.fastAny { it.pressed })
    }
}

/**
 * Runs the block, then waits for all pointers to lift, so each new round of the block starts on a
 * fresh gesture. The context is captured before entering awaitPointerEventScope, and the loop
 * stops once that coroutine is no longer active.
 */
suspend fun PointerInputScope.repeatGestures(block: suspend AwaitPointerEventScope.() -> Unit) {
    val context = coroutineContext
    awaitPointerEventScope {
        while (context.isActive) {
            block()
            dispatchFinal()
        }
    }
}


fun Ac.q_2.nanosBetween(other : Ac.q_2): Long {
    val start = j
    val end = other.j
    // no time unit is ever supplied, so this always ends in a NullPointerException
    val unit: Any? = null
    unit!!
    try {
        end.epochSecond
        start.epochSecond
        end.nano
        start.nano
    } catch (e : ArithmeticException) {
        return if (start < end) Long.MAX_VALUE else Long.MIN_VALUE
    }
    throw NullPointerException()
}

fun Offset.rotateOffset(pivot: Offset, degrees: Float) : Offset {
    val start = this - pivot
    // Converts degrees to radians, since 0.017453292 is pi/180. For example, rotating (1,0) by 90
    // about (0,0) gives roughly (0,1); with y pointing down on screen, that appears clockwise.
    val angle = (degrees * 0.017453292f).toDouble()
    val nx = (cos(angle).toFloat() * start.x) - (sin(angle).toFloat() * start.y)
    val ny = (sin(angle).toFloat() * start.x) + (cos(angle).toFloat() * start.y);
    val rp = Offset(nx,ny) + pivot;
    return rp;

}


/**
 * Number of entries handed to the callback per batch.
 */
private const val GENERATION_COUNT = 999

 /**
  * Copies entries into one reused map and calls onGeneration each time it holds 999 entries, then
  * once more for any remainder. For example, 2000 keys give batches of 999, 999 and 2, and an
  * empty map gives no calls. The same map is cleared after each call, so the callback must not
  * keep a reference to it.
  */
 fun <V> forEachChunk(map: HashMap<String,V>, onGeneration : HashMap<String,V?>.() -> Unit) {
    var current = 0
    val subMap = HashMap<String,V?>(GENERATION_COUNT)
    map.keys.forEach {
        subMap[it] = map[it]
        if(++current == GENERATION_COUNT) {
            subMap.onGeneration()
            subMap.clear()
            current = 0
        }
    }

    if (current > 0) {
        subMap.onGeneration()
    }

}

fun FrameBounds.applyScale(
    scaleX: Float,
    scaleY: Float,
    pivot: Offset
): FrameBounds {
    val left = x
    val top = y
    // The pivot is a fraction of the frame's size, so (0.5,0.5) turns into the frame's absolute
    // centre.
    val origin = Offset(pivot.x * width + left, pivot.y * height + top)

    val matrix = Matrix(22)
    // Only the first six entries are written, forming x' = sx*x + c and y' = sy*y + f, with
    // values[1] and values[3] at 0 so there is no skew. The translation (1 - s) * origin keeps the
    // origin fixed under the scale.
    val values = matrix.values as FloatArray
    values[0] = 1f
    values[1] = 0f
    values[2] = 0f
    values[3] = 0f
    values[4] = 1f
    values[5] = 0f
    values[0] = scaleX
    values[4] = scaleY
    values[2] = (1f - scaleX) * origin.x
    values[5] = (1f - scaleY) * origin.y

    val right = width + left
    val bottom = height + top
    val corners = arrayOf(
        floatArrayOf(left, top),
        floatArrayOf(right, top),
        floatArrayOf(right, bottom),
        floatArrayOf(left, bottom),
    )

    // Find the minimum and maximum x and y values to calculate the new bounding box
    var newRight = -Float.MAX_VALUE
    var newLeft = Float.MAX_VALUE
    var newTop = Float.MAX_VALUE
    var newBottom = -Float.MAX_VALUE
    // Taking the minimum and maximum over the corners keeps width and height non-negative even for
    // a negative scale. For example, frame (0,0,100,50) scaled by 2,2 about pivot (0.5,0.5) gives
    // origin (50,25) and the result (-50,-25,200,100).
    for (corner in corners) {
        val cornerX = corner[0]
        val cornerY = corner[1]
        val transformedX = values[1] * cornerY + values[0] * cornerX + values[2]
        val transformedY = values[4] * cornerY + cornerX * values[3] + values[5]
        newLeft = min(newLeft, transformedX)
        newTop = min(newTop, transformedY)
        newRight = max(newRight, transformedX)
        newBottom = max(newBottom, transformedY)
    }

    return FrameBounds(
        newLeft,
        newTop,
        newRight - newLeft,
        newBottom - newTop
    )
}

@Composable
fun InfiniteTransition.animateFloatContinuous(targetValue: Float, animationSpec : InfiniteRepeatableSpec<Float>) : State<Float> {
    // Animates from 0 towards targetValue, repeating as the spec defines.
    return animateFloat(initialValue = 0f, targetValue = targetValue, vectorConverter = Float.VectorConverter, animationSpec = animationSpec, debugName = "FloatAnimation")
}

@Composable
fun <T : Number, V : AnimationVector> InfiniteTransition.animateFloat(
    initialValue: T,
    targetValue: T,
    vectorConverter: TwoWayConverter<T, V>,
    animationSpec: InfiniteRepeatableSpec<T>,
    debugName: String
) : State<T> {
    // Forwards to animateValue, so it works for any Number type with a matching converter, not
    // only Float.
    return animateValue(initialValue, targetValue, vectorConverter, animationSpec, debugName)
}

fun measureTextBounds(paint: TextPaint, text: CharSequence, start: Int, end: Int): Rect {
    // Starting the search at start - 1 also catches a metric-affecting span that begins exactly at
    // start. When the next transition is end, no such span changes within the range, and one plain
    // measurement suffices.
    if (text !is Spanned || text.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) == end) {
        val bounds = Rect()
        // From API 29 on, the CharSequence overload is used, which avoids building a String; older
        // versions measure a String copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Api29Impl.getTextBoundsInternal(paint, text, start, end, bounds)
        } else {
            paint.getTextBounds(text.toString(), start, end, bounds)
        }
        return bounds
    }

    // If text is spanned, collect the max line height around the spans then use that information
    var currentMax = start
    val bounds = Rect()
    val tempBounds = Rect()
    val workingPaint = TextPaint()
    // Measures each run between span transitions with a fresh copy of paint plus that run's spans.
    // The widths are added up, and top and bottom are widened to cover every run. Because bounds
    // starts at all zeros, left stays 0 and the box always includes the baseline at y 0. For
    // example, runs 30 and 20 wide give right = 50.
    while (currentMax < end) {
        val nextMax = text.nextSpanTransition(currentMax, end, MetricAffectingSpan::class.java)
        val spans = text.getSpans(currentMax, nextMax, MetricAffectingSpan::class.java)

        // Resetting from paint before each run keeps one run's span styles from leaking into the
        // next.
        workingPaint.set(paint)
        spans.forEach {
            // a span whose start and end are the same is skipped
            if (text.getSpanStart(it) != text.getSpanEnd(it)) it.updateMeasureState(workingPaint)
        }

        // Our rect will collect the overall 0,0 <-> width,height of the spanned text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Api29Impl.getTextBoundsInternal(workingPaint, text, currentMax, nextMax, tempBounds)
        } else {
            workingPaint.getTextBounds(text.toString(), currentMax, nextMax, tempBounds)
        }
        bounds.right += tempBounds.width()
        bounds.top = min(bounds.top, tempBounds.top)
        bounds.bottom = max(bounds.bottom, tempBounds.bottom)
        currentMax = nextMax
    }
    return bounds
}


@RequiresApi(Build.VERSION_CODES.Q)
private object Api29Impl {
    @DoNotInline
    fun getTextBoundsInternal(
        paint: TextPaint,
        text: CharSequence,
        start: Int,
        end: Int,
        bounds: Rect
    ) {
        paint.getTextBounds(text, start, end, bounds)
    }
}
