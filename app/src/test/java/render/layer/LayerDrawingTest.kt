/*
 * Builds layer models by hand, draws each through its own drawer onto a 100x100 bitmap at density
 * 1, then reads pixels back. The encoders, mappers and loader are created once per test instance
 * and handed to every layer. background(), image() and text() create layers with every optional
 * effect switched off, and each test turns on only what it checks. render() draws the layers in
 * argument order into one CanvasDrawScope, so later layers cover earlier ones.
 */
package render.layer

import android.app.Application
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import app.editor2.SolidColor
import app.encoding.ElementEncoder
import app.encoding.FillEncoder
import app.encoding.FrameEncoder
import app.encoding.PaletteEncoder
import app.encoding.ShadowEncoder
import app.encoding.Stroke2
import app.encoding.StrokeEncoder
import app.encoding.Transform2
import app.encoding.TransformEncoder
import app.encoding.Zoom
import app.layer.BackgroundLayer2
import app.layer.ImageLayer2
import app.layer.Layer2
import app.layer.NormalBlendMode
import app.layers.BackgroundLayerMapper
import app.layers.ImageLayerMapper
import app.model.FillModel
import app.model.FillType
import app.model.FrameModel
import app.model.LayerBounds
import app.model.OffsetDelta
import app.model.ShadowModel
import app.model.StrokeModel
import com.elvibex.entities.ContentFillStatus
import com.elvibex.entities.Media
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Layers drawn by their drawables onto a bitmap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LayerDrawingTest {
    private val fillEncoder = FillEncoder(PaletteEncoder())
    /**
     * ElementEncoder bundles the fill, stroke and shadow encoders that the layer mappers below
     * take from it.
     */
    private val elements = ElementEncoder(fillEncoder, StrokeEncoder(fillEncoder), ShadowEncoder(fillEncoder), PaletteEncoder(), FrameEncoder())
    /**
     * One ImageDrawableLayer instance draws the image layers and, wrapped in
     * BackgroundDrawableLayer, the backgrounds as well.
     */
    private val imageDrawable = ImageDrawableLayer()
    /**
     * The BitmapLoader gets the Robolectric application context and is shared by text drawing and
     * text encoding.
     */
    private val loader = app.image.BitmapLoader(androidx.test.core.app.ApplicationProvider.getApplicationContext())
    /**
     * An inactive fill of colour 0, passed wherever a stroke, shadow or fill should stay off.
     */
    private val off = FillModel(SolidColor(0L), 1f, ContentFillStatus.INACTIVE)

    /**
     * The Compose colour's packed value becomes the SolidColor's long.
     */
    private fun solid(color: Color) = FillModel(SolidColor(color.value.toLong()), 1f, ContentFillStatus.ACTIVE)

    /**
     * The background's frame covers the whole 100x100 canvas.
     */
    private fun background(color: Color) = BackgroundLayer2(
        fillType = FillType.BasicFill(solid(color)), projectId = "p", isSelected = false,
        frame = FrameModel(0f, 0f, 100f, 100f), opacity = 1f, drawer = BackgroundDrawableLayer(imageDrawable),
        layerJson = BackgroundLayerMapper(elements), blendingMode = NormalBlendMode.INSTANCE, currentRenderSize = Size(100f, 100f)
    )

    /**
     * The image is a 10x10 bitmap filled with one colour, and its drawing bounds span all of it;
     * the frame decides where and how large it lands.
     */
    private fun image(color: Color, frame: FrameModel, transform: OffsetDelta, opacity: Float = 1f) = ImageLayer2(
        projectId = "p", isSelected = false, media = Media.Image("a.png"), imageUri = null,
        preparedImage = ImageBitmap(10, 10).also { Canvas(it).drawRect(0f, 0f, 10f, 10f, androidx.compose.ui.graphics.Paint().apply { this.color = color }) },
        frame = frame, opacity = opacity, imageDrawing = LayerBounds(IntOffset.Zero, IntOffset(10, 10)), layerTransform2 = transform,
        stroke = StrokeModel(off, 0f), shadowValue = ShadowModel(off, 0f, 0f, 0f), fillContent = off,
        blendingMode = NormalBlendMode.INSTANCE, drawer = imageDrawable,
        layerJson = ImageLayerMapper(fillEncoder, elements.strokeEncoder, elements.shadowEncoder, FrameEncoder(), TransformEncoder(), Transform2(), Stroke2(), Zoom()),
        currentRenderSize = Size(100f, 100f)
    )

    /**
     * The text frame spans x 10..90 and y 30..70, the font is 30 pixels, and the transform leaves
     * scale at 1.
     */
    private fun text(color: Color, text: app.model.TextModel = app.model.TextModel("WWW")) = app.layer.TextLayer2(
        projectId = "p", isSelected = false, stroke = StrokeModel(off, 0f), frame = FrameModel(10f, 30f, 80f, 40f), opacity = 1f,
        drawer = TextDrawableLayer(loader),
        layerJson = app.layers.TextLayerEncoder(loader, fillEncoder, elements.strokeEncoder, elements.shadowEncoder, app.encoding.FillEncoderHolder(fillEncoder), FrameEncoder(), TransformEncoder(), app.encoding.Font2(), app.encoding.Palette(), app.encoding.Canvas2()),
        layerTransform = OffsetDelta(1f, 1f, 0f, 0L), backgroundFill = app.model.BackgroundFillModel(off), shadowValue = ShadowModel(off, 0f, 0f, 0f),
        fillContent = solid(color), blendingMode = NormalBlendMode.INSTANCE, text = text, fontSizePx = 30f,
        font = font.model.FontModel(1, null, "f", "sans-serif", "Sans", false, null, "", false, isDownloaded = true),
        contentInset = Size.Zero, currentRenderSize = Size(100f, 100f)
    )

    private fun render(vararg layers: Layer2): Bitmap {
        val bitmap = ImageBitmap(100, 100)
        // Density 1 makes dp equal pixels, so frame numbers read directly as pixel positions.
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(bitmap), Size(100f, 100f)) {
            layers.forEach { it.drawer.draw(this, it, Density(1f), false) }
        }
        // The result is turned into an Android bitmap so the asserts can call getPixel.
        return bitmap.asAndroidBitmap()
    }

    @Test
    fun imageLayerIsDrawnInItsFrameOverTheBackground() {
        // The frame covers 25..75 on both axes: (50,50) falls inside the image, while (10,10) and
        // (90,50) fall on the background.
        val out = render(background(Color.Green), image(Color.Red, FrameModel(25f, 25f, 50f, 50f), OffsetDelta(1f, 1f, 0f, 0L)))
        assertEquals(Color.Green.toArgb(), out.getPixel(10, 10))
        assertEquals(Color.Red.toArgb(), out.getPixel(50, 50))
        assertEquals(Color.Green.toArgb(), out.getPixel(90, 50))
    }

    @Test
    fun layerTransformScalesAboutTheFrameCentreAndOpacityBlends() {
        val out = render(background(Color.White), image(Color.Blue, FrameModel(40f, 40f, 20f, 20f), OffsetDelta(2f, 1f, 0f, 0L), opacity = 0.5f))
        // the 20-wide frame is 40 wide after scaling: x 30..70; its height stays 40..60
        val half = out.getPixel(35, 50)
        // x 25 lies left of the scaled frame's 30, and y 35 lies above its 40.
        assertEquals(Color.White.toArgb(), out.getPixel(25, 50))
        assertEquals(Color.White.toArgb(), out.getPixel(50, 35))
        // Half-opaque blue over white gives red 255 × 0.5 ≈ 127 while blue stays 255.
        assertEquals(127.0, android.graphics.Color.red(half).toDouble(), 2.0)
        assertEquals(255, android.graphics.Color.blue(half))
    }

    @Test
    fun textLayerIsDrawnInItsFillColourInsideItsFrame() {
        val out = render(background(Color.White), text(Color.Black))
        // Only exactly black pixels are collected, so anti-aliased edge pixels are not counted.
        val dark = (0 until 100).flatMap { x -> (0 until 100).map { y -> x to y } }.filter { (x, y) -> out.getPixel(x, y) == Color.Black.toArgb() }
        assert(dark.isNotEmpty())
        // Every black pixel must lie within the frame's x 10..90, y 30..70.
        assert(dark.all { (x, y) -> x in 10..90 && y in 30..70 })
        // a short right-aligned text keeps to its frame's right side
        val right = render(text(Color.Black, app.model.TextModel("W", com.elvibex.entities.TextAlignment.Right)))
        // Right-aligned text in a frame spanning x 10..90 must leave columns 0..49 empty.
        assert((0 until 50).none { x -> (0 until 100).any { y -> right.getPixel(x, y) == Color.Black.toArgb() } })
    }

    @Test
    fun aTextsShadowFallsFromItsLetters() {
        // Red appears only in the shadow, so counting exact red pixels measures the shadow alone.
        val out = render(background(Color.White), text(Color.Black).copy(shadowValue = ShadowModel(solid(Color.Red), 0f, 6f, 6f)))
        // a shadow as solid as the letters shows beside them (not a hairline's around them)
        val count = { c: Color -> (0 until 100).sumOf { x -> (0 until 100).count { y -> out.getPixel(x, y) == c.toArgb() } } }
        // Requiring more than a quarter of the letters' black count rules out a thin outline.
        assert(count(Color.Red) > count(Color.Black) / 4)
        // a photo's outline casts one too, sharp at blur 0 (not none)
        val photo = render(background(Color.White), image(Color.Blue, FrameModel(30f, 30f, 30f, 30f), OffsetDelta(1f, 1f, 0f, 0L))
            .copy(shadowValue = ShadowModel(solid(Color.Red), 0f, 8f, 8f)).apply { path = androidx.compose.ui.graphics.Path().apply { addRect(androidx.compose.ui.geometry.Rect(0f, 0f, 30f, 30f)) } })
        // The image covers 30..60, and shifted by 8 the shadow reaches 68, so (65,65) must be red.
        assertEquals(Color.Red.toArgb(), photo.getPixel(65, 65))
    }

    @Test
    fun aStrokeThatIsOffIsNotDrawn() {
        // This stroke is red but INACTIVE; if it were drawn anyway, strongly red pixels would
        // show.
        val off = StrokeModel(FillModel(SolidColor(Color.Red.value.toLong()), 1f, ContentFillStatus.INACTIVE), 4f)
        // an image masked to its left half, its outline traced there
        val outlined = { stroke: StrokeModel -> image(Color.Blue, FrameModel(55f, 75f, 30f, 20f), OffsetDelta(1f, 1f, 0f, 0L)).copy(stroke = stroke).apply {
            // In the 2x1 mask the left pixel is painted with the default opaque paint and the
            // right one is left clear.
            maskBitmap = ImageBitmap(2, 1).also { Canvas(it).drawRect(0f, 0f, 1f, 1f, androidx.compose.ui.graphics.Paint()) }
            // The outline path stays inside the left half of the 30x20 frame, inset by half a
            // pixel.
            path = androidx.compose.ui.graphics.Path().apply { addRect(androidx.compose.ui.geometry.Rect(0.5f, 0.5f, 15.5f, 19.5f)) }
        } }
        for (out in listOf(render(background(Color.White), text(Color.Black).copy(stroke = off)), render(background(Color.White), outlined(off)))) {
            // A pixel counts as strongly red when its red exceeds its green by more than 100;
            // white, black and blue never do.
            assert((0 until 100).none { x -> (0 until 100).any { y -> out.getPixel(x, y).let { android.graphics.Color.red(it) - android.graphics.Color.green(it) > 100 } } })
        }
        // the stroke sheet's Transparent draws no outline (not a black one)
        val clear = render(background(Color.White), outlined(StrokeModel(FillModel(app.editor2.TransparentColor(), 1f, ContentFillStatus.ACTIVE), 4f)))
        // Only a dark outline would have both green and blue under 100, since the background is
        // white and the image's blue is 255.
        assert((0 until 100).none { x -> (0 until 100).any { y -> clear.getPixel(x, y).let { android.graphics.Color.green(it) < 100 && android.graphics.Color.blue(it) < 100 } } })
        // a thick outline around a text in a box its size stands out as far on its right as on its left (not cut off there)
        val thick = text(Color.Black, app.model.TextModel("WW")).copy(stroke = StrokeModel(solid(Color.Red), 12f)).apply { frame = utils.layoutText(this, loader, fit = true).size.let { FrameModel(20f, 30f, it.width.toFloat(), it.height.toFloat()) } }
        // These are the columns holding any strongly red pixel; the first and last give the
        // outline's horizontal extent.
        val red = render(background(Color.White), thick).let { out -> (0 until 100).filter { x -> (0 until 100).any { y -> out.getPixel(x, y).let { android.graphics.Color.red(it) - android.graphics.Color.green(it) > 100 } } } }
        // The overhang on the left (frame.x minus the first red column) must equal the overhang on
        // the right within 1.5 pixels.
        assertEquals(thick.frame.x - red.first(), red.last() - thick.frame.rect.right, 1.5f)
    }
}
