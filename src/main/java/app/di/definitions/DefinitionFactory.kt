/*
 * Turns an integer id into a newly built object from the app's encoding, decoding, icon, locale
 * and storage code. Each DefinitionFactory is fixed to one id when created and exposes it through
 * invoke as a two-argument function, so one class covers the whole table. On invoke, the first
 * argument is cast to Gd.a_2, and each constructor argument comes from calling its b with two
 * nulls and the class of the needed type. Types such as PaletteEncoder, FrameEncoder and
 * ColorDecoder take no arguments.
 */
package app.di.definitions

import android.content.Context
import app.config.ProjectSecrets
import render.layer.DrawableLayers
import render.layer.TextDrawableLayer
import app.editor2.CanvasSizeCatalog
import app.editor2.SvgRenderer
import app.encoding.ElementEncoder
import app.encoding.Font2
import app.encoding.FillEncoder
import app.encoding.FillEncoderHolder
import app.encoding.FrameEncoder
import app.encoding.NavControllerHolder
import app.encoding.Palette
import app.encoding.PaletteEncoder
import app.encoding.ShadowEncoder
import app.encoding.Stroke2
import app.encoding.StrokeEncoder
import app.encoding.Transform2
import app.encoding.Zoom
import app.http.HttpClientProvider
import app.icons.IconApiClient
import app.icons.ResponseRepository
import app.image.BitmapLoader
import app.layerfactory.LayerJsonFactory
import app.layerfactory.SvgLayerFactory
import app.layers.BackgroundLayerMapper
import app.layers.ImageLayerMapper
import app.layers.TextLayerEncoder
import app.layers.decode.BasicLayerFactories
import app.layers.decode.ExtendedLayerFactories
import app.layers.decode.ImageLayerDecoder
import app.layers.decode.LayerFactories
import app.render.decoders.ColorDecoder
import app.render.decoders.FillDecoder
import app.render.decoders.FillDecoderHolder
import app.render.decoders.FontDecoder
import app.render.decoders.FrameDataDecoder
import app.render.decoders.InsetDecoder
import app.render.decoders.LayerDecoders
import app.render.decoders.Provider
import app.render.decoders.ShadowDecoder
import app.render.decoders.StrokeDecoder
import app.render.decoders.TextDecoder
import app.session.LocaleProvider
import app.storage.FileStorage
import userstate.Storage

