package app.layers.json

import app.layers.BackgroundLayerMapper
import app.layers.ImageLayerMapper
import app.layers.TextLayerEncoder

/** The mappers that write each layer kind back to its entity. */
class LayerJsonFactory(
    val backgroundLayerMapper: BackgroundLayerMapper,
    val textEncoder: TextLayerEncoder,
    val imageLayerMapper: ImageLayerMapper
)
