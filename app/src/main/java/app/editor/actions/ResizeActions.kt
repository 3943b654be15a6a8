/*
 * Turns drags of the selection frame's grab handles into a new frame and transform for the
 * selected layer. handleBox gives the layer's on-canvas box, and resizedSize computes the box's
 * new size in display units from the grab and the drag. anchor picks the box point that must stay
 * still, and resizeSelectedLayer combines these and commits the layer. A side drag on a text layer
 * instead changes the text's wrap width and lays the text out again, setting the handle state's
 * free-resizing flag, which endResize clears when that side drag ends.
 */
package app.editor.actions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import app.common.PackedSizeFactory
import app.editor.EditorViewModel
import app.editor.event.SelectionViewGrabDragEnded
import app.editor.event.SelectionViewGrabDragged
import app.editor3.TouchHandler
import app.layer.Layer2
import app.layer.TextLayer2
import app.model.FrameModel
import app.model.OffsetDelta
import kotlinx.coroutines.flow.update
import kotlin.math.abs
import kotlin.math.sign

/*
 * The selection frame's grab handles, as the first commit's EditorEventHandler2 (its
 * SelectionViewGrabDragged and SelectionViewGrabDragEnded branches, src/main/java/app/editor) resizes
 * the selected layer; that handler stays out of the build (its other branches are the view model's
 * own). Sizes are reckoned in display units (canvas pixels over the screen density).
 */

/** The box the selected layer shows on the canvas: its frame scaled about its centre (HandleConfigBuilder's box). */
fun handleBox(layer: Layer2): Rect {
    // abs keeps the box positive for mirrored layers. A 200 by 100 frame with scale (-1.5, 2)
    // gives a 300 by 200 box centred on the frame's centre.
    val width = layer.frame.width * abs(layer.layerTransform.scaleX)
    val height = layer.frame.height * abs(layer.layerTransform.scaleY)
    return Rect(layer.frame.center - Offset(width / 2f, height / 2f), Size(width, height))
}

private val corners = setOf(TouchHandler.TopLeft, TouchHandler.TopRight, TouchHandler.BottomLeft, TouchHandler.BottomRight)

/**
 * The shown size after a drag of a grab: corners keep the aspect ratio, sides change one side, the
 * centre and pointer grabs twice the width; neither side goes under 10 (a corner keeps its ratio
 * there).
 */
fun resizedSize(grab: TouchHandler, size: Size, drag: Offset): Size {
    // The ratio is taken before any change, so a corner moves the height by drag.x over the
    // original ratio. For a 200 by 100 box (ratio 2), a BottomRight drag of x = 20 gives 220 by
    // 110.
    val ratio = size.width / size.height
    var width = size.width
    var height = size.height
    when (grab) {
        TouchHandler.TopLeft, TouchHandler.BottomLeft -> { width -= drag.x; height -= drag.x / ratio }
        TouchHandler.TopRight, TouchHandler.BottomRight -> { width += drag.x; height += drag.x / ratio }
        TouchHandler.TopResizer -> height -= drag.y
        TouchHandler.BottomResizer -> height += drag.y
        TouchHandler.LeftResizer -> width -= drag.x
        TouchHandler.RightResizer -> width += drag.x
        // Center and Pointer are anchored at the middle, so the box grows on both sides, hence
        // twice the drag. Center grows on a leftward drag, Pointer on a rightward one.
        TouchHandler.Center -> width -= drag.x * 2
        TouchHandler.Pointer -> width += drag.x * 2
    }
    return when {
        // Width is checked first. A corner clamped at ratio 2 gives 10 by 5.
        width < 10f -> Size(10f, if (grab in corners) 10f / ratio else height)
        height < 10f -> Size(if (grab in corners) ratio * 10f else width, 10f)
        else -> Size(width, height)
    }
}

/** The point of the box that stays in place while a grab resizes it, in fractions of the box. */
private fun anchor(grab: TouchHandler): Offset = when (grab) {
    // Each corner grab keeps the opposite corner fixed: dragging TopLeft holds the bottom-right
    // (1, 1).
    TouchHandler.TopLeft -> Offset(1f, 1f)
    TouchHandler.TopRight -> Offset(0f, 1f)
    TouchHandler.BottomLeft -> Offset(1f, 0f)
    TouchHandler.BottomRight -> Offset(0f, 0f)
    TouchHandler.TopResizer -> Offset(0.5f, 1f)
    TouchHandler.LeftResizer -> Offset(1f, 0.5f)
    TouchHandler.RightResizer -> Offset(0f, 0.5f)
    TouchHandler.BottomResizer -> Offset(0.5f, 0f)
    TouchHandler.Center, TouchHandler.Pointer -> Offset(0.5f, 0.5f)
}

/**
 * A grab dragged by a packed offset in canvas pixels: a side grab of a text layer changes the
 * width its text wraps in (about the same centre); any other grab scales the selected layer to the
 * new size, its anchor point kept in place.
 */
fun EditorViewModel.resizeSelectedLayer(event: SelectionViewGrabDragged) {
    val layer = selectedLayerState.value ?: return
    val density = editorState.value.screenDensity.density
    val box = handleBox(layer)
    // The drag and the box are divided by density, resized, then multiplied back. The 10 minimum
    // is therefore in display units, 30 canvas pixels at density 3.
    val drag = PackedSizeFactory.offset(event.dragAmount) / density
    val size = resizedSize(event.grab, box.size / density, drag) * density
    val transform = layer.layerTransform
    if (layer is TextLayer2 && (event.grab == TouchHandler.LeftResizer || event.grab == TouchHandler.RightResizer)) {
        handleState.update { it.copy(isFreeResizing = true) }
        // The box is the scaled frame, so dividing by the scale gives the unscaled frame width the
        // text wraps in.
        val width = size.width / abs(transform.scaleX)
        // The new frame keeps the old horizontal centre, top and height. Only the height is then
        // replaced by the laid-out one.
        val wrapped = layer.copy(frame = FrameModel(layer.frame.center.x - width / 2, layer.frame.y, width, layer.frame.height))
        val height = utils.layoutText(wrapped, platformCommons).size.height.toFloat()
        return commitLayer(wrapped.copy(frame = FrameModel(wrapped.frame.x, wrapped.frame.y, width, height)))
    }
    val anchor = anchor(event.grab)
    // The fixed point lies in canvas pixels. A box at (0, 0) sized 300 by 200 dragged by TopLeft
    // (anchor (1, 1)) fixes (300, 200). A new size of 240 by 160 then centres the box at (180,
    // 120).
    val fixed = box.topLeft + Offset(box.width * anchor.x, box.height * anchor.y)
    val center = fixed + Offset(size.width * (0.5f - anchor.x), size.height * (0.5f - anchor.y))
    // The new scale is the box size over the unscaled frame size, with the old sign kept so a
    // mirrored layer stays mirrored. Rotation and origin carry over.
    val scaled = OffsetDelta(size.width / layer.frame.width * sign(transform.scaleX), size.height / layer.frame.height * sign(transform.scaleY), transform.rotation, transform.origin)
    // The offset given is the top-left an unscaled frame would have with its centre at center,
    // because the box scales about the frame's centre.
    commitLayer(moved(layer, scaled, center - Offset(layer.frame.width / 2, layer.frame.height / 2)))
}

/** Only side drags free the resizing, so only they end it. */
fun EditorViewModel.endResize(event: SelectionViewGrabDragEnded) {
    if (event.grab == TouchHandler.LeftResizer || event.grab == TouchHandler.RightResizer) {
        handleState.update { it.copy(isFreeResizing = false) }
    }
}
