/*
 * Groups the decoders and factories for a layer that needs frame, stroke, fill, shadow and
 * transform decoding, plus the drawable and JSON factories, into one constructor-injected holder.
 */
package app.layers.decode

import app.layers.json.LayerJsonFactory
import app.render.decoders.FillDecoder
import app.render.decoders.FrameDataDecoder
import app.render.decoders.Provider
import app.render.decoders.ShadowDecoder
import app.render.decoders.StrokeDecoder
import render.layer.DrawableLayers

class BasicLayerFactories(
    val drawableLayerFactory: DrawableLayers,
    val layerJsonFactory: LayerJsonFactory,
    val frameFactoryDecoder: FrameDataDecoder,
    val strokeFactoryDecoder: StrokeDecoder,
    val fillFactoryDecoder: FillDecoder,
    val shadowFactoryDecoder: ShadowDecoder,
    val transformFactoryDecoder: Provider
)
