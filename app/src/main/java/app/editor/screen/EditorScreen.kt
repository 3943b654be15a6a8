/*
 * Draws the editor screen from an EditorState and the selected layer, and reports every
 * interaction through the EditorActions interface instead of touching a view model. EditorScreen
 * stacks a title bar, the measured canvas box, the current tool's sheet, the panels slot and two
 * icon rows. The close confirmation, export, text entry and error dialogs are layered on top.
 * EditorCanvas scales layers from canvas units to screen pixels and converts taps and pans back
 * into canvas units, while ToolSheet picks a form by the tool's type and passes the form's events
 * to onEvent. Only the confirmClose and exporting flags are held here; everything else comes from
 * the state passed in.
 */
package app.editor.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import Ma.gestureLauncher
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.editor.event.EditorEvent
import app.editor2.ToolDefinition
import app.editor3.EditorState
import app.layer.Layer2
import app.support2.FontSizeSlider
import app.support2.BackgroundColorSheet
import app.support2.BackgroundSheetContent
import app.support2.BlendModeGrid
import app.support2.FillSheetContent
import app.support2.ParagraphSheetContent
import app.support2.ShadowSheetContent
import app.support2.SpacingSlider
import app.support2.StrokeSheetContent
import app.editor2.TransparentColor
import app.model.FillModel
import app.model.ShadowModel
import app.model.StrokeModel
import com.elvibex.entities.ContentFillStatus
import app.toolbar.*
import app.support2.NudgePad
import app.support2.OpacitySlider
import app.layer.TextLayer2
import app.toolbar.FontSizeTool
import app.toolbar.NudgeAction
import app.toolbar.NudgeOption
import app.toolbar.NudgeTool
import app.toolbar.OpacityAction
import app.toolbar.OpacityOption
import app.toolbar.OpacityTool
import app.toolbar.ToolOption
import com.elvibex.editor.models.BottomSheetType
import app.editor.event.DismissDialog
import app.editor3.ErrorDialogState

/** What the editor screen asks of its view model: taps on the bar, the canvas and the sheets. */
interface EditorActions {
    fun onCategory(category: ToolDefinition)
    fun onOption(option: ToolOption)
    /**
     * position is in canvas units, already scaled by EditorCanvas, and a double tap carries the
     * first tap's position.
     */
    fun onCanvasTap(position: Offset, doubleTap: Boolean)
    /**
     * pan is in canvas units; zoom is a multiplicative factor and rotation is in degrees, as
     * detectTransformGestures gives them.
     */
    fun onTransform(pan: Offset, zoom: Float, rotation: Float)
    fun onEvent(event: EditorEvent)
    fun onClose()
    fun onTextEntered(text: String, layer: TextLayer2?)
    fun onTextDismissed()
    /**
     * Width and height are in dp, and the call comes on every size change of the canvas box, so an
     * implementation must tolerate repeats.
     */
    fun onMeasured(width: Float, height: Float)
}

/**
 * The editor: the canvas with the layers over the sheet of the tool in use, the selected layer's
 * tools and the five categories at the bottom; [panels] draws the sheet's panel (EditorPanels). Closing asks first.
 */
@Composable
fun EditorScreen(state: EditorState, selected: Layer2?, actions: EditorActions, panels: @Composable (BottomSheetType) -> Unit = {},
                 export: @Composable (onDismiss: () -> Unit) -> Unit = {}) {
    // Both flags use plain remember, so an open confirm or export dialog is gone after the
    // activity is recreated.
    var confirmClose by remember { mutableStateOf(false) }
    var exporting by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface)) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton({ confirmClose = true }) { Text("Close") }
            Text(state.projectTitle ?: "", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            TextButton({ exporting = true }) { Text("Export") }
        }
        val density = LocalDensity.current
        // onSizeChanged sits before padding, so the reported size includes the 16 dp padding; for
        // example, 1100×1650 px at density 2.75 gives 400×600 dp.
        Box(Modifier.weight(1f).fillMaxWidth().onSizeChanged { with(density) { actions.onMeasured(it.width.toDp().value, it.height.toDp().value) } }
            .padding(16.dp), Alignment.Center) {
            EditorCanvas(state.layers, selected, state.canvasSize, actions)
            // a template's download, until its design is in
            if (state.showProjectDownload && !state.isEditorInitialized) Text("${state.downloadProgress}%", style = MaterialTheme.typography.titleMedium)
        }
        // A Form sheet shows ToolSheet, and panels still receives every sheet type, Form included,
        // and decides for itself what to draw.
        val sheet = state.bottomSheetType
        if (sheet is BottomSheetType.Form) ToolSheet(sheet.tool, selected, actions::onEvent)
        panels(sheet)
        // The tools row needs both a selection and at least one sub-tool, while the categories row
        // is always shown.
        if (selected != null && state.subToolsGroups.isNotEmpty()) {
            ItemRow("tools", state.subToolsGroups, { it.icon }, { it.label }, actions::onOption)
        }
        ItemRow("categories", state.toolsGroup, { it.icon }, { it.label }, actions::onCategory)
    }
    // showWritingView pairs the dialog's visibility with the layer it edits, and a layer that
    // isn't a TextLayer2 reaches the dialog as null.
    val (writing, layer) = state.showWritingView
    if (writing) TextDialog(layer as? TextLayer2, actions)
    // export gets a dismiss callback that only clears the local flag.
    if (exporting) export { exporting = false }
    // Both answers close the dialog first, and only Leave calls onClose.
    if (confirmClose) ConfirmDialog("Leave the editor?", "Your changes are saved in the project.", "Leave", "Stay",
        { confirmClose = false; actions.onClose() }, { confirmClose = false })
    // Only a dialog whose showDialog is set is shown; dismissing sends DismissDialog instead of
    // hiding it here, so the state's owner clears it.
    state.dialog?.takeIf { it.showDialog }?.let { ErrorDialog(it) { actions.onEvent(DismissDialog) } }
}

