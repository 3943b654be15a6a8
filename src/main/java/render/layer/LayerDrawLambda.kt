/*
 * One function object with four jobs picked by kind, where first, second and third mean different
 * things for each kind. Kind 0 paints a background layer and kind 1 adds one grid item per list
 * element. Kind 2 draws clipped canvas content, then a controller's image, cursor circle and
 * optional overlay. Any other kind adds one lazy list item per element. input must be the scope
 * that kind expects, or the casts throw.
 */
package render.layer

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import effects.cropInfo
import fills.fillColor
import keys.ItemKeyLambda
import app.layer.BackgroundLayer2
import app.projects2.ItemSelector
import lists.ScrollCallback
import model.ColorBackground
import model.ImageBackground
import painting.CanvasController
import painting.imagePaint
import selectors.SelectorLambda
import sizes.cropSize
import utils.centerOffset
import utils.imageSize
import kotlin.math.roundToInt
import androidx.compose.runtime.MutableState

class LayerDrawLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val enabled: Boolean
) : (Any?) -> Any? {

    /**
     * Takes the same values in another order and forwards them; here second must be a Function.
     */
    constructor(first: Any?, second: Function<*>, enabled: Boolean, third: Any?, kind: Int) :
            this(kind, first, second, third, enabled)

    override fun invoke(input: Any?): Any? {
        when (kind) {
            // first is the BackgroundLayer2, second its BackgroundDrawableLayer, and third the
            // Density, used only by the image fallback.
            0 -> {
                val draw = input as DrawScope
                val layer = first as BackgroundLayer2

                val background = layer.background
                val d = second as BackgroundDrawableLayer

                when (background) {
                    is ColorBackground -> {
                        // With no size given, the rectangle runs from the area's top-left to the
                        // draw area's far corner; a fill with no colour paints transparent.
                        draw.drawRect(
                            fillColor(background.fill) ?: Color.Transparent,
                            layer.area.topLeft
                        )
                    }

                    is ImageBackground -> {
                        // This uses the same crop mapping as masked images: a 300-wide area with
                        // crop x 0.2 and width 0.5 draws the bitmap 600 wide, starting at -120.
                        val srcSize = draw.drawContext.size

                        val info = cropInfo(background, cropSize(srcSize))

                        val scaleX = srcSize.width / info.width
                        val scaleY = srcSize.height / info.height

                        val translateX = -info.x * scaleX
                        val translateY = -info.y * scaleY

                        val imageLayer = background.layer

                        val bitmap = imageLayer.renderedBitmap

                        // A rendered bitmap is used when present. Otherwise the background's image
                        // layer goes through the ImageDrawableLayer, which draws nothing if the
                        // layer has no prepared image.
                        if (bitmap != null) {
                            draw.drawImage(
                                bitmap,
                                dstOffset = IntOffset(
                                    translateX.toInt(),
                                    translateY.toInt()
                                ),
                                dstSize = IntSize(scaleX.roundToInt(), scaleY.roundToInt())
                            )
                        } else {
                            val density = third as Density
                            d.imageDrawableLayer.draw(
                                draw,
                                imageLayer,
                                density,
                                enabled
                            )
                        }
                    }

                    null -> {}
                }
            }

            // first is the item list, second the selected set and third the click callback. The
            // grid gets one item per element, with keys from ItemKeyLambda and content types from
            // ItemSelector.
            1 -> {
                val setup = input as LazyGridScope
                val selector = SelectorLambda(15)
                val items = first as List<*>
                val size = items.size
                val key = ItemKeyLambda(12, selector, items)
                val contentType = ItemSelector(0, items)
                val onItemClick = third as (Any?) -> Any?
                val selected = second as Set<*>
                val itemContent = ScrollCallback(items, selected, onItemClick, enabled)

                setup.items(
                    size,
                    key,
                    null,
                    contentType,
                    composableLambdaInstance(699646206, true, itemContent)
                )
            }

            // first is the CanvasController, second draws the content into the canvas at the draw
            // size, and third is an optional overlay run after the cursor.
            2 -> {
                val draw = input as DrawScope
                val controller = first as CanvasController

                val drawContent = second as (Canvas, Size) -> Unit
                val canvas = draw.drawContext.canvas

                // Content is clipped to the canvas bounds
                canvas.save()
                canvas.clipRect(0f, 0f, draw.size.width, draw.size.height, ClipOp.Intersect)
                val size = draw.size
                drawContent(canvas, size)
                // Restoring drops the clip, so the controller's image and circle below are not cut
                // at the canvas edge.
                canvas.restore()

                val position = controller.position.value
                val image = controller.image
                val radius = with(draw) { controller.radius.toPx() }
                val paint = controller.paint

                if (image != null) {
                    // The image is placed at the controller's position, moved back by centerOffset
                    // of its size.
                    canvas.drawImage(
                        image,
                        position - centerOffset(imageSize(image)),
                        imagePaint
                    )
                }
                // The circle shows only when enabled; its radius is converted to pixels with this
                // scope's density.
                if (enabled) {
                    canvas.drawCircle(
                        position,
                        radius,
                        paint
                    )
                }

                (third as ((DrawScope) -> Unit)?)?.invoke(draw)

                // The tracker is told after every draw of this kind, with the overlay included.
                controller.drawTracker.onDraw()
            }

            else -> {
                // first is the item list, second the click callback and third a MutableState
                // handed to each item's content; no keys are given.
                val setup = input as LazyListScope
                val items = first as List<*>
                val size = items.size
                val contentType = ItemSelector(12, items)
                val state = third as MutableState<*>
                val onItemClick = second as (Any?) -> Any?
                val itemContent = ScrollCallback(items, onItemClick, enabled, state)

                setup.items(
                    size,
                    null,
                    contentType,
                    composableLambdaInstance(-1091073711, true, itemContent)
                )
            }
        }
        return Unit
    }
}
