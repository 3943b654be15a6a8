/*
 * Builds one object per call, chosen by the integer kind, so a single class can serve as the
 * factory for many dependency definitions. When a construction needs services, invoke casts its
 * first argument to Scope2 and resolves them with get. When it needs values supplied at the call
 * site, it casts the second argument to ParametersHolder. Kinds that need neither ignore both
 * arguments. Kinds above 28 or below 0 fall to a default branch that builds a PresetsViewModel.
 */
package app.di.definitions

import android.content.Context
import app.asset.flow.PresetLayoutBuilder
import app.bitmap.BitmapEffects
import app.bitmap.BitmapProcessor
import app.client.modules.HttpClientProvider
import app.clipboard.ClipboardImageWriter
import app.editor.EditorViewModel
import app.editor2.CanvasSizeCatalog
import app.editor2.CanvasSvgRenderer
import app.editor2.ResourceLoader
import app.encoding.Canvas2
import app.encoding.FillEncoder
import app.encoding.FillEncoderHolder
import app.encoding.Font2
import app.encoding.FrameEncoder
import app.encoding.Palette
import app.encoding.SharedHelpers
import app.encoding.ShadowEncoder
import app.encoding.Stroke2
import app.encoding.StrokeEncoder
import app.encoding.Transform2
import app.encoding.TransformEncoder
import app.encoding.Zoom
import app.export.AppSubscriptionStatus
import app.export.FileStorage
import app.export.StorageService
import app.export.args.ExportEvent
import app.export.args.ExportRequest
import app.filter2.FilterDataSource
import app.fonts.work.FontsDownloader
import app.icons.PresetUrls
import app.image.BitmapLoader
import app.image.ConfigHolder
import app.image.ImageRepository
import app.layers.ImageLayerMapper
import app.layers.TextLayerEncoder
import app.layers.decode.BasicLayerFactories
import app.layers.decode.ExtendedLayerFactories
import app.layers.decode.ImageLayerDecoder
import app.layers.decode.LayerFactories
import app.layers.factory.LayerFactoryGroup
import app.layers.factory.LayerJsonFactory
import app.paywall.PaywallDependencies
import app.paywall.PaywallViewModel
import app.platform.AppContextHolder
import app.preset.IconSearcher
import app.preset.PresetDataSource
import app.preset.PresetLoader
import app.preset.StickerDownloader
import app.project.repository.ProjectRepository
import app.render.decoders.FillDecoder
import app.render.decoders.FillDecoderHolder
import app.render.decoders.FrameDataDecoder
import app.render.decoders.InsetDecoder
import app.render.decoders.LayerDecoders
import app.render.decoders.ProfileInstallerBridge
import app.render.decoders.RectangleShapeFactory
import app.state.PresetsViewModel
import app.storage.CacheStorage
import app.storage.StoragePaths
import app.ui.UiComponents
import app.ui.destinations.EventChannel
import app.widget.Timer
import di.parameter.ParametersHolder
import di.scope.Scope2
import render.layer.BackgroundDrawableLayer
import render.layer.DrawableLayers
import render.layer.ImageDrawableLayer
import render.layer.TextDrawableLayer

