/*
 * Maps an integer index to the construction of one editor, rendering, storage, preset, billing,
 * font or mask object, so one instance per index can serve as a factory function taking a scope
 * and parameters. Every constructor argument comes from a call on the scope given the argument's
 * class, with the result cast to that class, so the scope must be able to supply each listed type.
 * Several branches consume types that other indices build: index 7 needs the ImageLayerDecoder
 * that index 4 constructs, and index 4 needs the DrawableLayers of index 17. No branch reads the
 * parameters argument.
 */
package app.editor

import app.catalog.Catalog
import app.designdata.DesignDataRepository
import app.encoding.Canvas2 as CanvasSizeCatalog
import app.editor2.ResourceLoader
import com.elvibex.editor.models.SvgFactory as SvgRenderer
import app.encoding.Canvas2
import app.encoding.FillEncoder
import app.encoding.FillEncoderHolder
import app.encoding.Font2
import app.encoding.FrameEncoder
import app.encoding.Palette
import app.encoding.ShadowEncoder
import app.encoding.Stroke2
import app.encoding.StrokeEncoder
import app.encoding.Transform2
import app.encoding.TransformEncoder
import app.encoding.Zoom
import app.export.FileStorage
import app.export.ZipInteractor
import app.fonts3.ExportService
import app.fonts3.Exporter
import app.filter2.FilterContext
import app.fonts.FontsRepository
import app.fonts.work.FontsDependencies
import app.icons.IconApiClient
import app.icons.PresetUrls
import app.icons.ResponseRepository
import okio.FileSystem as Identity
import app.image.ResourceLookup as ApplicationHolder
import app.image.BitmapLoader
import app.image.ConfigHolder
import app.image.BitmapProcessor
import org.koin.core.scope.Scope
import repository.MasksRepository
import app.layers.ImageLayerMapper
import app.layers.TextLayerEncoder
import app.layers.decode.BasicLayerFactories
import app.layers.decode.ImageLayerDecoder
import app.layers.decode.LayerFactories
import app.layers.json.LayerJsonFactory
import app.masks.MaskRepository
import app.paywall.PlayBilling
import app.paywall.SubscriptionManager
import app.preset.StickerDownloader
import presets.PresetLocalDataSource
import presets.PresetRemoteDataSource
import presets.PresetRepository
import app.render.decoders.FillDecoder
import app.render.decoders.ColorDecoder as FillTypeDecoder
import app.render.decoders.Fetcher
import app.encoding.Font2 as FontDecoder
import app.render.decoders.FrameDataDecoder
import app.render.decoders.Provider as InsetDecoder
import app.render.decoders.LegacyCropInfoDecoder
import app.render.decoders.MaskDecoder
import app.render.decoders.Provider
import app.render.decoders.ShadowDecoder
import app.render.decoders.StrokeDecoder
import org.koin.core.parameter.ParametersHolder
import app.storage.StoragePaths
import app.widget.Timer
import userstate.Storage
import render.layer.BackgroundDrawableLayer
import render.layer.DrawableLayers
import render.layer.ImageDrawableLayer
import render.layer.TextDrawableLayer