/** An error's message; OK dismisses it, and so does a tap outside when it is cancelable. */
@Composable
fun ErrorDialog(dialog: ErrorDialogState, onDismiss: () -> Unit) {
    // The outside-tap callback calls onDismiss only when the dialog is cancelable, while the OK
    // button always calls it.
    AlertDialog({ if (dialog.isCancelable) onDismiss() }, { TextButton(onDismiss) { Text("OK") } }, text = { Text(dialog.errorMessage ?: "") })
}

/** The layers drawn to fit the box at the canvas' aspect ratio; the selected one is outlined with handles. */
@Composable
fun EditorCanvas(layers: List<Layer2>, selected: Layer2?, canvasSize: Size, actions: EditorActions) {
    val density = LocalDensity.current
    // rememberUpdatedState lets the handle-drag detector, which restarts only when canvasSize
    // changes, read the latest selection.
    val current by rememberUpdatedState(selected)
    Canvas(
        Modifier.aspectRatio(canvasSize.width / canvasSize.height).testTag("editorCanvas")
            .pointerInput(canvasSize) {
                // a tap is a release where the press was: a press that moved on, or that a second finger joined (a pinch whose
                // still finger is lifted last), is a drag or a pinch of the selected layer; one soon after the last is a double
                // tap (which edits a text) where the first one was, as the first tap's selection may have moved the canvas
                var pressed = Offset.Zero
                // last holds the previous tap's uptime and canvas position, and is reset to null
                // after a double tap so that a third tap starts a new pair.
                var last: Pair<Long, Offset>? = null
                // A second pointer sets pressed to Offset.Infinite, which makes the release
                // distance infinite so that it can never count as a tap.
                gestureLauncher(true, PointerEventPass.Main, { pressed = it.position }, { if (it.size > 1) pressed = Offset.Infinite }, {
                    // A release within touchSlop pixels of its press is a tap.
                    if ((it.position - pressed).getDistance() <= viewConfiguration.touchSlop) {
                        // The stored tap only counts as the first half of a double when the new
                        // one comes within doubleTapTimeoutMillis of it.
                        val double = last?.takeIf { (time, _) -> it.uptimeMillis - time <= viewConfiguration.doubleTapTimeoutMillis }
                        // Pixels become canvas units through canvasSize.width / size.width: a
                        // 2160-unit canvas in a 1080 px box maps (100, 50) to (200, 100).
                        last = if (double != null) null else it.uptimeMillis to it.position * (canvasSize.width / size.width)
                        // last!! cannot fail here, because last was just set whenever double is
                        // null.
                        actions.onCanvasTap(double?.second ?: last!!.second, double != null)
                    }
                }, 0L)
            }
            .pointerInput(canvasSize) {
                // The pan is scaled to canvas units like taps, while zoom and rotation need no
                // scaling.
                detectTransformGestures { _, pan, zoom, rotation -> actions.onTransform(pan * (canvasSize.width / size.width), zoom, rotation) }
            }
            .pointerInput(canvasSize) { dragHandles(canvasSize, { current }, actions::onEvent) }
    ) {
        // factor is the inverse of the pointer scaling: a 2160-unit canvas drawn 1080 px wide
        // gives 0.5.
        val factor = size.width / canvasSize.width
        // Scaling about the top-left lets layers draw in their own canvas coordinates.
        scale(factor, factor, Offset.Zero) {
            // Layers draw in list order, so later ones cover earlier ones.
            layers.forEach { it.drawer.draw(this, it, density, false) }
            if (selected != null) {
                val bounds = app.editor.actions.handleBox(selected)
                // The line width and handle radius are divided by factor so that they stay 2 px
                // and 6 px on screen; at a factor of 0.5 the line is 4 units.
                val line = 2f / factor
                drawRect(Color(0xFF2962FF), bounds.topLeft, bounds.size, style = Stroke(line))
                // Each handle point gets a white disc with a blue ring over it.
                handles(selected, bounds).values.forEach {
                    drawCircle(Color.White, 6f / factor, it)
                    drawCircle(Color(0xFF2962FF), 6f / factor, it, style = Stroke(line))
                }
            }
        }
    }
}

