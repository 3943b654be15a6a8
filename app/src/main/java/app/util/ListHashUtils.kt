/*
 * Lets Java build ImageVector icons: PathBuilder steps, vector builders sized in dp, brushes, and
 * paths whose fill and stroke options are plain ints. Colours travel as the raw Long of Compose's
 * Color. Gradient offsets travel as two floats' bits packed into one Long, with x's bits in the
 * upper 32 bits and y's in the lower, so callers never touch the inline classes. placeholderIcon
 * chains these helpers to draw one filled rounded square.
 */
package app.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * Path and vector helpers shared by the icons drawn in code. Java callers reach the vector API
 * through these, since its Dp and Color parameters have no Java-visible form.
 */
object ListHashUtils {
    /** A new path that starts at the given point. */
    @JvmStatic
    fun startPath(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)

    /** Closes the current shape, starts the next at (x, y) and draws its top edge to [toX]. */
    @JvmStatic
    fun closeAndStart(path: PathBuilder, x: Float, y: Float, toX: Float) {
        // Closing first joins the current shape back to its start, so the moveTo that follows
        // begins a separate subpath within the same path.
        path.close()
        path.moveTo(x, y)
        // Only x changes, so the edge runs along the new start's y. For example, a start of (2, 4)
        // with toX 10 draws to (10, 4).
        path.horizontalLineTo(toX)
    }

    /** A vector builder whose size in dp is its default width and height. */
    @JvmStatic
    fun vectorBuilder(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float) =
        ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight)

    /** A solid brush of a packed colour. */
    @JvmStatic
    fun solidColor(color: Long): Brush = SolidColor(Color(color.toULong()))

    /** Adds a filled path; fill type 0 is non-zero winding, 1 even-odd. */
    @JvmStatic
    fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fillType: Int, fill: Brush, fillAlpha: Float) {
        // Any fillType other than 1 falls back to non-zero winding, so 0, 2 and -1 all give
        // NonZero.
        builder.addPath(nodes, if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero, fill = fill, fillAlpha = fillAlpha)
    }

    /** The packed colour with its alpha replaced. */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** The packed colour as a Color object, for lists of colours. */
    @JvmStatic
    fun boxColor(color: Long): Any = Color(color.toULong())

    /** A linear gradient over these colours, from the top left to the bottom right. */
    @JvmStatic
    fun linearGradient(colors: List<Any>): Brush = Brush.linearGradient(colors.map { it as Color })

    /** A placeholder icon: one filled rounded square on a 24x24 viewport, in the given packed colour. */
    @JvmStatic
    fun placeholderIcon(name: String, color: Long): ImageVector {
        // Corners are quarter-circle arcs of radius 4, so each straight edge stops 4 short of the
        // 2..22 bounds. For example, the top runs from x 6 to x 18, then its arc turns down to
        // (22, 6). Sweep true draws each arc clockwise on screen.
        val path = startPath(6f, 2f).horizontalLineTo(18f).arcTo(4f, 4f, 0f, false, true, 22f, 6f).verticalLineTo(18f)
            .arcTo(4f, 4f, 0f, false, true, 18f, 22f).horizontalLineTo(6f).arcTo(4f, 4f, 0f, false, true, 2f, 18f)
            .verticalLineTo(6f).arcTo(4f, 4f, 0f, false, true, 6f, 2f).close()
        // Size and viewport are both 24, so one path unit is one dp.
        val builder = vectorBuilder(name, 24f, 24f, 24f, 24f)
        // Fill type 0 picks non-zero winding, and alpha 1 leaves the colour's own alpha unchanged.
        addPath(builder, path.nodes, 0, solidColor(color), 1f)
        // Each call builds a new ImageVector; callers that want a single instance must keep it
        // themselves.
        return builder.build()
    }

    /** A linear gradient with colour stops (offset to boxed colour) from (startX, startY) to (endX, endY). */
    @JvmStatic
    fun linearGradient(stops: Array<Pair<Float, Any>>, startX: Float, startY: Float, endX: Float, endY: Float): Brush =
        Brush.linearGradient(*stops.map { it.first to it.second as Color }.toTypedArray(), start = Offset(startX, startY), end = Offset(endX, endY))

    /** A linear gradient with colour stops (offset to boxed colour) between two packed offsets. */
    @JvmStatic
    fun linearGradient(stops: Array<Pair<Float, Any>>, start: Long, end: Long): Brush =
        linearGradient(stops, Float.fromBits((start ushr 32).toInt()), Float.fromBits(start.toInt()),
            Float.fromBits((end ushr 32).toInt()), Float.fromBits(end.toInt()))

    /** Adds a path with fill and stroke; cap 0 butt, 1 round, 2 square; join 0 miter, 1 round, 2 bevel. */
    @JvmStatic
    fun path(builder: ImageVector.Builder, nodes: List<PathNode>, fillType: Int, fill: Brush?, fillAlpha: Float,
             stroke: Brush?, strokeWidth: Float, cap: Int, join: Int, miter: Float) {
        // cap and join index three-item lists, so any value outside 0..2 throws
        // IndexOutOfBoundsException.
        builder.addPath(nodes, if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero, fill = fill, fillAlpha = fillAlpha,
            stroke = stroke, strokeLineWidth = strokeWidth, strokeLineCap = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap],
            strokeLineJoin = listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)[join], strokeLineMiter = miter)
    }
}