/** Builds the dependency of the definition selected by [factoryIndex], resolving its inputs from the scope. */
class FactoryRegistry(
    val factoryIndex: Int,
) : (Scope, ParametersHolder) -> Any {
    /**
     * Dispatch depends on factoryIndex alone, and the result is typed Any, so the caller must cast
     * it to the type the chosen branch builds. Any index outside 0 to 28, negatives included,
     * falls to the final branch and builds MasksRepository from IconApiClient and MaskRepository.
     * A cast inside any branch throws ClassCastException if the scope returns an object of another
     * type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        when (factoryIndex) {
            0 -> LegacyCropInfoDecoder()
            1 -> Fetcher()
            2 -> MaskDecoder()
            // FontDecoder is an import alias for Font2, so this builds the Font2 type that
            // TextLayerEncoder at index 16 receives.
            3 -> FontDecoder()
            // ImageLayerDecoder takes ten inputs in fixed positional order; the first nine go into
            // locals and MaskDecoder, the type index 2 builds, is fetched inline as the last
            // argument. LegacyCropInfoDecoder and Fetcher are the types indices 0 and 1 construct,
            // and Provider is the type index 10 constructs under its InsetDecoder alias.
            4 -> {
                val drawableLayers = scope.b(null, null, DrawableLayers::class) as DrawableLayers
                val layerJsonFactory = scope.b(null, null, LayerJsonFactory::class) as LayerJsonFactory
                val frameDataDecoder = scope.b(null, null, FrameDataDecoder::class) as FrameDataDecoder
                val strokeDecoder = scope.b(null, null, StrokeDecoder::class) as StrokeDecoder
                val fillDecoder = scope.b(null, null, FillDecoder::class) as FillDecoder
                val shadowDecoder = scope.b(null, null, ShadowDecoder::class) as ShadowDecoder
                val provider = scope.b(null, null, Provider::class) as Provider
                val legacyCropInfoDecoder = scope.b(null, null, LegacyCropInfoDecoder::class) as LegacyCropInfoDecoder
                val fetcher = scope.b(null, null, Fetcher::class) as Fetcher
                ImageLayerDecoder(
                    drawableLayers,
                    layerJsonFactory,
                    frameDataDecoder,
                    strokeDecoder,
                    fillDecoder,
                    shadowDecoder,
                    provider,
                    legacyCropInfoDecoder,
                    fetcher,
                    scope.b(null, null, MaskDecoder::class) as MaskDecoder,
                )
            }
            // SvgRenderer is an import alias for SvgFactory from the models package.
            5 -> SvgRenderer()
            6 -> {
                val drawableLayers = scope.b(null, null, DrawableLayers::class) as DrawableLayers
                val layerJsonFactory = scope.b(null, null, LayerJsonFactory::class) as LayerJsonFactory
                val frameDataDecoder = scope.b(null, null, FrameDataDecoder::class) as FrameDataDecoder
                val strokeDecoder = scope.b(null, null, StrokeDecoder::class) as StrokeDecoder
                val fillDecoder = scope.b(null, null, FillDecoder::class) as FillDecoder
                // BasicLayerFactories takes the first seven inputs of ImageLayerDecoder in the
                // same order, leaving out crop info, the fetcher and mask decoding.
                BasicLayerFactories(
                    drawableLayers,
                    layerJsonFactory,
                    frameDataDecoder,
                    strokeDecoder,
                    fillDecoder,
                    scope.b(null, null, ShadowDecoder::class) as ShadowDecoder,
                    scope.b(null, null, Provider::class) as Provider,
                )
            }
            7 -> {
                val drawableLayers = scope.b(null, null, DrawableLayers::class) as DrawableLayers
                val layerJsonFactory = scope.b(null, null, LayerJsonFactory::class) as LayerJsonFactory
                val frameDataDecoder = scope.b(null, null, FrameDataDecoder::class) as FrameDataDecoder
                val fillTypeDecoder = scope.b(null, null, FillTypeDecoder::class) as FillTypeDecoder
                val fillDecoder = scope.b(null, null, FillDecoder::class) as FillDecoder
                // Unlike BasicLayerFactories, the fourth argument is the ColorDecoder type
                // (aliased FillTypeDecoder, built at index 8) rather than a stroke decoder, and it
                // wraps a whole ImageLayerDecoder, so building it needs everything index 4 needs.
                LayerFactories(
                    drawableLayers,
                    layerJsonFactory,
                    frameDataDecoder,
                    fillTypeDecoder,
                    fillDecoder,
                    scope.b(null, null, ImageLayerDecoder::class) as ImageLayerDecoder,
                )
            }
            8 -> FillTypeDecoder()
            9 -> Canvas2()
            10 -> InsetDecoder()
            // CanvasSizeCatalog is an alias for Canvas2, so indices 9 and 11 construct the same
            // type.
            11 -> CanvasSizeCatalog()
            // There is no constructor call here: the expression is the FrameDataDecoder object
            // itself, so every call with index 12 returns that same object instead of a new one.
            12 -> FrameDataDecoder
            // Identity is the okio FileSystem type under an import alias; the FileStorage built
            // here is the type index 23 consumes.
            13 ->
                FileStorage(
                    scope.b(null, null, Identity::class) as Identity,
                    scope.b(null, null, ZipInteractor::class) as ZipInteractor,
                )
            14 -> Timer()
            // The mapper receives five encoders followed by Transform2, Stroke2 and Zoom, all from
            // the encoding package, in this positional order.
            15 ->
                ImageLayerMapper(
                    scope.b(null, null, FillEncoder::class) as FillEncoder,
                    scope.b(null, null, StrokeEncoder::class) as StrokeEncoder,
                    scope.b(null, null, ShadowEncoder::class) as ShadowEncoder,
                    scope.b(null, null, FrameEncoder::class) as FrameEncoder,
                    scope.b(null, null, TransformEncoder::class) as TransformEncoder,
                    scope.b(null, null, Transform2::class) as Transform2,
                    scope.b(null, null, Stroke2::class) as Stroke2,
                    scope.b(null, null, Zoom::class) as Zoom,
                )
            // TextLayerEncoder takes ten inputs; Font2 and Canvas2 are the types indices 3, 9 and
            // 11 construct, and BitmapLoader is the type index 20 returns.
            16 ->
                TextLayerEncoder(
                    scope.b(null, null, BitmapLoader::class) as BitmapLoader,
                    scope.b(null, null, FillEncoder::class) as FillEncoder,
                    scope.b(null, null, StrokeEncoder::class) as StrokeEncoder,
                    scope.b(null, null, ShadowEncoder::class) as ShadowEncoder,
                    scope.b(null, null, FillEncoderHolder::class) as FillEncoderHolder,
                    scope.b(null, null, FrameEncoder::class) as FrameEncoder,
                    scope.b(null, null, TransformEncoder::class) as TransformEncoder,
                    scope.b(null, null, Font2::class) as Font2,
                    scope.b(null, null, Palette::class) as Palette,
                    scope.b(null, null, Canvas2::class) as Canvas2,
                )
            // DrawableLayers gathers one drawable per layer kind, image, background and text;
            // index 18 builds the background one, which itself wraps an ImageDrawableLayer.
            17 ->
                DrawableLayers(
                    scope.b(null, null, ImageDrawableLayer::class) as ImageDrawableLayer,
                    scope.b(null, null, BackgroundDrawableLayer::class) as BackgroundDrawableLayer,
                    scope.b(null, null, TextDrawableLayer::class) as TextDrawableLayer,
                )
            18 -> BackgroundDrawableLayer(scope.b(null, null, ImageDrawableLayer::class) as ImageDrawableLayer)
            // ApplicationHolder is an alias for ResourceLookup, and its application property is
            // read directly instead of coming from the scope.
            19 -> {
                val bitmapLoader = scope.b(null, null, BitmapLoader::class) as BitmapLoader
                FilterContext(ApplicationHolder.application, bitmapLoader)
            }
            20 -> {
                val bitmapLoader = scope.b(null, null, BitmapLoader::class) as BitmapLoader
                val resourceLoader = scope.b(null, null, ResourceLoader::class) as ResourceLoader
                // Resolved, but not handed to the service.
                scope.b(null, null, BitmapProcessor::class) as BitmapProcessor
                bitmapLoader
            }
            // Local preset storage needs StoragePaths and a kotlinx.serialization Json instance,
            // so the scope must hold a Json configuration under that class.
            21 ->
                PresetLocalDataSource(
                    scope.b(null, null, StoragePaths::class) as StoragePaths,
                    scope.b(null, null, kotlinx.serialization.json.Json::class) as kotlinx.serialization.json.Json,
                )
            // Remote presets come from ResponseRepository and IconApiClient; PresetRepository,
            // which index 23 needs, is constructed by no branch here.
            22 ->
                PresetRemoteDataSource(
                    scope.b(null, null, ResponseRepository::class) as ResponseRepository,
                    scope.b(null, null, IconApiClient::class) as IconApiClient,
                )
            23 ->
                StickerDownloader(
                    scope.b(null, null, PresetRepository::class) as PresetRepository,
                    scope.b(null, null, PresetUrls::class) as PresetUrls,
                    scope.b(null, null, FileStorage::class) as FileStorage,
                )
            // SubscriptionManager combines PlayBilling with the Storage type from the userstate
            // package.
            24 ->
                SubscriptionManager(
                    scope.b(null, null, PlayBilling::class) as PlayBilling,
                    scope.b(null, null, Storage::class) as Storage,
                )
            25 ->
                ExportService(
                    scope.b(null, null, Exporter::class) as Exporter,
                    scope.b(null, null, ConfigHolder::class) as ConfigHolder,
                )
            // Indices 26 to 28 chain: FontsRepository needs the Catalog of index 27 and the
            // DesignDataRepository of index 28, both of which also rest on scope-supplied inputs.
            26 ->
                FontsRepository(
                    scope.b(null, null, Catalog::class) as Catalog,
                    scope.b(null, null, DesignDataRepository::class) as DesignDataRepository,
                )
            27 -> Catalog(scope.b(null, null, FontsDependencies::class) as FontsDependencies)
            28 ->
                DesignDataRepository(
                    scope.b(null, null, IconApiClient::class) as IconApiClient,
                    scope.b(null, null, PresetUrls::class) as PresetUrls,
                )
            else ->
                MasksRepository(
                    scope.b(null, null, IconApiClient::class) as IconApiClient,
                    scope.b(null, null, MaskRepository::class) as MaskRepository,
                )
        }
}
