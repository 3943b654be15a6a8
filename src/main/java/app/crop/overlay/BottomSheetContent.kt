/*
 * Builds the body of the editor's bottom sheet as a Compose function in column scope. It chooses
 * one sheet from the current bottom sheet type and, for form sheets, from the selected tool. The
 * constructor hands in shared state: the editor state holder, the selected-layer holder, the
 * sticker sheet state, the density and a host that supplies an Android context. Each branch reads
 * the selected layer, works out the starting values its sheet needs, falls back to default styles
 * when the layer has none, and passes them down. User actions flow back through the view model's
 * onEvent or through callback objects built around the view model; this code only reads the state
 * holders and never writes to them.
 */
package app.crop.overlay

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.adjust.AdjustSheet
import app.adjust.BlendModeGrid
import app.adjust.SpacingSlider
import app.adjust.StrokeSheetContent
import app.appearance.isDarkTheme
import app.common.ReplaceSheet
import app.common.orientationOf
import app.editor.EditorViewModel
import app.editor.UiEventHandler
import app.editor.event.ConvertToImageEvent
import app.editor3.EditorState
import app.effects.BackgroundSheetContent
import app.effects.ShadowSheetContent
import app.filter2.FilterCatalog
import app.fonts2.FontsViewModel
import app.layer.BlendMode
import app.layer.ImageLayer2
import app.layer.Layer2
import app.layer.TextLayer2
import app.layer.style.BackgroundStyle
import app.layer.style.FillStyle
import app.layer.style.ShadowStyle
import app.layer.style.StrokeStyle
import app.mask.InitializeMask
import app.panels.ExportSizeCarousel
import app.panels.FillSheetContent
import app.panels.TransformToolForm
import app.resources.strings.FilterSection
import app.state.StickerState
import app.support2.FiltersCarousel
import app.support2.FontSizeSlider
import app.support2.HeaderAndActions
import app.support2.NudgePad
import app.support2.OpacitySlider
import app.support2.ParagraphSheetContent
import app.support2.ShareSheetContent
import app.support2.StickersPanel
import app.theme.DarkPalette
import app.theme.LightPalette
import app.toolbar.AdjustOption
import app.toolbar.BackgroundTool
import app.toolbar.BlendingModeOption
import app.toolbar.BlendingOption
import app.toolbar.BlendingTool
import app.toolbar.CanvasSizeOption
import app.toolbar.ConvertToImageAction
import app.toolbar.FillAction
import app.toolbar.FillOption
import app.toolbar.FillTool
import app.toolbar.FiltersOption
import app.toolbar.FontSizeTool
import app.toolbar.MaskOption
import app.toolbar.NudgeAction
import app.toolbar.NudgeOption
import app.toolbar.NudgeTool
import app.toolbar.OpacityAction
import app.toolbar.OpacityOption
import app.toolbar.OpacityTool
import app.toolbar.ParagraphTool
import app.toolbar.ReplaceTool
import app.toolbar.ShadowAction
import app.toolbar.ShadowOption
import app.toolbar.ShadowTool
import app.toolbar.SpacingOption
import app.toolbar.StrokeAction
import app.toolbar.StrokeOption
import app.toolbar.StrokeWidthOption
import app.toolbar.TransformAction
import app.toolbar.TransformOption
import app.toolbar.TransformStyleOption
import app.ui.destinations.ComposeHost
import com.elvibex.editor.models.BottomSheetType
import app.editor2.ColorValue2
import com.elvibex.entities.ContentFillStatus
import kotlin.math.abs

/**
 * Sheet content of the editor's BottomSheetScaffold.
 *
 * Picks the sheet UI from `editorState.bottomSheetType`; the sheets send their events
 * to [EditorViewModel.onEvent].
 */
