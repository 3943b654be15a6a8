/*
 * Builds the editor's style sheets on one shared picker. ColorPanel reports a chosen solid or HSV
 * colour, and a transparent choice, through callbacks; each sheet wraps it and turns those
 * callbacks and its own sliders into an editor event. The sheets that edit a model (text
 * background, shadow, stroke) build each event from the model they were last composed with, so a
 * change replaces only the field it names. Apart from ColorPanel's picker toggle and slider
 * positions, nothing here holds style state; the current values come back in as parameters.
 */
package app.support2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.editor.event.BackgroundSelected
import androidx.compose.ui.unit.dp
import app.editor.EyedropperRequested
import app.editor.GalleryImageRequested
import app.editor.event.AlignmentChanged
import app.editor.event.BackgroundFillChanged
import app.editor.event.BackgroundLayerColorValueChanged
import app.editor.event.BlendModeChanged
import app.editor.event.EditorEvent
import app.editor.event.FillColorValueChanged
import app.editor.event.FillStyleChanged
import app.editor.event.LineSpacingChanged
import app.editor2.AdvancedColor
import app.editor2.ColorValue2
import app.editor2.SolidColor
import app.editor2.TransparentColor
import app.events.StrokeModelChanged
import app.layer.BlendMode
import app.layer.BlendModes as LayerBlendModes
import app.model.BackgroundFillModel
import app.model.FillModel
import app.model.ShadowModel
import app.model.StrokeModel
import app.settings2.StateUpdateAction
import com.elvibex.entities.ContentFillStatus
import com.elvibex.entities.TextAlignment

/*
 * The style sheets of BottomSheetContent's calls (blend, fill, background, shadow, stroke, spacing,
 * paragraph), written small against this model: each sends the view model's event for its change.
 * The transparent choice of the fill, background and shadow sheets is the first commit's StateUpdateAction.
 */

/** The solid colours the colour sheets offer. */
private val swatches = listOf(Color.Black, Color.White, Color.Red, Color(0xFFFF9800), Color.Yellow, Color.Green, Color.Blue, Color.Magenta)

/**
 * A colour choice: the solid swatches ("swatch:i"), Transparent, and the advanced picker (hue,
 * saturation and brightness sliders giving an AdvancedColor); [more] adds choices to the row.
 */
@Composable
fun ColorPanel(onColor: (ColorValue2) -> Unit, onTransparent: () -> Unit, more: @Composable () -> Unit = {}) {
    // Plain remember: the advanced picker closes again when the sheet leaves composition.
    var advanced by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), Arrangement.spacedBy(6.dp)) {
            // The index in each test tag follows the swatches list order. SolidColor receives
            // Compose's packed 64-bit colour value as a Long, not a 32-bit ARGB int.
            swatches.forEachIndexed { i, color ->
                Box(Modifier.size(28.dp).background(color, CircleShape).border(1.dp, Color.Gray, CircleShape)
                    .clickable { onColor(SolidColor(color.value.toLong())) }.testTag("swatch:$i"))
            }
        }
        Row(Modifier.padding(horizontal = 8.dp)) {
            // Transparent only calls onTransparent; what it changes is up to each sheet.
            TextButton(onTransparent) { Text("Transparent") }
            TextButton({ advanced = !advanced }) { Text("Advanced") }
            // Extra buttons a sheet passes in are appended after Advanced in the same row.
            more()
        }
        // The slider states are remembered inside this branch, so closing Advanced drops them.
        // Reopening starts again at hue 0, saturation 1, brightness 1.
        if (advanced) {
            var hue by remember { mutableFloatStateOf(0f) }
            var saturation by remember { mutableFloatStateOf(1f) }
            var brightness by remember { mutableFloatStateOf(1f) }
            // send reads the three states when it is called, not when it is built. For example,
            // hue 0, saturation 1 and brightness 1 give Color.hsv's opaque red, so it sends
            // AdvancedColor(1, 1, 0, 0). Opening Advanced alone sends nothing.
            val send = { val c = Color.hsv(hue, saturation, brightness); onColor(AdvancedColor(c.alpha, c.red, c.green, c.blue)) }
            // The state is assigned before send() so the colour sent already includes the new
            // position.
            LabeledSlider("Hue", hue, 0f..360f, { "${it.toInt()}°" }) { hue = it; send() }
            // The label truncates: 0.456 shows as "45%".
            LabeledSlider("Saturation", saturation, 0f..1f, { "${(it * 100).toInt()}%" }) { saturation = it; send() }
            LabeledSlider("Brightness", brightness, 0f..1f, { "${(it * 100).toInt()}%" }) { brightness = it; send() }
        }
    }
}

/** The blend modes by name; the layer's own is selected, a tap sends [BlendModeChanged]. */
@Composable
fun BlendModeGrid(onEvent: (EditorEvent) -> Unit, current: BlendMode?) {
    LazyRow(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Chips compare each mode with current, so a null current leaves none selected; the label
        // is the mode's toString.
        items(LayerBlendModes.all) { mode ->
            FilterChip(mode == current, { onEvent(BlendModeChanged(mode)) }, { Text(mode.toString()) })
        }
    }
}

