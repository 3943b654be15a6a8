/*
 * Routes each editor event to its handler. Most layer edits are started through launchTracked, and
 * the selected layer is read once at dispatch and captured by the launched block. Crop size, mask
 * and splitter events launch directly in viewModelScope. Nudges, toolbar hiding and media
 * replacement run inline. Events that need a selection return early when there is none or it has
 * the wrong type. Premium filters without a subscription stop before any layer is touched.
 */
package app.editor

import android.support.v4.media.session.b_2
import androidx.compose.ui.geometry.Offset
import app.action.BusyChanged
import app.editor.event.BackgroundLayerColorValueChanged
import app.editor.event.CanvasCustomCropSizeTapped
import app.editor.event.CanvasEvent
import app.editor.event.CanvasSizeChanged
import app.editor.event.EditorEvent2
import app.editor.event.ToolbarEvent
import app.layer.ImageLayer
import app.layer.TextLayer
import app.ui.util.ComposeUtils as ComposeUtilsB0
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Dispatches an editor event to its handler in the ViewModel.
 */
suspend internal infix fun EditorViewModel.ActionDispatcher(action: EditorEvent2) {
    when (action) {
        Dismissed -> {
            launchRefresh()
        }

        is CanvasEvent -> when (action) {
            CanvasCustomCropSizeTapped -> {
                // A custom crop tap only clears the stored crop dimensions.
                editorState.update { it.copy(cropDimensions = null) }
            }
            is CanvasSizeChanged -> {
                val preset = action.cropPreset
                // SelectionLoader runs in its own coroutine, so dispatch returns without waiting
                // for it.
                viewModelScope.launch { SelectionLoader(this@ActionDispatcher, preset) }
            }
        }

        is ToolbarEvent -> when (action) {
            ToolbarHidden -> eventFlow.emit(BusyChanged(false))
            is BackgroundLayerColorValueChanged -> {
                // The background colour targets the first layer in the editor state, not the
                // selected one, and does nothing if there is no first layer.
                editorState.value.firstLayer?.let { layer ->
                    launchTracked { FillColorUpdater(layer, action) }
                }
            }
        }

        is ObjectChangeEvent -> {
            // Every object edit below needs a selection and returns silently without one.
            val layer = selectedLayerState.value ?: return
            when (action) {
                is FillContentChanged -> {
                    launchTracked { UpdateLayerFill(this, action, layer) }
                }

                is LayerTransformChanged -> {
                    launchTracked { ApplyLayerTransform(this, null, action, layer) }
                }

                is BlendModeChanged -> {
                    launchTracked { UpdateBlendMode(this, action, layer) }
                }

                is BackgroundFillChanged -> {
                    launchTracked { UpdateBackgroundFill(this, action, layer) }
                }

                is FillColorValueChanged -> {
                    launchTracked { UpdateFillStyle(this, action, layer) }
                }

                is OpacityChanged -> {
                    launchTracked { UpdateOpacity(this, action, layer) }
                }

                is NudgeButtonTapped -> {
                    val offsetPx = Offset(action.offset.x, action.offset.y)
                    // The transform is kept and only the position moves, e.g. position (10, 20)
                    // with offset (5, 0) becomes (15, 20).
                    replaceLayer(layer.advance(layer.layerTransform, layer.frame.position + offsetPx), resetBackground = true)
                }

                is TransFormChanged -> {
                    // If the scale matches the current transform's x and y, only size or rotation
                    // changed, and the layer is resized around its centre. Otherwise the new scale
                    // is applied at the current position.
                    val newLayer =
                        if (action.scale.x == layer.layerTransform.x && action.scale.y == layer.layerTransform.y) {
                            // Unchanged position: resize around the layer's center by the size factor.
                            val baseSize = layer.currentRenderSize.minDimension * 3.0f
                            // Example: minDimension 100 gives base 300, and sizeValue 0.5 gives
                            // 150. Aspect 2 yields (150, 75), while aspect 0.5 yields (75, 150).
                            val scaledSize = baseSize * action.sizeValue
                            val aspect = aspectRatio(layer.scaledSize)
                            val newSize = if (aspect > 1.0f) {
                                pack(scaledSize, scaledSize / aspect)
                            } else {
                                pack(aspect * scaledSize, scaledSize)
                            }
                            // The centre anchor (0.5, 0.5) keeps the frame centred. The returned
                            // offset becomes the transform's x and y, together with the new frame
                            // position.
                            val (anchorOffset, framePosition) =
                                resizeFrame(
                                    layer.frame,
                                    layer.layerTransform,
                                    newSize,
                                    Offset(0.5f, 0.5f)
                                )
                            layer.advance(LayerTransform(anchorOffset.x, anchorOffset.y, action.rotationValue, 0L), framePosition)
                        } else {
                            layer.advance(LayerTransform(action.scale.x, action.scale.y, action.rotationValue, 0L), layer.frame.position)
                        }
                    launchTracked { UpdateTransform(newLayer) }
                }
            }
        }

        is TextStyleEvent -> {
            // Text style events are ignored unless the selected layer is a TextLayer.
            val textLayer = (selectedLayerState.value as? TextLayer) ?: return
            when (action) {
                is LineSpacingChanged -> {
                    // Line spacing, font family and font size launch with immediate = true, while
                    // alignment does not.
                    launchTracked(immediate = true) {
                        LineSpacingUpdater(
                            this,
                            action,
                            textLayer
                        )
                    }
                }

                is AlignmentChanged -> {
                    launchTracked { UpdateTextLayerCoroutine(this, action, textLayer) }
                }

                is FontFamilyChanged -> {
                    launchTracked(immediate = true) {
                        FontFamilyUpdater(
                            this,
                            action,
                            textLayer
                        )
                    }
                }

                is FontSizeChanged -> {
                    launchTracked(immediate = true) {
                        FontSizeUpdater(
                            this,
                            action,
                            textLayer
                        )
                    }
                }
            }
        }

        is OnFilterSelected -> {
            val filter = action.filter
            // A null filter skips the premium check and is saved like any free filter.
            if (filter != null && filter.isPremium && !(subscriptionState.premiumState.value as Boolean)) {
                b_2.x(
                    settingsStore,
                    ShowEvent(PremiumFeature.Filters)
                )
                return
            } else {
                // Saving a filter needs a selected ImageLayer.
                val layer = (selectedLayerState.value as? ImageLayer) ?: return
                launchTracked { SaveProjectState(this, action, layer) }
            }
        }

        is ExportEvent -> viewModelScope.launch { ApplyMaskAction(
            action,
            this@ActionDispatcher
        )
        }

        is StringSplitterEvent -> viewModelScope.launch { PendingPairHandler(this@ActionDispatcher, action) }
        is OnStartReplaceMediaForm -> {
            // Media replacement runs inline rather than in a launched job.
            handleReplaceMedia(this, action)
        }

        is LayerResetEvent -> {
            // Reset clears the mask and persists the layer under a time span flagged true, the
            // same flag mask cancel uses.
            val layer = selectedLayerState.value as? ImageLayer
            if (layer != null) {
                val resetLayer = layer.copy(maskDefinition = null)
                launchTracked(timeSpan(createTimeSpan(this), true)) { PersistLayer(resetLayer) }
                updateToolsForLayer(resetLayer)
            }
            // Reset transient gesture state and refresh
            ComposeUtilsB0.primaryState = null
            // Both states are cleared whether or not an image layer was selected.
            ComposeUtilsB0.secondaryState = null
            // The refresh always runs, even when no layer was reset.
            launchRefresh()
        }
    }
}
