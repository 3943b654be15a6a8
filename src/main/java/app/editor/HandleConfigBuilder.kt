/*
 * Builds the handle box for the selected layer: its frame is scaled by the transform, re-centred,
 * converted from pixels to dp, and given a grab mode by layer type.
 */
package app.editor

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.editor3.FrameModel
import app.editor3.GrabLayerState
import app.editor3.GrabMode
import app.layer.BackgroundLayer2
import app.layer.Layer2
import app.layer.TextLayer2
import kotlin.math.abs

internal class HandleConfigBuilder(private val viewModel: EditorViewModel) {
    suspend fun build(layer: Layer2?, state: GrabLayerState): GrabLayerState {
        // With no selection the result is the default state, which StateCombiner drops until a
        // non-default one appears.
        if (layer == null) return GrabLayerState()
        // On low-end devices the incoming state is returned unchanged, so the box is not
        // recomputed.
        if (state.isLowEndDevice) return state
        val density: Density = viewModel.editorState.value.screenDensity
        val frame = layer.frame
        val packedTransform = layer.currentTransform
        // abs keeps a mirrored layer's box size positive; e.g. a 100x50 frame centred at (200,100)
        // with scaleX -2 and density 2 gives a 200x50 px box at (100,75), so 100x25 dp at
        // (50,37.5).
        val scaledWidth = frame.width * abs(packedTransform.scaleX)
        val scaledHeight = frame.height * abs(packedTransform.scaleY)
        val center = frame.center
        val baseFrame = FrameModel(
            center.x - (scaledWidth / 2f),
            center.y - (scaledHeight / 2f),
            scaledWidth,
            scaledHeight,
        )

        val x = baseFrame.x / density.density
        val y = baseFrame.y / density.density
        val width = baseFrame.width / density.density
        val height = baseFrame.height / density.density

        return state.copy(
            grabMode = when (state.grabMode) {
                GrabMode.SidesOnly -> GrabMode.SidesOnly
                else -> when (layer) {
                    is TextLayer2 -> GrabMode.CornersAndTextGrabs
                    is BackgroundLayer2 -> GrabMode.NoGrabs
                    else -> GrabMode.CornersOnly
                }
            },
            size = DpSize(width.dp, height.dp),
            offset = DpOffset(x.dp, y.dp),
            rotation = layer.currentTransform.rotation,
        )
    }
}