/**
 * The selected layer's fill (text colour, image tint): [FillColorValueChanged]; its Eyedropper picks
 * the colour at the next canvas tap, its Gallery image makes a picked image the fill.
 */
@Composable
fun FillSheetContent(onEvent: (EditorEvent) -> Unit) =
    ColorPanel({ onEvent(FillColorValueChanged(color = it)) }, StateUpdateAction(onEvent, {}, 1)::invoke) {
        // The eyedropper and gallery requests are sent as-is, with no colour attached.
        TextButton({ onEvent(EyedropperRequested) }) { Text("Eyedropper") }
        TextButton({ onEvent(GalleryImageRequested) }) { Text("Gallery image") }
    }

/** The background layer's colour: [BackgroundLayerColorValueChanged]; or an image from the gallery: [BackgroundSelected]. */
@Composable
fun BackgroundColorSheet(onEvent: (EditorEvent) -> Unit) {
    // The launcher is registered during composition, before any launch. A cancelled pick returns a
    // null uri and sends nothing.
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) onEvent(BackgroundSelected(uri.toString(), null))
    }
    // Besides its colours, this sheet's only extra is the gallery Image button.
    ColorPanel({ onEvent(BackgroundLayerColorValueChanged(it)) }, StateUpdateAction(onEvent, {}, 0)::invoke) {
        // ImageOnly limits the system picker to images.
        TextButton({ pick.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }) { Text("Image") }
    }
}

/** A text layer's background: its colour and corner radius as [BackgroundFillChanged]. */
@Composable
fun BackgroundSheetContent(background: BackgroundFillModel, onEvent: (EditorEvent) -> Unit) = Column {
    // A chosen colour replaces the whole fill, at opacity 1 and ACTIVE status, and keeps the
    // corner radius from the model passed in.
    ColorPanel({ onEvent(BackgroundFillChanged(background.copy(fill = FillModel(it, 1f, ContentFillStatus.ACTIVE)))) },
        StateUpdateAction(onEvent, {}, 3)::invoke)
    // Only cornerRadius changes, from 0 to 50; the label truncates, so 12.9 shows "12".
    LabeledSlider("Corner radius", background.cornerRadius, 0f..50f, { "${it.toInt()}" }) { onEvent(BackgroundFillChanged(background.copy(cornerRadius = it))) }
}

/** The shadow: its colour, blur and offset as [FillStyleChanged]. */
@Composable
fun ShadowSheetContent(shadow: ShadowModel, onEvent: (EditorEvent) -> Unit) = Column {
    // Each shadow control sends only its own field by name.
    ColorPanel({ onEvent(FillStyleChanged(color = it)) }, StateUpdateAction(onEvent, {}, 2)::invoke)
    LabeledSlider("Blur", shadow.blur, 0f..50f, { "${it.toInt()}" }) { onEvent(FillStyleChanged(blur = it)) }
    // Offsets run from -50 to 50; toInt truncates toward zero, so -12.7 shows "-12".
    LabeledSlider("Offset X", shadow.offsetX, -50f..50f, { "${it.toInt()}" }) { onEvent(FillStyleChanged(offsetX = it)) }
    LabeledSlider("Offset Y", shadow.offsetY, -50f..50f, { "${it.toInt()}" }) { onEvent(FillStyleChanged(offsetY = it)) }
}

/** The stroke: its colour (on) or transparent, and its width, as [StrokeModelChanged]. */
@Composable
fun StrokeSheetContent(stroke: StrokeModel, onEvent: (EditorEvent) -> Unit) = Column {
    // Picking a colour also sets the status to ACTIVE. The transparent choice replaces only the
    // colour and leaves the status as it was.
    ColorPanel({ onEvent(StrokeModelChanged(stroke.copy(fill = stroke.fill.copy(color = it, status = ContentFillStatus.ACTIVE)))) },
        { onEvent(StrokeModelChanged(stroke.copy(fill = stroke.fill.copy(color = TransparentColor())))) })
    LabeledSlider("Width", stroke.width, 0f..20f, { "${it.toInt()}" }) {
        // Moving the width also sets the fill ACTIVE, so dragging it turns the stroke on even if
        // it was off.
        onEvent(StrokeModelChanged(stroke.copy(fill = stroke.fill.copy(status = ContentFillStatus.ACTIVE), width = it)))
    }
}

/** The text's line spacing: [LineSpacingChanged]. */
@Composable
fun SpacingSlider(spacing: Float, onEvent: (EditorEvent) -> Unit) =
    LabeledSlider("Line spacing", spacing, -20f..250f, { "${it.toInt()}" }) { onEvent(LineSpacingChanged(it)) }

/** The text's alignment: [AlignmentChanged]. */
@Composable
fun ParagraphSheetContent(alignment: TextAlignment, onEvent: (EditorEvent) -> Unit) {
    // The four alignments always appear in this fixed order, and the chip equal to the current
    // alignment is selected.
    Row(Modifier.padding(8.dp), Arrangement.spacedBy(8.dp)) {
        listOf(TextAlignment.Left, TextAlignment.Center, TextAlignment.Right, TextAlignment.Justified).forEach {
            FilterChip(it == alignment, { onEvent(AlignmentChanged(it)) }, { Text(it.toString()) })
        }
    }
}