class BottomSheetContent(
    private val sheetHeight: Float,
    private val host: ComposeHost,
    private val editorViewModel: EditorViewModel,
    private val sheetState: StickerState,
    private val editorState: MutableState<EditorState>,
    private val density: Density,
    private val selectedItemState: MutableState<Layer2?>,
    private val labelStyle: FontsViewModel
) {
    /**
     * Must be called from inside a Column because it is an extension on ColumnScope. It reads
     * editorState.value and selectedItemState.value during composition, so it recomposes whenever
     * either holder changes.
     */
    @Composable
    fun ColumnScope.Content() {
        // The sheet type is read once into a local so the smart casts in the Form and Share
        // branches, which use sheetType.selectedTool and sheetType.options, work on a stable
        // value.
        val sheetType = editorState.value.bottomSheetType
        // Form sheets fill the full width and are capped at sheetHeight taken as dp, so 320f gives
        // at most 320.dp. Their content is pinned to the top centre.
        when (sheetType) {
            is BottomSheetType.Form -> Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .heightIn(max = sheetHeight.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                // Several tool classes can map to the same sheet, so grouped branches share one
                // body. Any tool without a branch falls into the empty else, and the box stays
                // blank.
                when (val tool = sheetType.selectedTool) {
                    is OpacityTool,
                    is OpacityOption,
                    is OpacityAction -> {
                        // With no layer selected, the slider starts fully opaque at 1f.
                        val opacity = selectedItemState.value?.opacity ?: 1f
                        OpacitySlider(
                            initialOpacity = opacity,
                            onEvent = editorViewModel::onEvent,
                        )
                    }

                    is FontSizeTool -> {
                        // The starting size is the font size in pixels times the magnitude of the
                        // smaller signed scale. For fontSizePx 40, scaleX 1.5 and scaleY -2, minOf
                        // gives -2, abs gives 2, and the slider starts at 80. A missing or
                        // non-text layer starts it at 50f.
                        val initialSize =
                            (selectedItemState.value as? TextLayer2)?.let {
                                val scale = abs(minOf(
                                    it.layerTransform3.scaleX,
                                    it.layerTransform3.scaleY
                                ))
                                it.fontSizePx * scale
                            } ?: 50f
                        FontSizeSlider(
                            initialSize,
                            editorViewModel::onEvent
                        )
                    }

                    is ReplaceTool -> {
                        // The replace sheet gets no layer data here; it only needs the event sink.
                        ReplaceSheet(null, editorViewModel::onEvent)
                    }

                    is MaskOption -> {
                        // A non-image layer, or an image layer without a mask, passes a null mask.
                        val currentMask = (selectedItemState.value as? ImageLayer2)?.mask
                        // Each callback is remembered with the view model as its key, so
                        // recompositions reuse the same object. A new instance is built only when
                        // a different view model instance arrives.
                        val onToggleMode = remember(editorViewModel) { EditorCallback(editorViewModel, 1) }
                        val onAction = remember(editorViewModel) { EditorCallback(editorViewModel, 2) }
                        val onEvent = remember(editorViewModel) { EditCategory(editorViewModel, 4) }
                        InitializeMask(
                            null,
                            currentMask = currentMask,
                            onToggleMode = onToggleMode,
                            onAction     = onAction,
                            onEvent      = onEvent,
                        )
                    }

                    is FiltersOption -> {
                        // The filter carousel appears only for an image layer that has a drawing;
                        // otherwise this branch shows nothing.
                        val imageLayer = selectedItemState.value as? ImageLayer2
                        val bitmap     = imageLayer?.imageDrawing

                        if (imageLayer != null && bitmap != null) {
                            // Thumbnails for the filter previews are at most 100dp on each side
                            val targetPx = with(density) { 100.dp.toPx() }
                            // A bitmap larger than the target on either side is scaled down with
                            // its aspect ratio kept, and its longer side becomes targetPx. At
                            // density 2 the target is 200px, so 800x400 (ratio 2) becomes 200x100
                            // and 300x600 (ratio 0.5) becomes 100x200. A 150x180 bitmap is passed
                            // through unchanged.
                            val thumbBitmap = bitmap.asAndroidBitmap().let { raw ->
                                if (raw.width > targetPx || raw.height > targetPx) {
                                    val ratio = raw.width.toFloat() / raw.height.toFloat()
                                    // The truncating toInt() can round a very thin side down to 0,
                                    // so each side is kept at least 1 because createScaledBitmap
                                    // rejects a zero width or height.
                                    val w = (if (ratio > 1f) targetPx.toInt()
                                    else (targetPx * ratio).toInt()).coerceAtLeast(1)
                                    val h = (if (ratio > 1f) (targetPx / ratio).toInt()
                                    else targetPx.toInt()).coerceAtLeast(1)
                                    // The true flag asks createScaledBitmap for filtered scaling,
                                    // which smooths the downsampled preview.
                                    val scaled =
                                        Bitmap.createScaledBitmap(raw, w, h, true)
                                    scaled.asImageBitmap()
                                } else bitmap
                            }

                            // Each catalog group becomes a section that keeps the group's id and
                            // filter list. Its title is resolved from the group's string resource
                            // during composition.
                            val stringsList = FilterCatalog.storeFonts.map {
                                FilterSection(
                                    it.id,
                                    stringResource(it.name),
                                    it.filters
                                )
                            }
                            // The active filter id lets the carousel mark the filter already
                            // applied to the layer.
                            FiltersCarousel(
                                sourceBitmap = thumbBitmap,
                                strings = stringsList,
                                activeFilterId = imageLayer.activeFilterId,
                                contextProvider = host.contextProvider,
                                onEvent = editorViewModel::onEvent
                            )
                        }
                    }

                    is ShadowTool,
                    is ShadowOption,
                    is ShadowAction -> {
                        // A layer without a shadow, or no selection at all, opens the sheet on a
                        // fixed default ShadowStyle rather than on null.
                        val shadow = selectedItemState.value?.shadow
                            ?: ShadowStyle(
                                FillStyle(ColorValue2(), 1f, ContentFillStatus.NOT_DETERMINED),
                                0.2f,
                                -0.4f,
                                0.4f
                            )
                        ShadowSheetContent(
                            shadow,
                            null,
                            editorViewModel::onEvent
                        )
                    }

                    is NudgeTool,
                    is NudgeOption,
                    is NudgeAction -> {
                        // The nudge pad takes no starting state from the layer; it only emits
                        // events.
                        NudgePad(null, editorViewModel::onEvent)
                    }

                    is FillTool,
                    is FillOption,
                    is FillAction -> {
                        val colorId = tool.id ?: ""
                        // A missing fill, or no selection, falls back to a default FillStyle built
                        // from a default ColorValue2.
                        val fill = selectedItemState.value?.fill
                            ?: FillStyle(ColorValue2(), 1f, ContentFillStatus.NOT_DETERMINED)
                        // The last argument is true only for FillTool. FillOption and FillAction
                        // open the same sheet with it set to false.
                        FillSheetContent(
                            colorId,
                            fill,
                            editorViewModel::onEvent,
                            tool is FillTool,
                        )
                    }

                    is BackgroundTool -> {
                        // A missing background falls back to a default BackgroundStyle wrapped
                        // around a default fill.
                        val currentBg = selectedItemState.value?.background
                            ?: BackgroundStyle(
                                FillStyle(ColorValue2(), 1f, ContentFillStatus.NOT_DETERMINED),
                                0f
                            )
                        BackgroundSheetContent(
                            currentBg,
                            editorViewModel::onEvent,
                        )
                    }

                    is StrokeOption,
                    is StrokeWidthOption,
                    is StrokeAction -> {
                        // Unlike the fill and shadow branches, the stroke sheet is shown only when
                        // a layer is selected. A selected layer without a stroke gets a default
                        // StrokeStyle.
                        val item = selectedItemState.value
                        if (item != null) {
                            val stroke = item.stroke
                                ?: StrokeStyle(
                                    FillStyle(ColorValue2(), 1f, ContentFillStatus.NOT_DETERMINED),
                                    0.5f
                                )
                            StrokeSheetContent(
                                stroke,
                                editorViewModel::onEvent,
                            )
                        }
                    }

                    is CanvasSizeOption -> {
                        // The carousel receives both the list of available canvas sizes and the
                        // current size, read from the same editor state.
                        val selectedSize = editorState.value.canvasSize
                        ExportSizeCarousel(
                            editorViewModel::onEvent,
                            editorState.value.canvasSizes,
                            selectedSize,
                        )
                    }

                    is AdjustOption -> {
                        // The adjust sheet takes only the event sink.
                        AdjustSheet(editorViewModel::onEvent)
                    }

                    is ConvertToImageAction -> {
                        // This event is sent once when this tool is selected, not again on
                        // every recomposition while it stays selected.
                        LaunchedEffect(tool) {
                            editorViewModel.onEvent(ConvertToImageEvent)
                        }
                    }

                    is BlendingTool,
                    is BlendingOption,
                    is BlendingModeOption -> {
                        // The layer's blend mode is matched against BlendMode.all by id. If
                        // nothing is selected, the layer has no blend mode, or no entry matches,
                        // the grid gets 0f.
                        val currentId = selectedItemState.value?.blendMode?.id
                        val currentMode = BlendMode.all.firstOrNull { it.id == currentId }
                        BlendModeGrid(
                            editorViewModel::onEvent,
                            currentMode?.value ?: 0f,
                        )
                    }

                    is TransformOption,
                    is TransformAction,
                    is TransformStyleOption -> {
                        // The transform form opens only for a selected layer; otherwise this
                        // branch shows nothing.
                        val item = selectedItemState.value
                        if (item != null) {
                            // The layer counts as flipped when its frame's orientation and its own
                            // orientation give different results through orientationOf.
                            val isFlipped =
                                orientationOf(item.frame.orientation) != orientationOf(item.orientation)
                            // Scale is the larger scaled frame side divided by three times the
                            // layer's shorter size dimension. For scaleX 2, frame width 300,
                            // scaleY 1, frame height 400 and minDimension 200, max(600, 400) / 600
                            // gives 1.
                            val scale = maxOf(
                                abs(item.transform.scaleX) * item.frame.width,
                                abs(item.transform.scaleY) * item.frame.height
                            ) / (item.size.minDimension * 3f)
                            // Rotation normalised to the range -180..180 degrees
                            var rotation = item.transform.rotation % 360f
                            // Kotlin's % keeps the sign of the dividend, so the remainder lies
                            // between -360 and 360 and one shift of 360 is enough. For example,
                            // 450 gives 90, 200 gives -160 and -270 gives 90, while exactly 180 or
                            // -180 is left as is.
                            if (rotation > 180f) {
                                rotation -= 360f
                            } else if (rotation < -180f) {
                                rotation += 360f
                            }
                            TransformToolForm(
                                scale,
                                rotation,
                                isFlipped,
                                item.transform,
                                editorViewModel::onEvent
                            )
                        }
                    }

                    is SpacingOption -> {
                        // Spacing is only offered for text layers; any other selection shows
                        // nothing.
                        val textLayer = selectedItemState.value as? TextLayer2
                        if (textLayer != null) {
                            // A missing spacing counts as 0f. The slider gets the spacing times
                            // the magnitude of the vertical scale, so spacing 4 with scaleY -1.5
                            // starts at 6.
                            val spacing = textLayer.spacing ?: 0f
                            SpacingSlider(
                                abs(textLayer.layerTransform3.scaleY) * spacing,
                                editorViewModel::onEvent
                            )
                        }
                    }

                    is ParagraphTool -> {
                        // The paragraph sheet opens only when a text layer is selected; it starts
                        // from that layer's text style.
                        val style = (selectedItemState.value as? TextLayer2)?.text?.style
                        if (style != null) {
                            ParagraphSheetContent(
                                style,
                                editorViewModel::onEvent,
                            )
                        }
                    }

                    else -> {}
                }
            }

            // The sticker panel may grow to 95 percent of the screen height in dp, read from the
            // current configuration, so an 800dp screen allows 760dp.
            BottomSheetType.StickerSheet -> {
                StickersPanel(
                    maxHeightDp = host.contextProvider.context.resources.configuration.screenHeightDp * 0.95f,
                    sheetState    = sheetState,
                    onEvent       = editorViewModel::onEvent,
                )
            }

            // An empty sheet draws nothing.
            BottomSheetType.EmptySheet -> {}

            is BottomSheetType.TextSheet -> {
                // The header area's colour follows the theme, using the surface colour of the dark
                // or light palette.
                val backgroundColor = if (isDarkTheme()) DarkPalette.surface else LightPalette.surface
                // The box is at least 300.dp tall and otherwise as tall as its content, with the
                // header centred.
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .heightIn(min = 300.dp)
                        .background(backgroundColor),
                    contentAlignment = Alignment.Center
                ) {
                    val textLayer = selectedItemState.value as? TextLayer2
                    if (textLayer != null) {
                        // Only the first three words are shown. The content is trimmed, split on
                        // runs of whitespace and rejoined with single spaces, so "  Hello   big
                        // wide world " becomes "Hello big wide".
                        val text = textLayer.text.content.trim()
                        val textList = text.split("\\s+".toRegex())
                        val displayText = textList.take(3).joinToString(" ")
                        // Both handlers are remembered with the view model as their key, so
                        // recompositions reuse the same objects.
                        val onEvent = remember(editorViewModel) { UiEventHandler(editorViewModel, 4) }
                        val onClose = remember(editorViewModel) { EditorCallback(editorViewModel, 3) }

                        // The cursor position and bold flag are passed straight from the selected
                        // text layer.
                        HeaderAndActions(
                            labelStyle,
                            displayText,
                            textLayer.cursorPos,
                            textLayer.isBold,
                            onEvent,
                            onClose
                        )
                    }
                }
            }

            is BottomSheetType.Share -> {
                // The share sheet combines the options carried by the sheet type with the action
                // state, export size and low-end device flag from the editor state.
                ShareSheetContent(
                    editorState.value.shareSheetActionsState,
                    sheetType.options,
                    editorViewModel::onEvent,
                    editorState.value.exportSize,
                    editorState.value.isLowEndDevice
                )
            }
        }
    }
}
