/*
 * Converts an in-app text layer into the TextLayer entity, wrapped in a Result. readAt first
 * checks that the layer is a TextLayer2, then passes each property through its own injected
 * encoder in a fixed order (fill, stroke, shadow, background, frame, transform, font, text, inset)
 * and assembles the outputs into a TextValue. The canvas value feeds the frame, font and text
 * steps. The first Result-returning step that fails ends the chain, so later encoders are not
 * called.
 */
package app.layers

import app.encoding.Canvas2
import app.encoding.FillEncoder
import app.encoding.FillEncoderHolder
import app.encoding.Font2
import app.encoding.FrameEncoder
import app.encoding.Palette
import app.encoding.ShadowEncoder
import app.encoding.StrokeEncoder
import app.encoding.TransformEncoder
import app.image.BitmapLoader
import app.layer.Layer2
import app.layer.TextLayer2
import com.elvibex.entities.TextLayer
import com.elvibex.entities.TextValue
import com.elvibex.entities.Transform
import common.ErrorFactory
import app.model.SizeBits as DimensionUtils

/**
 * Each collaborator handles one property, and the encoder keeps no mutable state, so one instance
 * can serve any number of layers.
 */
class TextLayerEncoder(
    val platformCommons: BitmapLoader,
    val fillFactoryEncoder: FillEncoder,
    val strokeFactoryEncoder: StrokeEncoder,
    val shadowFactoryEncoder: ShadowEncoder,
    val backgroundFillFactoryEncoder: FillEncoderHolder,
    val frameFactoryEncoder: FrameEncoder,
    val transformFactoryEncoder: TransformEncoder,
    val fontFactoryEncoder: Font2,
    val textFactoryEncoder: Palette,
    val insetFactoryEncoder: Canvas2
) : ByteSource {
    override fun readAt(
        layer: Layer2,
        canvas: Long
    ): Result<TextLayer> {
        val textLayer = layer as? TextLayer2
            ?: return ErrorFactory.failure("Invalid layer type, expected CanvasLayer.Text")
        // Failures from fill, stroke, shadow, background and font replace the encoder's original
        // error with a fixed message, so the cause is lost.
        val fillValue = fillFactoryEncoder.encode(textLayer.fillContent)
            .getOrElse { return ErrorFactory.failure("Can not be null") }
        val strokeValue = strokeFactoryEncoder.encode(textLayer.stroke)
            .getOrElse { return ErrorFactory.failure("Can not be null") }
        val shadowValue = shadowFactoryEncoder.encode(textLayer.shadowValue)
            .getOrElse { return ErrorFactory.failure("Can not be null") }
        val background = backgroundFillFactoryEncoder.encode(textLayer.backgroundFill)
            .getOrElse { return ErrorFactory.failure("Can not be null") }
        // Frame is the only step that forwards the encoder's own error unchanged.
        val frame = frameFactoryEncoder.computeFrameBounds(textLayer.frame, canvas)
            .getOrElse { return Result.failure(it) }
        val transform = transformFactoryEncoder.encode(textLayer.layerTransform)
        Transform.default
        // Font size is stored relative to the canvas width.
        val font = fontFactoryEncoder.encode(textLayer.font, textLayer.fontSizePx / DimensionUtils.e(canvas))
            .getOrElse { return ErrorFactory.failure("Can not be null") }
        val text = textFactoryEncoder.encode(textLayer, platformCommons, canvas)
            .getOrElse { return ErrorFactory.failure("text Can not be null") }
        // A failed inset encoding throws here rather than becoming a failed Result.
        val inset = insetFactoryEncoder.encode(textLayer.contentInset).getOrThrow()
        // Layer id and opacity are copied unchanged, the type tag is the fixed string "text", and
        // the blending mode goes in as its name.
        return Result.success(
            TextLayer(
                TextValue(
                    strokeValue,
                    background,
                    font,
                    textLayer.layerId,
                    frame,
                    shadowValue,
                    fillValue,
                    "text",
                    textLayer.opacity,
                    transform,
                    text,
                    inset,
                    textLayer.blendingMode.name
                )
            )
        )
    }
}
