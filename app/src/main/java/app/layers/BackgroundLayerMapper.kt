/*
 * Converts a background canvas layer into a BackgroundLayer entity, translating its fill with the
 * encoders held by the injected ElementEncoder. A basic fill becomes color-based FillContent. An
 * image fill is rebuilt as an ImageLayer at the given time and wrapped as a MediaFill with its
 * crop area. Failing to convert the fill does not fail the call: the background is still returned,
 * with a null fill. A source that is not a BackgroundLayer2 returns the ErrorFactory result.
 */
package app.layers

import app.encoding.ElementEncoder
import app.layer.BackgroundLayer2
import app.layer.ImageLayer2
import app.layer.Layer2
import app.model.FillType.BasicFill as BasicFillSource
import app.model.FillType.ImageFill as ImageFillSource
import app.util.ErrorFactory
import com.elvibex.entities.BackgroundLayer
import com.elvibex.entities.BackgroundValue
import com.elvibex.entities.ContentFillStatus
import com.elvibex.entities.CropInfo
import com.elvibex.entities.FillContent
import com.elvibex.entities.FillContentDetails
import com.elvibex.entities.FillContentType
import com.elvibex.entities.FillType
import com.elvibex.entities.ImageLayer
import com.elvibex.entities.ImageValue
import com.elvibex.entities.Rect
import com.elvibex.entities.Transform

class BackgroundLayerMapper(
	private val fillTypeFactoryEncoder: ElementEncoder
) : ByteSource {

	/**
	 * Maps a background canvas layer to a [BackgroundLayer] entity.
	 */
	override fun readAt(source: Layer2, time: Long): Result<Any> {
		val backgroundLayerState = source as? BackgroundLayer2 ?: return ErrorFactory.create(
			"Invalid layer type, expected CanvasLayer.Background"
		)

		// A background with no fill type yields an error result here, which is later flattened to
		// a null fill.
		val fillTypeResult: Result<FillType> = backgroundLayerState.fillType
			?.let { fillType ->
				when (fillType) {
					is BasicFillSource -> {
						// Uses the palette encoder's details for the fill color; when there is no
						// fill model or no color, falls back to SOLID details, just as opacity
						// falls back to 1 and status to NOT_DETERMINED.
						val encodedDetails = fillType
							.fillModel
							?.color
							?.let(fillTypeFactoryEncoder.paletteEncoder::toFillDetails)
							?: FillContentDetails(type = FillContentType.SOLID)

						Result.success(
							FillType.BasicFill(
								FillContent(
									content = encodedDetails,
									opacity = fillType.fillModel?.opacity ?: 1f,
									status = fillType.fillModel?.status ?: ContentFillStatus.NOT_DETERMINED
								)
							)
						)
					}
					is ImageFillSource -> {
						// Hard cast: the image fill's layer must be an ImageLayer2, otherwise this
						// throws ClassCastException instead of returning a failure.
						val mediaLayerState = fillType.layer as ImageLayer2

						// Fill, stroke and shadow failures become null fields rather than failing
						// the media fill.
						val encodedFillContent = fillTypeFactoryEncoder.fillEncoder.encode(mediaLayerState.fillContent).getOrNull()
						val encodedStroke = fillTypeFactoryEncoder.strokeEncoder.encode(mediaLayerState.stroke).getOrNull()
						val encodedShadow = fillTypeFactoryEncoder.shadowEncoder.encode(mediaLayerState.shadowValue).getOrNull()

						// Only frame computation can fail this branch; its failure passes through
						// both map steps into fillTypeResult. In the crop area, left becomes x and
						// top becomes y.
						fillTypeFactoryEncoder.frameEncoder
							.computeFrameBounds(mediaLayerState.frame, time)
							.map { frame ->
								ImageLayer(
									ImageValue(
										stroke = encodedStroke,
										opacity = mediaLayerState.opacity,
										shadow = encodedShadow,
										frame = frame,
										media = mediaLayerState.media,
										backgroundRemoved = false,
										autoRemoveBackground = false,
										fill = encodedFillContent,
										type = "image",
										layerId = mediaLayerState.layerId,
										transform = Transform.default,
										blendMode = mediaLayerState.blendingMode.value,
									)
								)
							}
							.map { mediaLayer ->
								FillType.MediaFill(
									fill = fillTypeFactoryEncoder.fillEncoder.encode(fillType.fillModel).getOrNull(),
									interestArea = fillType.cropInfo?.let { cropInfo ->
										CropInfo(
											rect = Rect(
												y = cropInfo.top,
												x = cropInfo.left,
												width = cropInfo.width,
												height = cropInfo.height
											),
											angle = cropInfo.rotation
										)
									},
									layerData = mediaLayer.value
								)
							}
					}
				}
			}
			?: ErrorFactory.create("Fill is null")

		// Discards any failure, so an unreadable fill gives a background with fillType null rather
		// than an error.
		val fillType = fillTypeResult.getOrNull()

		// The frame is the same for every background, the pairs [0.5, 0.5] and [1.0, 1.0], and
		// does not depend on time.
		return Result.success(
			BackgroundLayer(
				BackgroundValue(
					layerId = backgroundLayerState.layerId,
					fillType = fillType,
					frame = listOf(listOf(0.5, 0.5), listOf(1.0, 1.0)),
					opacity = backgroundLayerState.opacity,
					blendMode = backgroundLayerState.blendingMode.value,
					type = "background"
				)
			)
		)
	}
}
