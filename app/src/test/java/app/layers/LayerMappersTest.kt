/*
 * Builds the decoder and mapper graph by hand, then checks that an image layer entity is read into
 * an editor layer and written back equal, that the image decoder refuses a background entity, and
 * that a background layer is written with its fill and a frame over the whole canvas. Each decoded
 * layer carries the mapper that writes it back, and readAt turns the layer into an entity again
 * for a given canvas.
 */
package app.layers

import android.app.Application
import androidx.compose.ui.geometry.Size
import androidx.test.core.app.ApplicationProvider
import app.common.PackedSizeFactory
import app.editor2.SolidColor
import app.encoding.Canvas2
import app.encoding.ElementEncoder
import app.encoding.FillEncoder
import app.encoding.FillEncoderHolder
import app.encoding.Font2
import app.encoding.FrameEncoder
import app.encoding.Palette
import app.encoding.PaletteEncoder
import app.encoding.ShadowEncoder
import app.encoding.Stroke2
import app.encoding.StrokeEncoder
import app.encoding.Transform2
import app.encoding.TransformEncoder
import app.encoding.Zoom
import app.image.BitmapLoader
import app.layer.BackgroundLayer2
import app.layer.ImageLayer2
import app.layer.NormalBlendMode
import app.layers.decode.ImageLayerDecoder
import app.layers.json.LayerJsonFactory
import app.model.FillModel
import app.model.FillType
import app.model.FrameModel
import app.render.decoders.ColorDecoder
import app.render.decoders.Fetcher
import app.render.decoders.FillDecoder
import app.render.decoders.FrameDataDecoder
import app.render.decoders.LegacyCropInfoDecoder
import app.render.decoders.MaskDecoder
import app.render.decoders.Provider
import app.render.decoders.ShadowDecoder
import app.render.decoders.StrokeDecoder
import com.elvibex.entities.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import render.layer.BackgroundDrawableLayer
import render.layer.DrawableLayers
import render.layer.ImageDrawableLayer
import render.layer.TextDrawableLayer