/** A row of tappable icons with their labels: the categories, or the selected layer's tools. */
@Composable
fun <T> ItemRow(tag: String, items: List<T>, icon: (T) -> ImageVector?, label: (T) -> String, onClick: (T) -> Unit) {
    LazyRow(Modifier.fillMaxWidth().padding(vertical = 4.dp).testTag(tag), horizontalArrangement = Arrangement.SpaceEvenly) {
        items(items) { item ->
            Column(Modifier.clickable { onClick(item) }.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // An item without an icon shows only its label.
                icon(item)?.let { Icon(it, null, Modifier.size(24.dp)) }
                Text(label(item), style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/** The sheet of the tool in use, under its title. */
@Composable
fun ToolSheet(tool: ToolOption, selected: Layer2?, onEvent: (EditorEvent) -> Unit) {
    // The sheet is capped at 320 dp and scrolls, so a long form cannot push the canvas box out of
    // the weighted space.
    Column(Modifier.fillMaxWidth().heightIn(max = 320.dp).verticalScroll(rememberScrollState()).testTag("toolSheet")) {
        Text(tool.label, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall)
        // A feature's tool, option and action types all map to one form, and an unmatched tool
        // shows only its title.
        when (tool) {
            is OpacityTool, is OpacityOption, is OpacityAction -> OpacitySlider(selected?.opacity ?: 1f, onEvent)
            // the size as the canvas shows it (FontSizeUpdater undoes the layer's scale)
            is FontSizeTool -> FontSizeSlider((selected as? TextLayer2)?.let { it.fontSizePx * minOf(kotlin.math.abs(it.layerTransform.scaleX), kotlin.math.abs(it.layerTransform.scaleY)) } ?: 50f, onEvent)
            is NudgeTool, is NudgeOption, is NudgeAction -> NudgePad(null, onEvent)
            is BlendingTool, is BlendingOption, is BlendingModeOption -> BlendModeGrid(onEvent, selected?.blendingMode)
            is FillTool, is FillOption, is FillAction -> FillSheetContent(onEvent)
            is BackgroundOption -> BackgroundColorSheet(onEvent)
            is BackgroundTool -> (selected as? TextLayer2)?.let { BackgroundSheetContent(it.backgroundFill, onEvent) }
            is ShadowTool, is ShadowOption, is ShadowAction -> ShadowSheetContent(selected?.shadowValue ?: ShadowModel(
                FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED), 0.2f, -0.4f, 0.4f), onEvent)
            is StrokeOption, is StrokeWidthOption, is StrokeAction -> selected?.let {
                // A layer without a stroke opens the form at a transparent fill with width 0.5.
                StrokeSheetContent(it.stroke ?: StrokeModel(FillModel(TransparentColor(), 1f, ContentFillStatus.NOT_DETERMINED), 0.5f), onEvent)
            }
            is TransformOption, is TransformAction, is TransformStyleOption -> selected?.let { app.support2.TransformToolForm(it, onEvent) }
            // the spacing as the canvas shows it, as the font size (the handler undoes the layer's scale)
            is SpacingOption -> (selected as? TextLayer2)?.let { SpacingSlider(kotlin.math.abs(it.layerTransform.scaleY) * (it.lineSpacingPx ?: 0f), onEvent) }
            is ParagraphTool -> (selected as? TextLayer2)?.let { ParagraphSheetContent(it.text.alignment, onEvent) }
            else -> {}
        }
    }
}

/** A question with a yes and a no answer. */
@Composable
fun ConfirmDialog(title: String, text: String, yes: String, no: String, onYes: () -> Unit, onNo: () -> Unit) {
    // Tapping outside counts as No.
    AlertDialog(onNo, { TextButton(onYes) { Text(yes) } }, dismissButton = { TextButton(onNo) { Text(no) } },
        title = { Text(title) }, text = { Text(text) })
}

/** The text a text layer shows, or a new text layer's, typed in a field (kept when the activity is made again); Done sends it. */
@Composable
fun TextDialog(layer: TextLayer2?, actions: EditorActions) {
    // Keyed on the layer, so editing another layer resets the field while the same layer's typing
    // survives recreation.
    var text by androidx.compose.runtime.saveable.rememberSaveable(layer) { mutableStateOf(layer?.text?.text ?: "") }
    // Tapping outside and Cancel both call onTextDismissed, and Done sends the text with the
    // layer, which may be null for new text.
    AlertDialog(actions::onTextDismissed, { TextButton({ actions.onTextEntered(text, layer) }) { Text("Done") } },
        dismissButton = { TextButton(actions::onTextDismissed) { Text("Cancel") } },
        text = { OutlinedTextField(text, { text = it }, Modifier.testTag("textField")) })
}
