/*
 * Groups the decoders for layers that carry text, on top of frame, stroke, fill, shadow and
 * transform: text, font, inset and a separate background fill decoder. It also holds the drawable
 * and JSON factories, all passed in through the constructor.
 */
package app.layers.decode

import app.layers.json.LayerJsonFactory
import app.render.decoders.FillDecoder
import app.render.decoders.FillDecoderHolder
import app.render.decoders.FontDecoder
import app.render.decoders.FrameDataDecoder
import app.render.decoders.InsetDecoder
import app.render.decoders.Provider
import app.render.decoders.ShadowDecoder
import app.render.decoders.StrokeDecoder
import app.render.decoders.TextDecoder
import render.layer.DrawableLayers

/**
 * backgroundFillFactoryDecoder is a FillDecoderHolder, kept apart from fillFactoryDecoder, so a
 * background fill is decoded separately from the layer's main fill.
 */
class ExtendedLayerFactories(
    val drawableLayerFactory: DrawableLayers,
    val frameFactoryDecoder: FrameDataDecoder,
    val strokeFactoryDecoder: StrokeDecoder,
    val fillFactoryDecoder: FillDecoder,
    val shadowFactoryDecoder: ShadowDecoder,
    val backgroundFillFactoryDecoder: FillDecoderHolder,
    val layerJsonFactory: LayerJsonFactory,
    val transformFactoryDecoder: Provider,
    val textFactoryDecoder: TextDecoder,
    val fontFactoryDecoder: FontDecoder,
    val insetFactoryDecoder: InsetDecoder
)
