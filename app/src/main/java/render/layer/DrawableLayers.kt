package render.layer

/**
 * Container for the renderers of each layer type.
 */
class DrawableLayers(
    val imageDrawableLayer: ImageDrawableLayer,
    val backgroundDrawableLayer: BackgroundDrawableLayer,
    val textDrawableLayer: TextDrawableLayer
)
