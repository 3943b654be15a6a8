/*
 * Routes one SelectionEvent to the matching editor action: tool and selection changes, layer
 * reordering, zoom gestures, handle-drag resizing, background crop changes and placeholder
 * messages. Resizing reads the size from resizeState, applies the drag and clamps the size to a
 * minimum of 10. It then either updates resizeState and starts TextSizeUpdater for text layers
 * dragged by a side handle, or computes a new frame around a fixed anchor with
 * DispatchUtils.resizeFrame and stores it via replaceLayer. Zoom and resize work only while
 * selectedLayerState holds a layer, and the drag-end branch resets the isResizing flag that the
 * text path sets.
 */
package app.editor

import app.editor.event.SelectionEvent
import app.editor2.ToolForm
import app.editor3.ContentFillStatusHolder
import app.editor3.GestureChangeOffset
import app.editor3.GestureState
import app.editor3.TouchHandler
import app.layer.BackgroundLayer2
import app.layer.ImageLayer2
import app.layer.TextLayer2
import app.support2.DispatchUtils
import app.toolbar.MaskOption
import app.ui.common.UiHelpers
import app.uuid.AnchorFactory
import app.uuid.OffsetFactory
import app.uuid.PackedSizeFactory
import kotlinx.coroutines.flow.update

class EditorEventHandler2(
    private val editor: EditorViewModel, private val event: SelectionEvent
) {
    suspend operator fun invoke() {
        when (event) {
            is SelectionEvent.AddLayerTapped -> {
                // Selection and tool events are passed straight to the matching EditorViewModel
                // method.
                editor.handleToolAction(event.toolGroup)
            }

            is SelectionEvent.CanvasTapped -> {
                editor.handleSelectionChange(event)
            }

            is SelectionEvent.SelectLayer -> {
                editor.updateToolsForLayer(event.layer)
            }

            is SelectionEvent.ReorderLayers -> {
                // The new order replaces editorState's layers first; the selection is then looked
                // up by id in canvasState's layers and becomes null when no layer there has that
                // id.
                editor.editorState.update { it.copy(layers = event.layers) }
                editor.selectedLayerState.value =
                    editor.canvasState.value.layers.firstOrNull { it.id == event.selectedLayerId }
            }

            is SelectionEvent.ClearSelection -> {
                editor.clearSelectedLayer()
            }

            is SelectionEvent.GestureChange -> {
                val gestureState = event.gestureState
                // Only Zoom gestures are handled; other gesture states do nothing.
                if (gestureState is GestureState.Zoom) {
                    // Nothing happens when no layer is selected.
                    editor.selectedLayerState.value?.let { layer ->
                        val gesture = gestureState.gesture
                        if (layer !is BackgroundLayer2) {
                            // zooming only meaningful for image/text layers
                            if ((layer as? ImageLayer2)?.mask != null) {
                                // A masked image layer with the mask tool or a task or completion
                                // sheet open is handled by ZoomGestureHandler, launched with the
                                // default history setting, and the return skips the pan below.
                                if ((editor.editorState.value.bottomSheetType is ToolForm && (editor.editorState.value.bottomSheetType as? ToolForm)?.selectedTool is MaskOption) || UiHelpers.isTaskOrCompletion(
                                        editor.editorState.value.bottomSheetType
                                    )
                                ) {
                                    editor.launchTracked { ZoomGestureHandler(editor, layer, gestureState)() }
                                    return
                                }
                            }

                            // Every other image or text layer is moved by PanGestureHandler,
                            // launched with addToHistory false.
                            editor.launchTracked(addToHistory = false) {
                                PanGestureHandler(
                                    editor, layer, gesture
                                )()
                            }
                        }
                    }
                }
            }

            is SelectionEvent.SelectionViewGrabDragged -> {
                editor.selectedLayerState.value?.let { layer ->
                    val resize = editor.resizeState.value

                    val widthChange = event.dragAmount.x
                    val heightChange = event.dragAmount.y

                    // The aspect ratio is width over height; for 200 by 100 it is 2.
                    val currentWidth = DimensionUtils.width(resize.size)
                    val currentHeight = DimensionUtils.height(resize.size)
                    val aspectRatio    = currentWidth / currentHeight
                    var width1         = currentWidth
                    var height1        = currentHeight

                    // Corners use only the horizontal drag and derive the height change from the
                    // ratio: TopLeft with x 20 turns 200 by 100 into 180 by 90. The top and bottom
                    // versions of a corner give the same size and differ only in the anchor.
                    // Center shrinks and Pointer grows the width by twice the drag, leaving the
                    // height as it is.
                    when (event.grab) {
                        // Corners keep the aspect ratio
                        TouchHandler.TopLeft -> {
                            width1  -= widthChange
                            height1 -= widthChange / aspectRatio
                        }
                        TouchHandler.BottomLeft -> {
                            width1  -= widthChange
                            height1 -= widthChange / aspectRatio
                        }
                        TouchHandler.TopRight -> {
                            width1  += widthChange
                            height1 += widthChange / aspectRatio
                        }
                        TouchHandler.BottomRight -> {
                            width1  += widthChange
                            height1 += widthChange / aspectRatio
                        }
                        TouchHandler.TopResizer -> {
                            height1 -= heightChange
                        }
                        TouchHandler.BottomResizer -> {
                            height1 += heightChange
                        }

                        // Side middles
                        TouchHandler.LeftResizer -> {
                            width1 -= widthChange
                        }
                        TouchHandler.RightResizer -> {
                            width1 += widthChange
                        }

                        TouchHandler.Center -> {
                            width1 -= widthChange * 2
                        }

                        TouchHandler.Pointer -> {
                            width1 += widthChange * 2
                        }
                    }

                    // width minimum
                    val newSize = if (width1 < 10f) {
                        // Width is checked first: below 10 it becomes 10, and for corners the
                        // height becomes 10 divided by the ratio, so ratio 2 gives 10 by 5 even
                        // though that height is under 10; side drags keep their height.
                        val minW     = 10f
                        val limitedH = minW / aspectRatio
                        val h = if(event.grab == TouchHandler.TopLeft ||
                            event.grab == TouchHandler.TopRight ||
                            event.grab == TouchHandler.BottomLeft ||
                            event.grab == TouchHandler.BottomRight) limitedH else height1

                        OffsetFactory.size(minW, h)
                    }
                    // height minimum
                    else if (height1 < 10f) {
                        // Reached only when the width is at least 10; with ratio 2, a corner drag
                        // to 16 by 8 becomes 20 by 10.
                        val minH     = 10f
                        val limitedW = aspectRatio * minH
                        val w = if(event.grab == TouchHandler.TopLeft ||
                            event.grab == TouchHandler.TopRight ||
                            event.grab == TouchHandler.BottomLeft ||
                            event.grab == TouchHandler.BottomRight) limitedW else width1

                        OffsetFactory.size(w, minH)
                    }
                    else {
                        OffsetFactory.size(width1, height1)
                    }


                    if (layer is TextLayer2) {
                        // Text layers dragged by a side handle skip the frame path: resizeState
                        // gets the new size with isResizing set, TextSizeUpdater runs with
                        // progress shown, and the return ends the branch.
                        if (event.grab == TouchHandler.LeftResizer || event.grab == TouchHandler.RightResizer) {
                            editor.canvasState.value.density.density

                            // Growing the width from 200 to 240 moves position.x left by 20, half
                            // the change.
                            val currentResize = editor.resizeState.value
                            val position = currentResize.position
                            // the box keeps its centre while its width changes
                            editor.resizeState.value =
                                currentResize.copy(
                                    size = newSize,
                                    position = OffsetFactory.offset(
                                        (DimensionUtils.width(currentResize.size) - DimensionUtils.width(newSize)) / 2 + position.x,
                                        position.y
                                    ),
                                    isResizing = true
                                )

                            val updateSize = newSize

                            editor.launchTracked(showProgress = true) { TextSizeUpdater(layer, editor, updateSize)() }
                            return
                        }
                    }

                    val layerTransform =  layer.layerTransform
                    val frame = layer.frame
                    // The clamped size is in resizeState's units and is scaled by editorState
                    // density into pixels before packing, so the minimum of 10 applies before
                    // scaling.
                    val pixelDensity = editor.editorState.value.density.density
                    val size2d = PackedSizeFactory.pack(
                        DimensionUtils.width(newSize) * pixelDensity,
                        DimensionUtils.height(newSize) * pixelDensity
                    )
                    // the point of the frame that stays in place while resizing
                    val anchor = when (event.grab) {
                        // Each handle maps to the anchor opposite it, TopLeft to (1, 1) and
                        // BottomRight to (0, 0), while Center and Pointer hold (0.5, 0.5).
                        TouchHandler.TopLeft -> AnchorFactory.anchor(1f, 1f)
                        TouchHandler.TopRight -> AnchorFactory.anchor(0f, 1f)
                        TouchHandler.BottomLeft -> AnchorFactory.anchor(1f, 0f)
                        TouchHandler.BottomRight -> AnchorFactory.anchor(0f, 0f)
                        TouchHandler.TopResizer -> AnchorFactory.anchor(0.5f, 1f)
                        TouchHandler.LeftResizer -> AnchorFactory.anchor(1f, 0.5f)
                        TouchHandler.RightResizer -> AnchorFactory.anchor(0f, 0.5f)
                        TouchHandler.BottomResizer -> AnchorFactory.anchor(0.5f, 0f)
                        TouchHandler.Center -> AnchorFactory.anchor(0.5f, 0.5f)
                        TouchHandler.Pointer -> AnchorFactory.anchor(0.5f, 0.5f)
                    }
                    // resizeFrame returns the new offset and frame from the current transform,
                    // frame, pixel size and anchor.
                    val (newOffset, newFrame) = DispatchUtils.resizeFrame(
                        layerTransform,
                        frame,
                        size2d,
                        anchor
                    )

                    val currentFrame = layer.frame

                    // The offset passed on carries the new position but the current frame's
                    // rotation and size, and replaceLayer stores the result with useAsInit true.
                    editor.replaceLayer(
                        DispatchUtils.applyFrame(
                            layer,
                            GestureChangeOffset(newOffset.x, newOffset.y, currentFrame.rotation, currentFrame.size),
                            newFrame
                        ),
                        useAsInit = true
                    )
                }
            }

            is SelectionEvent.SelectionViewGrabDragEnded -> {
                // Only side drags reset isResizing, matching the text path that sets it; other
                // handles leave resizeState as it is.
                if (event.grab == TouchHandler.LeftResizer || event.grab == TouchHandler.RightResizer) {
                    editor.resizeState.value =
                        editor.resizeState.value.copy(isResizing = false)
                }
            }

            is SelectionEvent.ZoomableViewChanged -> {
                // The event layer must be a BackgroundLayer2, or this cast throws
                // ClassCastException.
                val layer = event.layer as BackgroundLayer2
                val newInfo = event.newCropInfo

                // Only a ContentFillStatusHolder fill takes the new crop info, keeping its layer
                // and fill; other fill types leave the layer unchanged, though it is still passed
                // to replaceLayer.
                val updatedLayer = when (val fill = layer.fillType) {
                    is ContentFillStatusHolder -> {
                        layer.copy(fillType = ContentFillStatusHolder(
                            layer = fill.layer,
                            cropInfo = newInfo,
                            fill = fill.fill
                        ))
                    }

                    else -> layer
                }
                editor.replaceLayer(updatedLayer, useAsInit = true)
            }

            is SelectionEvent.PlaceholderTapped -> {
                // The status message is keyed by the tapped layer's id.
                editor.emitStatusMessage(event.layerId)
            }
        }
    }
}
