/*
 * Computes and shows a crop. cropBoxOf places the box on the displayed image, and the user zooms,
 * pans and rotates the image under that fixed box. cropInfoOf then maps the box back through the
 * transform into fractions of the image for MediaFileCropped. The view model supplies the image,
 * the presets and the stored crop, while the transform and the view size live only in composition.
 */
package app.crop

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.toSize
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.crop.ui.ZoomGraphicsFunction
import app.crop.ui.ZoomResetCoroutine
import app.editor.event.MediaFileCropped
import app.layout.TransformState
import app.model.CropInfo2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * The crop box on an image of [size]: the state's crop when it has one, else the largest centred
 * box of the chosen ratio, else (free) the whole image.
 */
fun cropBoxOf(state: CropImageState, size: Size): Rect {
    // Stored fractions are scaled to the view. For example, x 0.1, y 0.2 and width and height 0.5
    // on a 200 x 100 view give the box from 20,20 to 120,70.
    state.cropInfo?.let { return Rect(it.x * size.width, it.y * size.height, (it.x + it.width) * size.width, (it.y + it.height) * size.height) }
    val ratio = state.selectedAspectRatio
    // A ratio of zero or less is free, so the box is the whole image.
    if (ratio <= 0f) return Rect(Offset.Zero, size)
    // For example, on 300 x 200, ratio 2 gives a 300 x 150 box starting 25 down, and ratio 1 gives
    // a 200 x 200 box starting 50 across.
    val width = min(size.width, size.height * ratio)
    val height = width / ratio
    return Rect(Offset((size.width - width) / 2, (size.height - height) / 2), Size(width, height))
}

/**
 * The crop in fractions of the image for [box] on a view of [size] whose image is zoomed, panned
 * and rotated by [transform] about the view's centre; a box panned past the image's edge crops
 * the nearest part inside it (the image's bounds are kept, as its zoomable content adjusted them).
 */
fun cropInfoOf(box: Rect, size: Size, transform: TransformState): CropInfo2 {
    val scale = transform.scale()
    // Rotating by the negative angle undoes the image's turn; the rotation is in degrees.
    val radians = Math.toRadians(-transform.rotation().toDouble())
    val d = box.center - size.center - transform.offset()
    // The box centre's offset from the view centre, less the pan, is turned back and divided by
    // the zoom. That gives the point on the unzoomed image under the box centre.
    val center = Offset((d.x * cos(radians) - d.y * sin(radians)).toFloat(), (d.x * sin(radians) + d.y * cos(radians)).toFloat()) / scale + size.center
    val width = box.width / scale
    val height = box.height / scale
    // For example, on 200 x 100 with zoom 2 and no pan or turn, a centred 100 x 50 box gives x
    // 0.375, y 0.375, and width and height 0.25. Each start is capped at 1 minus the size, then
    // raised to at least 0.
    return CropInfo2(transform.rotation(), ((center.x - width / 2) / size.width).coerceAtMost(1f - width / size.width).coerceAtLeast(0f),
        ((center.y - height / 2) / size.height).coerceAtMost(1f - height / size.height).coerceAtLeast(0f), width / size.width, height / size.height)
}

private val Size.center get() = Offset(width / 2, height / 2)

/**
 * The crop screen: the image under the crop box (pinch to zoom, drag to pan, twist to rotate),
 * the aspect presets, and Cancel, Reset and Apply. Apply hands [onEvent] the layer's new crop
 * (MediaFileCropped) and leaves; Cancel leaves with the layer as it was.
 */
@Composable
fun CropScreen(viewModel: CropViewModel, onEvent: (Any?) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // Held in composition, so it survives recomposition. Reset hands it to ZoomResetCoroutine.
    val transform = remember { TransformState() }
    val scope = rememberCoroutineScope()
    // Set by the image box, so Apply maps the box on the same size it was drawn on.
    var viewSize by remember { mutableStateOf(Size.Zero) }
    // Sent once for each view model instance.
    LaunchedEffect(viewModel) { viewModel.onEvent(CropEvent.LoadImage) }
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        Box(Modifier.weight(1f).fillMaxWidth().padding(24.dp).clipToBounds(), contentAlignment = Alignment.Center) {
            // Nothing is drawn here until the image is decoded.
            val image = state.image ?: return@Box
            // The box takes the image's own ratio, so the view size and the crop fractions refer
            // to the image and not to the padding around it.
            Box(Modifier.aspectRatio(image.width.toFloat() / image.height).testTag("cropImage").onSizeChanged { viewSize = it.toSize() }) {
                // the gestures are read outside the image's layer, so a drag pans as the finger moves whatever the zoom and turn
                Image(image, null, Modifier.fillMaxSize().pointerInput(transform) { detectTransformGestures { _, pan, zoom, rotation -> transform.onGesture(pan, zoom, rotation) } }
                    .graphicsLayer(ZoomGraphicsFunction(transform, 1) as (androidx.compose.ui.graphics.GraphicsLayerScope) -> Unit))
                Canvas(Modifier.fillMaxSize()) {
                    // The box is drawn from state alone, so it stays fixed while the image moves
                    // under it.
                    val box = cropBoxOf(state, size)
                    drawRect(Color.White, box.topLeft, box.size, style = Stroke(2.dp.toPx()))
                }
            }
        }
        LazyRow(Modifier.fillMaxWidth()) {
            items(state.presets) { preset ->
                Text(stringResource(preset.title), Modifier.clickable(onClick = ConfigLambda(viewModel::onEvent, preset, 0) as () -> Unit).padding(12.dp),
                    color = if (preset.selected) Color.Green else Color.White)
            }
        }
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            // Cancel never calls onEvent, so the editor's layer stays as it was.
            Text("Cancel", Modifier.weight(1f).clickable { viewModel.onEvent(CropEvent.Cancel); viewModel.onEvent(CropEvent.ActionLambda) }, Color.White)
            // The coroutine runs in the screen's scope and ends if the screen leaves.
            Text("Reset", Modifier.weight(1f).clickable { viewModel.onEvent(CropEvent.SelectFirstPreset); scope.launch { ZoomResetCoroutine(transform).invoke() } }, Color.White)
            Text("Apply", Modifier.weight(1f).clickable {
                // Without a decoded image, Apply does nothing.
                if (state.image == null) return@clickable
                // The editor gets the crop before the view model is told to apply and leave.
                onEvent(MediaFileCropped(state.layerId, state.imageUri, cropInfoOf(cropBoxOf(state, viewSize), viewSize, transform)))
                viewModel.onEvent(CropEvent.ApplyCrop)
                viewModel.onEvent(CropEvent.ActionLambda)
            }, Color.White)
        }
    }
}
