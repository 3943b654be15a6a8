package app.support2

import app.editor.EditorViewModel
import app.layer.BackgroundLayer2
import app.layer.BlendMode
import app.layer.ImageLayer2
import app.layer.Layer2
import app.layer.TextLayer2

/** Layer copies with one property changed, for each layer kind. */
object DispatchUtils {
    fun applyOpacity(layer: Layer2, opacity: Float): Layer2 = when (layer) {
        is ImageLayer2 -> layer.copy(opacity = opacity)
        is TextLayer2 -> layer.copy(opacity = opacity)
        is BackgroundLayer2 -> layer.copy(opacity = opacity)
    }

    /** The background keeps its blend mode. */
    fun blend(editor: EditorViewModel, layer: Layer2, blendMode: BlendMode): Layer2 = when (layer) {
        is ImageLayer2 -> layer.copy(blendingMode = blendMode)
        is TextLayer2 -> layer.copy(blendingMode = blendMode)
        is BackgroundLayer2 -> layer
    }
}
