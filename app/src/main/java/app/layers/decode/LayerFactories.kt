/*
 * Groups the frame, fill and fill-type decoders, the drawable and JSON factories, and an
 * ImageLayerDecoder for media layers into one constructor-injected holder.
 */
package app.layers.decode

import app.layers.json.LayerJsonFactory
import app.render.decoders.FillDecoder
import app.render.decoders.ColorDecoder as FillTypeDecoder
import app.render.decoders.FrameDataDecoder
import render.layer.DrawableLayers

/**
 * fillTypeFactoryDecoder is a ColorDecoder, renamed by the import alias FillTypeDecoder.
 */
class LayerFactories (
    val drawableLayerFactory: DrawableLayers,
    val layerJsonFactory: LayerJsonFactory,
    val frameFactoryDecoder: FrameDataDecoder,
    val fillTypeFactoryDecoder: FillTypeDecoder,
    val fillFactoryDecoder: FillDecoder,
    val mediaLayerFactoryDecoder: ImageLayerDecoder
)
