/*
 * Test helpers that build what the image processing steps need without a running editor.
 * imageLayer gives an ImageLayer2 with a frame of the given size and every other property neutral.
 * imageTools gives an ImageTools backed by the application's real mask and filter processors.
 */
package app.filter

import android.app.Application
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntOffset
import app.editor2.SolidColor
import app.encoding.*
import app.filter2.FilterContext
import app.image.BitmapLoader
import app.image.MaskProcessor
import app.layer.ImageLayer2
import app.layer.NormalBlendMode
import app.layers.ImageLayerMapper
import app.model.*
import com.elvibex.entities.ContentFillStatus
import com.elvibex.entities.Media
import render.layer.ImageDrawableLayer
import tools.ImageTools

/** An image layer of the given size, with its filter and mask, for the image steps' tests. */
fun imageLayer(width: Float, height: Float, filter: Filter2? = null, mask: MaskModel? = null, maskBitmap: ImageBitmap? = null): ImageLayer2 {
    // One inactive fill with a zero colour is shared by the stroke and shadow, which have zero
    // width and offsets, and by the content fill.
    val off = FillModel(SolidColor(0L), 1f, ContentFillStatus.INACTIVE)
    // The same FillEncoder is also passed to the stroke and shadow encoders, so all three encode
    // fills the same way.
    val fill = FillEncoder(PaletteEncoder())
    // Both the frame and currentRenderSize take width and height, so the layer is rendered at its
    // own size, and imageUri is null, so only the bitmaps handed to the steps are used.
    return ImageLayer2(
        projectId = "p", isSelected = false, media = Media.Image("a.png"), imageUri = null, filter = filter, mask = mask, maskBitmap = maskBitmap,
        frame = FrameModel(0f, 0f, width, height), opacity = 1f, imageDrawing = LayerBounds(IntOffset.Zero, IntOffset.Zero),
        layerTransform2 = OffsetDelta(1f, 1f, 0f, 0L), stroke = StrokeModel(off, 0f), shadowValue = ShadowModel(off, 0f, 0f, 0f),
        fillContent = off, blendingMode = NormalBlendMode.INSTANCE, drawer = ImageDrawableLayer(),
        layerJson = ImageLayerMapper(fill, StrokeEncoder(fill), ShadowEncoder(fill), FrameEncoder(), TransformEncoder(), Transform2(), Stroke2(), Zoom()),
        currentRenderSize = Size(width, height)
    )
}

/** The editor's processors for the image steps. */
fun imageTools(app: Application) = object : ImageTools {
    override val maskProcessor = MaskProcessor(app)
    // FilterContext loads the lookup images through a BitmapLoader on the same application.
    override val filterProcessor = FilterContext(app, BitmapLoader(app))
}