/** Shared body of several dependency definitions; [kind] selects which instance is built. */
class ModuleDefinition(val kind: Int) : (Any, Any) -> Any {
  /**
   * The result depends only on kind and the two arguments. Each call runs a constructor, so it
   * returns a new object of the selected type. Whether the resolved dependencies are shared
   * depends on how the scope resolves them.
   */
  override operator fun invoke(first: Any, second: Any): Any {
    return when (kind) {
      // Argument-free kinds such as 0, 1, 3 and 4 never touch first or second, so callers may pass
      // any values for them.
      0 -> HttpClientProvider()
      1 -> PresetUrls()
      2 -> {
        // Throws ClassCastException if the caller passes something other than a Scope2 here. The
        // same holds for every branch that casts first.
        val scope = first as Scope2
        val params = second as ParametersHolder
        // ExportEvent comes from the call-site parameters, while PaywallDependencies comes from
        // the scope. Swapping the sources would break resolution.
        PaywallViewModel(params.get<ExportEvent>(), scope.get<PaywallDependencies>())
      }
      3 -> CanvasSizeCatalog()
      4 -> CanvasSvgRenderer()
      5 -> {
        val scope = first as Scope2
        // Argument order is image, background, text. All three are resolved from the scope rather
        // than built here.
        DrawableLayers(
          scope.get<ImageDrawableLayer>(),
          scope.get<BackgroundDrawableLayer>(),
          scope.get<TextDrawableLayer>(),
        )
      }
      6 -> {
        val scope = first as Scope2
        // Unlike the default branch, kind 6 resolves EventChannel from the scope instead of the
        // call parameters. Both branches pass the nine values in the same positional order.
        PresetsViewModel(
          scope.get<EventChannel>(),
          scope.get<BitmapLoader>(),
          scope.get<ConfigHolder>(),
          scope.get<PresetLayoutBuilder>(),
          scope.get<PresetDataSource>(),
          scope.get<PresetLoader>(),
          scope.get<IconSearcher>(),
          scope.get<StickerDownloader>(),
          scope.get<AppSubscriptionStatus>(),
        )
      }
      7 -> {
        val scope = first as Scope2
        // BackgroundDrawableLayer wraps an ImageDrawableLayer resolved from the scope, the same
        // type that kinds 8 and 26 construct.
        BackgroundDrawableLayer(scope.get<ImageDrawableLayer>())
      }
      // Kinds 8 and 26 both build ImageDrawableLayer, and kinds 13 and 27 both build
      // BitmapProcessor. Each pair produces identical results.
      8 -> ImageDrawableLayer()
      9 -> {
        val scope = first as Scope2
        // The four factories are positional and must follow LayerDecoders' parameter order.
        LayerDecoders(
          scope.get<ExtendedLayerFactories>(),
          scope.get<ImageLayerDecoder>(),
          scope.get<BasicLayerFactories>(),
          scope.get<LayerFactories>(),
        )
      }
      10 -> Timer()
      11 -> CacheStorage()
      12 -> {
        val scope = first as Scope2
        // Takes the renderer and size catalog types that kinds 4 and 3 construct.
        LayerFactoryGroup(
          scope.get<CanvasSvgRenderer>(),
          scope.get<CanvasSizeCatalog>(),
        )
      }
      13 -> BitmapProcessor()
      14 -> {
        val scope = first as Scope2
        FillDecoderHolder(scope.get<FillDecoder>())
      }
      15 -> ProfileInstallerBridge()
      16 -> FrameDataDecoder()
      17 -> RectangleShapeFactory(0)
      18 -> InsetDecoder()
      19 -> SharedHelpers()
      20 -> Canvas2()
      21 -> TransformEncoder()
      22 -> {
        val scope = first as Scope2
        // The eight encoders and values are positional. Reordering two arguments of the same type
        // would still compile but wire them wrongly.
        ImageLayerMapper(
          scope.get<FillEncoder>(),
          scope.get<StrokeEncoder>(),
          scope.get<ShadowEncoder>(),
          scope.get<FrameEncoder>(),
          scope.get<TransformEncoder>(),
          scope.get<Transform2>(),
          scope.get<Stroke2>(),
          scope.get<Zoom>(),
        )
      }
      23 -> {
        val scope = first as Scope2
        // Ten dependencies, including the Canvas2 type that kind 20 constructs, passed in
        // TextLayerEncoder's parameter order.
        TextLayerEncoder(
          scope.get<BitmapLoader>(),
          scope.get<FillEncoder>(),
          scope.get<StrokeEncoder>(),
          scope.get<ShadowEncoder>(),
          scope.get<FillEncoderHolder>(),
          scope.get<FrameEncoder>(),
          scope.get<TransformEncoder>(),
          scope.get<Font2>(),
          scope.get<Palette>(),
          scope.get<Canvas2>(),
        )
      }
      24 -> {
        val scope = first as Scope2
        // The Android Context must already be resolvable from the scope, or this lookup cannot
        // supply AppContextHolder.
        AppContextHolder(scope.get<Context>())
      }
      25 -> ResourceLoader()
      26 -> ImageDrawableLayer()
      27 -> BitmapProcessor()
      28 -> {
        val scope = first as Scope2
        // Kind 28 requires the call site to supply both an EventChannel and an ExportRequest in
        // the parameters.
        val params = second as ParametersHolder
        val eventChannel = params.get<EventChannel>()
        val exportRequest = params.get<ExportRequest>()
        // All twenty-three scope lookups run before the constructor, so if any lookup throws, no
        // EditorViewModel is created.
        val subscriptionStatus = scope.get<AppSubscriptionStatus>()
        val configHolder = scope.get<ConfigHolder>()
        val projectRepository = scope.get<ProjectRepository>()
        val storagePaths = scope.get<StoragePaths>()
        val imageRepository = scope.get<ImageRepository>()
        val clipboardImageWriter = scope.get<ClipboardImageWriter>()
        val timer = scope.get<Timer>()
        val presetLoader = scope.get<PresetLoader>()
        val cacheStorage = scope.get<CacheStorage>()
        val uiComponents = scope.get<UiComponents>()
        val layerFactoryGroup = scope.get<LayerFactoryGroup>()
        val svgRenderer = scope.get<CanvasSvgRenderer>()
        val bitmapLoader = scope.get<BitmapLoader>()
        val drawableLayers = scope.get<DrawableLayers>()
        val layerJsonFactory = scope.get<LayerJsonFactory>()
        val bitmapProcessor = scope.get<BitmapProcessor>()
        val resourceLoader = scope.get<ResourceLoader>()
        val fileStorage = scope.get<FileStorage>()
        val filterDataSource = scope.get<FilterDataSource>()
        val layerDecoders = scope.get<LayerDecoders>()
        val bitmapEffects = scope.get<BitmapEffects>()
        val fontsDownloader = scope.get<FontsDownloader>()
        val storageService = scope.get<StorageService>()
        // Arguments are positional and do not follow the resolution order above. Each one must
        // match EditorViewModel's parameter order; for example, cacheStorage goes seventh and
        // layerDecoders thirteenth.
        EditorViewModel(
          eventChannel,
          exportRequest,
          subscriptionStatus,
          configHolder,
          projectRepository,
          storagePaths,
          cacheStorage,
          clipboardImageWriter,
          timer,
          presetLoader,
          uiComponents,
          layerFactoryGroup,
          layerDecoders,
          storageService,
          svgRenderer,
          bitmapLoader,
          drawableLayers,
          layerJsonFactory,
          bitmapProcessor,
          fileStorage,
          resourceLoader,
          filterDataSource,
          bitmapEffects,
          imageRepository,
          fontsDownloader,
        )
      }
      else -> {
        // Any kind not matched above lands here, so an unknown or removed kind silently yields a
        // PresetsViewModel instead of failing on the number. It still throws ClassCastException
        // when second is not a ParametersHolder.
        val scope = first as Scope2
        val params = second as ParametersHolder
        // EventChannel comes from the call parameters here, which is the only difference from kind
        // 6.
        val eventChannel = params.get<EventChannel>()
        val configHolder = scope.get<ConfigHolder>()
        val presetLayoutBuilder = scope.get<PresetLayoutBuilder>()
        val presetDataSource = scope.get<PresetDataSource>()
        val presetLoader = scope.get<PresetLoader>()
        val iconSearcher = scope.get<IconSearcher>()
        val stickerDownloader = scope.get<StickerDownloader>()
        val bitmapLoader = scope.get<BitmapLoader>()
        val subscriptionStatus = scope.get<AppSubscriptionStatus>()
        // Argument order matches kind 6's: event channel, bitmap loader, config holder, layout
        // builder, data source, loader, icon searcher, sticker downloader, subscription status.
        PresetsViewModel(
          eventChannel,
          bitmapLoader,
          configHolder,
          presetLayoutBuilder,
          presetDataSource,
          presetLoader,
          iconSearcher,
          stickerDownloader,
          subscriptionStatus,
        )
      }
    }
  }
}