/** Layers read from their entities and written back through the first commit's mappers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayerMappersTest {
    /**
     * 1000 wide and 500 high; every frame below is read or written against this size.
     */
    private val canvas = PackedSizeFactory.pack(1000f, 500f)
    /**
     * One PaletteEncoder and one FillEncoder feed every encoder below, so fills in strokes,
     * shadows and layers are all written the same way.
     */
    private val palette = PaletteEncoder()
    private val fillEncoder = FillEncoder(palette)
    private val elements = ElementEncoder(fillEncoder, StrokeEncoder(fillEncoder), ShadowEncoder(fillEncoder), palette, FrameEncoder())
    private val loader = BitmapLoader(ApplicationProvider.getApplicationContext())
    private val imageMapper = ImageLayerMapper(fillEncoder, elements.strokeEncoder, elements.shadowEncoder, FrameEncoder(), TransformEncoder(), Transform2(), Stroke2(), Zoom())
    private val backgroundMapper = BackgroundLayerMapper(elements)
    private val textEncoder = TextLayerEncoder(loader, fillEncoder, elements.strokeEncoder, elements.shadowEncoder, FillEncoderHolder(fillEncoder), FrameEncoder(), TransformEncoder(), Font2(), Palette(), Canvas2())
    private val imageDrawable = ImageDrawableLayer()
    /**
     * The background drawable reuses the image drawable, so both layer kinds are drawn through the
     * same instance.
     */
    private val drawables = DrawableLayers(imageDrawable, BackgroundDrawableLayer(imageDrawable), TextDrawableLayer(loader))
    private val fillDecoder = FillDecoder(ColorDecoder())
    /**
     * The decoder's LayerJsonFactory receives the three mappers, which is how a decoded layer gets
     * a layerJson that can write it back.
     */
    private val imageDecoder = ImageLayerDecoder(
        drawables, LayerJsonFactory(backgroundMapper, textEncoder, imageMapper), FrameDataDecoder, StrokeDecoder(fillDecoder),
        fillDecoder, ShadowDecoder(fillDecoder), Provider(), LegacyCropInfoDecoder(), Fetcher(), MaskDecoder()
    )

    /**
     * Builds a solid-colour fill entity from a hex string and an opacity, so expected entities
     * carry the same fill fields the encoder writes.
     */
    private fun solid(hex: String, opacity: Float) = FillContent(
        FillContentDetails(PaletteValueHolder(PaletteValue.SolidColorValue(Model(listOf(1, 0), "", ColorPalletValue(hex))), "Solid Color"), FillContentType.SOLID),
        opacity, ContentFillStatus.ACTIVE
    )

    @Test
    fun imageLayerIsReadIntoALayerAndWrittenBackEqual() {
        val stored = ImageLayer(
            ImageValue(
                stroke = Stroke(4f, solid("#FF3366CC", 1f)),
                opacity = 0.75f,
                shadow = Shadow(solid("#80000000", 0.5f), listOf(2.0, 3.0), 6.0),
                crop = LegacyCropInfo(Rect(0.25f, 0f, 0.5f, 1f), 0f),
                frame = listOf(listOf(0.5, 0.5), listOf(0.25, 0.5)),
                media = Media.Image("photo.png"),
                backgroundRemoved = false,
                autoRemoveBackground = false,
                fill = solid("#FFFFFFFF", 1f),
                layerId = "img-1",
                type = "image",
                transform = Transform(listOf(1.5f, 1.5f), 0f, listOf(0f, 0f)),
                blendMode = "multiplyBlendMode",
                mask = Mask(CropInfo(Rect(0f, 0f, 0.5f, 0.5f), 0f), MaskAssetPath("heart", "shapes"), "file", 1f)
            )
        )
        // Decoded under project id p1; getOrThrow makes a failed decode fail the test with its own
        // error.
        val layer = imageDecoder.decodeImageLayer("p1", stored, canvas, loader).getOrThrow()
        // Traced: the stored centre (0.5, 0.5) and size (0.25, 0.5) on 1000x500 give width 250 and
        // height 250 around (500, 250), so left = 500 - 125 = 375 and top = 250 - 125 = 125.
        assertEquals(FrameModel(375f, 125f, 250f, 250f), layer.frame)
        // The stroke's hex colour is read into a SolidColor holding the packed value of the
        // matching Compose colour.
        assertEquals(SolidColor(androidx.compose.ui.graphics.Color(0xFF3366CC).value.toLong()), layer.stroke.fill.color)
        // Writing the decoded layer back must give the stored entity unchanged, including crop,
        // mask, blend mode name and transform.
        assertEquals(Result.success(stored), layer.layerJson.readAt(layer, canvas))
    }

    @Test
    fun nonImageLayerIsRefusedByTheImageDecoder() {
        val background = BackgroundLayer(BackgroundValue("bg", null, listOf(listOf(0.5, 0.5), listOf(1.0, 1.0)), 1f, null, "background"))
        // Refusal shows up as a failed Result, not as a thrown exception.
        assertTrue(imageDecoder.decodeImageLayer("p1", background, canvas, loader).isFailure)
    }

    @Test
    fun backgroundLayerIsWrittenWithItsColourFillOverTheWholeCanvas() {
        // The frame covers the whole 1000x500 canvas with no offset.
        val layer = BackgroundLayer2(
            fillType = FillType.BasicFill(FillModel(SolidColor(androidx.compose.ui.graphics.Color(0xFF00FF00).value.toLong()), 1f, ContentFillStatus.ACTIVE)),
            layerId = "bg", projectId = "p1", isSelected = false, frame = FrameModel(0f, 0f, 1000f, 500f), opacity = 1f,
            drawer = drawables.backgroundDrawableLayer, layerJson = backgroundMapper, blendingMode = NormalBlendMode.INSTANCE,
            currentRenderSize = Size(1000f, 500f)
        )
        // Traced: the full-canvas frame is written as centre (0.5, 0.5) and size (1.0, 1.0), and
        // NormalBlendMode is written as "normalBlendMode".
        val expected = BackgroundLayer(BackgroundValue("bg", com.elvibex.entities.FillType.BasicFill(solid("#FF00FF00", 1f)), listOf(listOf(0.5, 0.5), listOf(1.0, 1.0)), 1f, "normalBlendMode", "background"))
        assertEquals(Result.success(expected), layer.layerJson.readAt(layer, canvas))
    }
}
