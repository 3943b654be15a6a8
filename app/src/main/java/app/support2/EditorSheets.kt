/*
 * Draws the editor's property sheets and turns each control into an EditorEvent through onEvent.
 * LabeledSlider keeps its own value and reports every drag step, so a single drag sends many
 * events. The nudge pad packs each one-pixel step into one long. The transform form derives its
 * starting size and rotation from the layer, then always sends size, rotation and scale together.
 */
package app.support2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.editor.event.EditorEvent
import app.editor.event.FontSizeChanged
import app.editor.event.NudgeButtonTapped
import app.editor.event.OpacityChanged
import app.editor.event.TransFormChanged

/** A labelled slider whose value is shown in [format]; [onChange] gets each new value. */
@Composable
internal fun LabeledSlider(label: String, initial: Float, range: ClosedFloatingPointRange<Float>, format: (Float) -> String, onChange: (Float) -> Unit) {
    // Keyed on initial: a new starting value resets the slider, while drags survive ordinary
    // recompositions.
    var value by remember(initial) { mutableFloatStateOf(initial) }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text("$label ${format(value)}")
        Slider(value, { value = it; onChange(it) }, Modifier.testTag(label), valueRange = range)
    }
}

/** The opacity sheet: a 0..100 % slider that sends [OpacityChanged]. */
@Composable
fun OpacitySlider(initialOpacity: Float, onEvent: (EditorEvent) -> Unit) =
    LabeledSlider("Opacity", initialOpacity, 0f..1f, { "${(it * 100).toInt()}%" }) { onEvent(OpacityChanged(it)) }

/** The font size sheet: the size as shown on the canvas, sent as [FontSizeChanged]. */
@Composable
fun FontSizeSlider(initialSize: Float, onEvent: (EditorEvent) -> Unit) =
    LabeledSlider("Font size", initialSize, 1f..300f, { "${it.toInt()}" }) { onEvent(FontSizeChanged(it)) }

/** The nudge pad: four arrows, each moving the selected layer by one pixel as [NudgeButtonTapped]. */
@Composable
fun NudgePad(modifier: Modifier?, onEvent: (EditorEvent) -> Unit) {
    Row(modifier ?: Modifier.padding(16.dp), Arrangement.spacedBy(8.dp), Alignment.CenterVertically) {
        // The x bits go in the high 32 and the y bits in the low 32. For ↑, y = -1f has bits
        // 0xBF800000, a negative Int that sign-extends when widened. The mask keeps
        // 0x00000000BF800000, so x stays 0.
        listOf("←" to Offset(-1f, 0f), "↑" to Offset(0f, -1f), "↓" to Offset(0f, 1f), "→" to Offset(1f, 0f)).forEach { (label, step) ->
            OutlinedButton({ onEvent(NudgeButtonTapped((step.x.toRawBits().toLong() shl 32) or (step.y.toRawBits().toLong() and 0xFFFFFFFFL))) }) { Text(label) }
        }
    }
}

/**
 * The transform sheet (the first commit's TransformToolForm): the layer's size (its longer side on the canvas against
 * three times the canvas' shorter side), its rotation and the flips, each sent as [TransFormChanged] with the layer's
 * scale (a flip: that scale mirrored).
 */
@Composable
fun TransformToolForm(layer: app.layer.Layer2, onEvent: (EditorEvent) -> Unit) = Column {
    val t = layer.layerTransform
    // abs ignores flips. For example, a 600 by 400 frame at scale 1 on a 1000 by 800 render gives
    // 600 / (800 × 3) = 0.25, shown as 25%.
    val size = maxOf(kotlin.math.abs(t.scaleX) * layer.frame.width, kotlin.math.abs(t.scaleY) * layer.frame.height) / (layer.currentRenderSize.minDimension * 3f)
    // Brings the rotation into the slider's range: 270 becomes -90 and -200 becomes 160. Kotlin's
    // % keeps the sign, so -370 gives -10.
    val rotation = (t.rotation % 360f).let { if (it > 180f) it - 360f else if (it < -180f) it + 360f else it }
    val send = { size: Float, rotation: Float, x: Float, y: Float -> onEvent(TransFormChanged(size, rotation, app.common.PackedSizeFactory.pack(x, y))) }
    // Each control resends the other value captured at this composition with the layer's current
    // scale, so changing one never resets the other.
    LabeledSlider("Size", size, 0.01f..1f, { "${(it * 100).toInt()}%" }) { send(it, rotation, t.scaleX, t.scaleY) }
    LabeledSlider("Rotation", rotation, -180f..180f, { "${it.toInt()}°" }) { send(size, it, t.scaleX, t.scaleY) }
    Row(Modifier.padding(16.dp), Arrangement.spacedBy(8.dp)) {
        // A flip negates one scale component and keeps the other, so flipping twice restores the
        // original.
        OutlinedButton({ send(size, rotation, -t.scaleX, t.scaleY) }) { Text("Flip horizontally") }
        OutlinedButton({ send(size, rotation, t.scaleX, -t.scaleY) }) { Text("Flip vertically") }
    }
}