/** Builds the dependency selected by [id], resolving its constructor arguments from the given scope. */
class DefinitionFactory(@JvmField val id:Int): Function2<Any?, Any?, Any> {
    /**
     * Both parameters are Any? to match Function2, but every branch casts t1 to Gd.a_2 and t2 to
     * Dd.a_2 before building anything. A null or differently typed argument makes the cast throw,
     * so that call builds no object.
     */
    override fun invoke(t1: Any?, t2: Any?): Any {
        // The id picks exactly one branch. Ids 0 through 28 each name a type, and every other
        // value, including negatives and 29 or above, goes to the else branch. For example, id 7
        // yields a FillEncoder and id 42 yields a TextDecoder.
        return when(id){
            0-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                // Kotlin evaluates arguments left to right, so the lookups run as
                // HttpClientProvider, LocaleProvider, ProjectSecrets. The LocaleProvider type
                // asked for here is the one built by id 2.
                return ResponseRepository(receiver.b(null, null, HttpClientProvider::class), receiver.b(null, null, LocaleProvider::class), receiver.b(null, null, ProjectSecrets::class)) }
            1-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                // This differs from id 0 by an extra Qc.d_2 argument in second position. The
                // lookup order must match the IconApiClient constructor's parameter order.
                return IconApiClient(receiver.b(null, null, HttpClientProvider::class), receiver.b(null, null, Qc.d_2::class), receiver.b(null, null, LocaleProvider::class), receiver.b(null, null, ProjectSecrets::class)) }
            2-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return LocaleProvider(receiver.b(null, null, Context::class), receiver.b(null, null, Storage::class)) }
            3-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return BackgroundLayerMapper(receiver.b(null, null, ElementEncoder::class)) }
            4-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return TextDrawableLayer(receiver.b(null, null, BitmapLoader::class)) }
            5-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return LayerJsonFactory(receiver.b(null, null, BackgroundLayerMapper::class), receiver.b(null, null, TextLayerEncoder::class), receiver.b(null, null, ImageLayerMapper::class)) }
            6-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                // The five types asked for here are built by ids 7, 9, 10, 8 and 11 in this table.
                // Several of those need FillEncoder or PaletteEncoder in turn, so FillEncoder is
                // requested both here and inside StrokeEncoder and ShadowEncoder.
                return ElementEncoder(receiver.b(null, null, FillEncoder::class), receiver.b(null, null, StrokeEncoder::class), receiver.b(null, null, ShadowEncoder::class), receiver.b(null, null, PaletteEncoder::class), receiver.b(null, null, FrameEncoder::class)) }
            7-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return FillEncoder(receiver.b(null, null, PaletteEncoder::class)) }
            8-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                // Branches without arguments construct a new instance each time they run. Whether
                // an instance is reused across calls depends on whoever calls invoke.
                return PaletteEncoder() }
            9-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return StrokeEncoder(receiver.b(null, null, FillEncoder::class)) }
            10-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return ShadowEncoder(receiver.b(null, null, FillEncoder::class)) }
            11-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return FrameEncoder() }
            12-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return FillEncoderHolder(receiver.b(null, null, FillEncoder::class)) }
            13-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return FileStorage() }
            14-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return NavControllerHolder() }
            15-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return Font2() }
            16-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return Palette() }
            17-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return Transform2() }
            18-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return Stroke2() }
            19-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return Zoom() }
            20-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                // Of the four factory types asked for here, only ExtendedLayerFactories is built
                // in this table (id 21).
                return LayerDecoders(receiver.b(null, null, ExtendedLayerFactories::class), receiver.b(null, null, ImageLayerDecoder::class), receiver.b(null, null, BasicLayerFactories::class), receiver.b(null, null, LayerFactories::class)) }
            21-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                // The eleven arguments are looked up in this order. FillDecoder is requested
                // directly and also by StrokeDecoder, ShadowDecoder and FillDecoderHolder (ids 22,
                // 26, 27). LayerJsonFactory (id 5) ties this decoding side to the encoding types.
                return ExtendedLayerFactories(receiver.b(null, null, DrawableLayers::class), receiver.b(null, null, FrameDataDecoder::class), receiver.b(null, null, StrokeDecoder::class), receiver.b(null, null, FillDecoder::class), receiver.b(null, null, ShadowDecoder::class), receiver.b(null, null, FillDecoderHolder::class), receiver.b(null, null, LayerJsonFactory::class), receiver.b(null, null, Provider::class), receiver.b(null, null, TextDecoder::class), receiver.b(null, null, FontDecoder::class), receiver.b(null, null, InsetDecoder::class)) }
            22-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return StrokeDecoder(receiver.b(null, null, FillDecoder::class)) }
            23-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                // FillDecoder needs only ColorDecoder (id 25), which takes no arguments, so this
                // chain ends after two constructions.
                return FillDecoder(receiver.b(null, null, ColorDecoder::class)) }
            24-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return SvgLayerFactory(receiver.b(null, null, SvgRenderer::class), receiver.b(null, null, CanvasSizeCatalog::class)) }
            25-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return ColorDecoder() }
            26-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return ShadowDecoder(receiver.b(null, null, FillDecoder::class)) }
            27-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return FillDecoderHolder(receiver.b(null, null, FillDecoder::class)) }
            28-> {val receiver = (t1 as Gd.a_2)
                val p0 = (t2 as Dd.a_2)
                return Provider() }
            else->{val receiver = (t1 as Gd.a_2)
                // This branch is reached for id 29 and for any id outside 0..28, so an id missing
                // from the table still returns a TextDecoder instead of throwing.
                val p0 = (t2 as Dd.a_2)
                return TextDecoder() }
        }
    }

}
