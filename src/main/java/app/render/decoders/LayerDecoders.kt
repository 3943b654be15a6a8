/*
 * Groups four layer decoders (text, media, sticker and background, by their field names) into one
 * value; the class adds no behaviour.
 */
package app.render.decoders

import app.layers.decode.BasicLayerFactories
import app.layers.decode.ExtendedLayerFactories
import app.layers.decode.ImageLayerDecoder
import app.layers.decode.LayerFactories

class LayerDecoders(
    val textLayerFactoryDecoder: ExtendedLayerFactories,
    val mediaLayerFactoryDecoder: ImageLayerDecoder,
    val stickerLayerFactoryDecoder: BasicLayerFactories,
    val backgroundLayerFactoryDecoder: LayerFactories
) {
}
