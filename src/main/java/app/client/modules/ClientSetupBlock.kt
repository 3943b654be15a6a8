/*
 * Builds many small configuration lambdas as one function object, with the variant number choosing
 * what it does: HTTP client setup (logging, JSON content negotiation, OkHttp engine options, a
 * client plugin and response validation), Koin module definitions, and a vertical slide-and-fade
 * Compose content transition. Callers create an instance with a variant and cast it to the lambda
 * type an API expects, such as LoggingConfig.() -> Unit or JsonBuilder.() -> Unit. The cast works
 * because at runtime a receiver lambda is an ordinary one-argument function, and the receiver
 * arrives as p1. Some variants build on others: 0 installs plugins that 1 and 2 configure, 2
 * builds a Json that 3 configures, and 13 uses 14 as its offset function. Most variants cast p1 to
 * the type they expect, so handing an instance to the wrong API fails with a ClassCastException
 * when it is invoked.
 */
package app.client.modules

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset

import app.clipboard.ClipboardImageWriter

import app.core.di.CoreDefinitions

import app.crop.CropViewModel

import app.data.db.AppDatabase
import app.data.db.ProjectsDao

import app.di.DataDefinitions
import app.di.MainViewModel
import app.di.RenderDefinitions

import app.dispatchers.DispatcherProvider

import app.editor.EditorViewModel
import app.editor.EditorViewModel
import app.editor.LayerDispatcher
import app.editor.di.EditorDefinitions
import app.editor.di.LayerDefinitions
import app.editor.history.HistoryManager
import app.editor.tools.CropTool
import app.editor.tools.ShapeTool
import app.editor.tools.StickerTool
import app.editor.tools.TextTool
import app.editor.tools.ToolsGroupStore

import app.encoding.CanvasEncoder
import app.encoding.ElementEncoder
import app.encoding.FillEncoder
import app.encoding.FillTypeEncoder
import app.encoding.FontEncoder
import app.encoding.FrameEncoder
import app.encoding.ImageEncoder
import app.encoding.InsetEncoder
import app.encoding.LayerEncoder
import app.encoding.MaskEncoder
import app.encoding.PaletteEncoder
import app.encoding.ShadowEncoder
import app.encoding.ShapeEncoder
import app.encoding.StrokeEncoder
import app.encoding.TextEncoder
import app.encoding.TransformEncoder
import app.encoding.ZoomEncoder

import app.export.ArchiveNameFormatter
import app.export.ProjectArchiver
import app.export.ProjectUnarchiver
import app.export.ZipProjectArchiver
import app.export.ZipProjectUnarchiver

import app.fonts.FontRepository

import app.home.HomeViewModel

import app.preset.IconSearcher

import app.imageaspect.AspectRatioViewModel

import app.layers.BackgroundLayerMapper
import app.layers.ImageLayerMapper
import app.layers.ShapeLayerMapper
import app.layers.TextLayerMapper

import app.lifecycle.CloseCallbacks

import app.network.ApiClient
import app.network.ApiEndpoints
import app.network.ApiService

import app.paywall.PlayBilling
import app.paywall.SubscriptionManager

import app.preset.PresetDataSource
import app.preset.PresetLoader

import presets.PresetLocalDataSource
import presets.PresetRemoteDataSource
import presets.PresetRepository

import app.projects.ProjectListViewModel
import app.projects.ProjectRepository
import app.projects.ProjectStore

import app.render.decoders.CanvasDecoder
import app.render.decoders.ElementDecoder
import app.render.decoders.FillDecoder
import app.render.decoders.FillTypeDecoder
import app.render.decoders.FontDecoder
import app.render.decoders.FrameDecoder
import app.render.decoders.ImageDecoder
import app.render.decoders.InsetDecoder
import app.render.decoders.LayerDecoder
import app.render.decoders.LegacyCropInfoDecoder
import app.render.decoders.MaskDecoder
import app.render.decoders.ShadowDecoder
import app.render.decoders.StrokeDecoder
import app.render.decoders.TextDecoder
import app.render.decoders.TransformDecoder

import render.layer.BackgroundDrawableLayer
import app.render.layer.DrawableLayer
import render.layer.ImageDrawableLayer
import render.layer.TextDrawableLayer

import app.settings.SettingsRepository
import app.settings.store.DataStoreSettingsStore
import app.settings.store.SettingsStore

import app.share.ShareManager

import app.preset.StickerDownloader
import app.stickers.StickerRepository

import app.storage.CacheFileStorage
import app.export.FileStorage
import app.storage.InternalFileStorage
import app.storage.StorageCleaner
import app.storage.StoragePaths

import app.widget.WidgetManager

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.ResponseValidator
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultTransformers
import io.ktor.client.plugins.logging.ANDROID
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import okhttp3.OkHttpClient

import org.koin.core.definition.Definition
import org.koin.core.definition.OnCloseCallback
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.onClose

/**
 * Configuration blocks for the HTTP client, the DI modules and a vertical content transition,
 * selected by [variant].
 */
@Suppress("UNCHECKED_CAST")
class ClientSetupBlock(val variant: Int) : (Any?) -> Any? {

    // Creates the response validation block; the config is not read.
    constructor(config: HttpClientConfig<*>) : this(29)

    // Slides the content in from below and out downwards, both with a fade.
    private fun enterExitTransform(p1: Any?): Any? {
        // On entry the content starts one full height below its final place, because variant 14
        // returns the full height it is given unchanged. For example, a height of 600 gives a
        // start offset of 600. It then springs up to 0 with medium-low stiffness while fading in,
        // and IntOffset.VisibilityThreshold lets the spring settle once it is within a pixel of
        // its target.
        val enter = slideInVertically(
            initialOffsetY = ClientSetupBlock(14) as (Int) -> Int,
            animationSpec = spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset.VisibilityThreshold)
        ) + fadeIn()
        // togetherWith joins the enter and exit into one ContentTransform, so both run at the same
        // time when the content changes. The old content moves down by its full height on a
        // high-stiffness spring, so it leaves faster than the new content arrives, and it fades
        // out meanwhile.
        return enter togetherWith (slideOutVertically(
            animationSpec = spring(stiffness = Spring.StiffnessHigh, visibilityThreshold = IntOffset.VisibilityThreshold),
            targetOffsetY = ClientSetupBlock(14) as (Int) -> Int
        ) + fadeOut())
    }

    /**
     * Variant 18 registers HomeViewModel as a factory, so each injection gets a new view model
     * built by the CoreDefinitions(11) definition.
     */
    private fun defineHomeModule(p1: Any?): Any? {
        val module = p1 as Module
        module.factory<HomeViewModel>(definition = CoreDefinitions(11) as Definition<HomeViewModel>)
        return Unit
    }

    /**
     * Variant 19 accepts any argument, null included, and changes nothing, so it acts as a
     * configuration lambda with no settings.
     */
    private fun skipReceiver(p1: Any?): Any? {
        return Unit
    }

    /**
     * Variant 20 registers the aspect-ratio and crop view models as factories, so every request
     * yields a fresh instance of each.
     */
    private fun defineDataModules(p1: Any?): Any? {
        val module = p1 as Module
        module.factory<AspectRatioViewModel>(definition = DataDefinitions(28) as Definition<AspectRatioViewModel>)
        module.factory<CropViewModel>(definition = DataDefinitions(29) as Definition<CropViewModel>)
        return Unit
    }

    /**
     * Variant 21 installs Ktor's default transformers on the client. These let request and
     * response bodies be sent and received as byte arrays, strings and channels without a
     * serializer.
     */
    private fun installDefaultTransformers(p1: Any?): Any? {
        (p1 as HttpClient).defaultTransformers()
        return Unit
    }

    /**
     * Variant 22 ignores its argument and returns Unit.
     */
    private fun skipContext(p1: Any?): Any? {
        return Unit
    }

    /**
     * Variant 23 is likewise a no-op that returns Unit for any argument, including null.
     */
    private fun skipSubject(p1: Any?): Any? {
        return Unit
    }

    // No-op HttpsURLConnection configuration.
    private fun ignoreSecureConnection(p1: Any?): Any? {
        // Variant 24 never casts p1, so it accepts any value and leaves the connection's settings
        // as they are.
        return Unit
    }

    // No-op HttpURLConnection configuration.
    private fun ignorePlainConnection(p1: Any?): Any? {
        // Variant 25 does not cast p1 either, so any argument is accepted and nothing is changed.
        return Unit
    }

    /**
     * Variant 26 tunes the OkHttp engine builder. With redirects off, a 301 or 302 reaches Ktor as
     * the response itself instead of being followed to its Location header, and the same holds for
     * redirects between http and https. retryOnConnectionFailure lets OkHttp retry a request on
     * its own after a connectivity problem, such as a stale pooled connection.
     */
    private fun configureOkHttpBuilder(p1: Any?): Any? {
        val builder = p1 as OkHttpClient.Builder
        builder.followRedirects(false)
        builder.followSslRedirects(false)
        builder.retryOnConnectionFailure(true)
        return Unit
    }

    /**
     * Variant 27 discards whatever it is given and returns Unit.
     */
    private fun ignoreResult(p1: Any?): Any? {
        return Unit
    }

    /**
     * Variant 28 is the setup block of a Ktor client plugin. Each on call attaches a handler to a
     * hook, and the client runs that handler whenever a call reaches the hook.
     */
    private fun configureClientPlugin(p1: Any?): Any? {
        val builder = p1 as ClientPluginBuilder<*>
        builder.on(db.a_2.l, db.c_2(3, null))
        builder.on(db.a_2.k, db.d_2(2, null))
        return Unit
    }

    /**
     * Each branch returns Unit, except 13, which returns the transition, and 14, which returns its
     * Int argument. Any value outside 0 to 28 falls to the else branch. This covers 29, which the
     * secondary constructor uses, and also negative or larger numbers, so all of them configure
     * response validation.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            // Variant 0 is the top-level HttpClient configuration: it installs logging configured
            // by variant 1 and JSON content negotiation configured by variant 2.
            0 -> {
                val config = p1 as HttpClientConfig<*>
                config.install(Logging, ClientSetupBlock(1) as LoggingConfig.() -> Unit)
                config.install(ContentNegotiation, ClientSetupBlock(2) as ContentNegotiationConfig.() -> Unit)
                return Unit
            }

            1 -> {
                val config = p1 as LoggingConfig
                // Output goes through Android logging. HEADERS records the request and response
                // lines plus headers but no bodies, so payloads stay out of the log.
                config.logger = Logger.ANDROID
                config.level = LogLevel.HEADERS
                return Unit
            }

            // Variant 2 builds a Json instance whose settings come from variant 3 and registers it
            // for the application/json content type.
            2 -> {
                val config = p1 as ContentNegotiationConfig
                config.json(Json(builderAction = ClientSetupBlock(3) as JsonBuilder.() -> Unit))
                return Unit
            }

            3 -> {
                val json = p1 as JsonBuilder
                // Extra fields in a body are skipped instead of failing decoding. For example, a
                // response with an additional "extra" key still decodes into a model that has no
                // such property.
                json.ignoreUnknownKeys = true
                return Unit
            }

            // In variant 4, factory builds a new object on each request. Single holds one lazily
            // created instance that every injection shares for the life of the Koin context.
            4 -> {
                val module = p1 as Module
                module.factory<ProjectListViewModel>(definition = LayerDefinitions(0) as Definition<ProjectListViewModel>)
                module.factory<HttpClientProvider>(definition = EditorDefinitions(0) as Definition<HttpClientProvider>)
                module.single<ProjectStore>(definition = LayerDefinitions(1) as Definition<ProjectStore>)
                module.single<ProjectRepository>(definition = EditorDefinitions(1) as Definition<ProjectRepository>)
                return Unit
            }

            // In variant 5, the API client and endpoints are singles, so everything that injects
            // them shares one instance. The preset repository and remote data source are factories
            // and are rebuilt on each injection.
            5 -> {
                val module = p1 as Module
                module.single<ApiClient>(definition = CoreDefinitions(0) as Definition<ApiClient>)
                module.single<ApiEndpoints>(definition = CoreDefinitions(1) as Definition<ApiEndpoints>)
                module.factory<PresetRepository>(definition = CoreDefinitions(2) as Definition<PresetRepository>)
                module.factory<PresetRemoteDataSource>(definition = CoreDefinitions(3) as Definition<PresetRemoteDataSource>)
                return Unit
            }

            // Variant 6 mixes singles for subscription state, storage paths, file storage and the
            // palette encoder with factories for the encoders, decoders, drawable layers and
            // archivers.
            6 -> {
                val module = p1 as Module
                module.single<SubscriptionManager>(definition = EditorDefinitions(13) as Definition<SubscriptionManager>)
                module.single<StoragePaths>(definition = EditorDefinitions(5) as Definition<StoragePaths>)
                // bind adds FileStorage as a secondary type for both storages. Each can then be
                // looked up by its own class or as a FileStorage, for example through
                // getAll<FileStorage>().
                module.single<InternalFileStorage>(definition = EditorDefinitions(7) as Definition<InternalFileStorage>) bind FileStorage::class
                module.single<CacheFileStorage>(definition = EditorDefinitions(8) as Definition<CacheFileStorage>) bind FileStorage::class
                module.single<PaletteEncoder>(definition = EditorDefinitions(9) as Definition<PaletteEncoder>)
                module.factory<FontRepository>(definition = EditorDefinitions(10) as Definition<FontRepository>)
                module.factory<PresetDataSource>(definition = EditorDefinitions(11) as Definition<PresetDataSource>)
                module.factory<StickerDownloader>(definition = EditorDefinitions(12) as Definition<StickerDownloader>)
                module.factory<CanvasEncoder>(definition = EditorDefinitions(14) as Definition<CanvasEncoder>)
                module.factory<FillEncoder>(definition = EditorDefinitions(15) as Definition<FillEncoder>)
                module.factory<InsetEncoder>(definition = EditorDefinitions(16) as Definition<InsetEncoder>)
                module.factory<LayerEncoder>(definition = EditorDefinitions(17) as Definition<LayerEncoder>)
                module.factory<MaskEncoder>(definition = EditorDefinitions(18) as Definition<MaskEncoder>)
                module.factory<ElementDecoder>(definition = EditorDefinitions(19) as Definition<ElementDecoder>)
                module.factory<InsetDecoder>(definition = EditorDefinitions(20) as Definition<InsetDecoder>)
                module.factory<TransformDecoder>(definition = EditorDefinitions(21) as Definition<TransformDecoder>)
                // Both drawable layers are also bound to DrawableLayer. A request for every
                // DrawableLayer therefore receives one of each, newly built because these are
                // factories.
                module.factory<ImageDrawableLayer>(definition = EditorDefinitions(22) as Definition<ImageDrawableLayer>) bind DrawableLayer::class
                module.factory<TextDrawableLayer>(definition = EditorDefinitions(23) as Definition<TextDrawableLayer>) bind DrawableLayer::class
                // The zip implementations are bound to the archiver and unarchiver types, so
                // injecting ProjectArchiver or ProjectUnarchiver yields a new zip-based instance.
                module.factory<ZipProjectArchiver>(definition = EditorDefinitions(3) as Definition<ZipProjectArchiver>) bind ProjectArchiver::class
                module.factory<ZipProjectUnarchiver>(definition = EditorDefinitions(4) as Definition<ZipProjectUnarchiver>) bind ProjectUnarchiver::class
                module.factory<IconSearcher>(definition = EditorDefinitions(6) as Definition<IconSearcher>)
                return Unit
            }

            // Variant 7 makes the DataStore-backed store reachable as SettingsStore through bind.
            // Both entries are factories, so every injection yields a new object.
            7 -> {
                val module = p1 as Module
                module.factory<SettingsRepository>(definition = CoreDefinitions(4) as Definition<SettingsRepository>)
                module.factory<DataStoreSettingsStore>(definition = CoreDefinitions(5) as Definition<DataStoreSettingsStore>) bind SettingsStore::class
                return Unit
            }

            // Variant 8 registers the rendering, encoding and decoding objects, mostly as
            // factories. The storage, subscription, dispatcher and billing entries at the end are
            // singles, so every consumer shares one instance of each.
            8 -> {
                val module = p1 as Module
                module.factory<PresetDataSource>(definition = LayerDefinitions(13) as Definition<PresetDataSource>)
                module.factory<StickerDownloader>(definition = LayerDefinitions(24) as Definition<StickerDownloader>)
                // Unlike variant 6, the archiver, unarchiver and drawable layers here are
                // registered only under their own classes. Lookups by ProjectArchiver,
                // ProjectUnarchiver or DrawableLayer do not reach these entries.
                module.factory<ZipProjectUnarchiver>(definition = RenderDefinitions(5) as Definition<ZipProjectUnarchiver>)
                module.factory<ZipProjectArchiver>(definition = RenderDefinitions(11) as Definition<ZipProjectArchiver>)
                module.factory<InsetEncoder>(definition = RenderDefinitions(12) as Definition<InsetEncoder>)
                module.factory<ArchiveNameFormatter>(definition = EditorDefinitions(25) as Definition<ArchiveNameFormatter>)
                module.factory<PresetRemoteDataSource>(definition = RenderDefinitions(13) as Definition<PresetRemoteDataSource>)
                module.factory<FontRepository>(definition = RenderDefinitions(14) as Definition<FontRepository>)
                module.factory<ImageDrawableLayer>(definition = RenderDefinitions(15) as Definition<ImageDrawableLayer>)
                module.factory<TextDrawableLayer>(definition = RenderDefinitions(16) as Definition<TextDrawableLayer>)
                module.factory<BackgroundDrawableLayer>(definition = LayerDefinitions(3) as Definition<BackgroundDrawableLayer>)
                module.factory<StorageCleaner>(definition = LayerDefinitions(4) as Definition<StorageCleaner>)
                module.factory<StickerRepository>(definition = LayerDefinitions(5) as Definition<StickerRepository>)
                module.factory<FillTypeDecoder>(definition = LayerDefinitions(6) as Definition<FillTypeDecoder>)
                module.factory<FillDecoder>(definition = LayerDefinitions(7) as Definition<FillDecoder>)
                module.factory<MaskDecoder>(definition = LayerDefinitions(8) as Definition<MaskDecoder>)
                module.factory<StrokeDecoder>(definition = LayerDefinitions(9) as Definition<StrokeDecoder>)
                module.factory<ShadowDecoder>(definition = LayerDefinitions(10) as Definition<ShadowDecoder>)
                module.factory<ImageDecoder>(definition = LayerDefinitions(11) as Definition<ImageDecoder>)
                module.factory<CanvasDecoder>(definition = LayerDefinitions(12) as Definition<CanvasDecoder>)
                module.factory<TransformDecoder>(definition = LayerDefinitions(14) as Definition<TransformDecoder>)
                module.factory<FrameDecoder>(definition = LayerDefinitions(15) as Definition<FrameDecoder>)
                module.factory<TextDecoder>(definition = LayerDefinitions(16) as Definition<TextDecoder>)
                module.factory<LayerDecoder>(definition = LayerDefinitions(17) as Definition<LayerDecoder>)
                module.factory<FontDecoder>(definition = LayerDefinitions(18) as Definition<FontDecoder>)
                module.factory<LegacyCropInfoDecoder>(definition = LayerDefinitions(19) as Definition<LegacyCropInfoDecoder>)
                module.factory<PaletteEncoder>(definition = LayerDefinitions(20) as Definition<PaletteEncoder>)
                module.factory<TextLayerMapper>(definition = LayerDefinitions(21) as Definition<TextLayerMapper>)
                module.factory<TextEncoder>(definition = LayerDefinitions(22) as Definition<TextEncoder>)
                module.factory<FillTypeEncoder>(definition = LayerDefinitions(23) as Definition<FillTypeEncoder>)
                module.factory<ElementEncoder>(definition = LayerDefinitions(25) as Definition<ElementEncoder>)
                module.factory<StrokeEncoder>(definition = LayerDefinitions(26) as Definition<StrokeEncoder>)
                module.factory<CanvasEncoder>(definition = LayerDefinitions(27) as Definition<CanvasEncoder>)
                module.factory<ZoomEncoder>(definition = LayerDefinitions(28) as Definition<ZoomEncoder>)
                module.factory<TransformEncoder>(definition = LayerDefinitions(29) as Definition<TransformEncoder>)
                module.factory<ShadowEncoder>(definition = RenderDefinitions(0) as Definition<ShadowEncoder>)
                module.factory<FrameEncoder>(definition = RenderDefinitions(1) as Definition<FrameEncoder>)
                module.factory<ShapeEncoder>(definition = RenderDefinitions(2) as Definition<ShapeEncoder>)
                module.factory<ImageEncoder>(definition = RenderDefinitions(3) as Definition<ImageEncoder>)
                module.factory<ImageLayerMapper>(definition = RenderDefinitions(4) as Definition<ImageLayerMapper>)
                module.factory<ShapeLayerMapper>(definition = RenderDefinitions(6) as Definition<ShapeLayerMapper>)
                module.factory<BackgroundLayerMapper>(definition = RenderDefinitions(7) as Definition<BackgroundLayerMapper>)
                module.factory<FontEncoder>(definition = RenderDefinitions(8) as Definition<FontEncoder>)
                module.factory<InsetDecoder>(definition = RenderDefinitions(9) as Definition<InsetDecoder>)
                module.factory<MaskEncoder>(definition = RenderDefinitions(10) as Definition<MaskEncoder>)
                // Placing the singles after the factories does not change resolution, because Koin
                // looks definitions up by type only when an instance is requested.
                module.single<CacheFileStorage>(definition = EditorDefinitions(26) as Definition<CacheFileStorage>)
                module.single<SubscriptionManager>(definition = EditorDefinitions(27) as Definition<SubscriptionManager>)
                module.single<StoragePaths>(definition = RenderDefinitions(17) as Definition<StoragePaths>)
                module.single<InternalFileStorage>(definition = RenderDefinitions(18) as Definition<InternalFileStorage>)
                module.single<DispatcherProvider>(definition = RenderDefinitions(19) as Definition<DispatcherProvider>)
                module.single<PlayBilling>(definition = RenderDefinitions(20) as Definition<PlayBilling>)
                return Unit
            }

            // Variant 9 registers the main view model, icon search and clipboard image writing,
            // all as factories.
            9 -> {
                val module = p1 as Module
                module.factory<MainViewModel>(definition = EditorDefinitions(28) as Definition<MainViewModel>)
                module.factory<IconSearcher>(definition = EditorDefinitions(29) as Definition<IconSearcher>)
                module.factory<ClipboardImageWriter>(definition = DataDefinitions(0) as Definition<ClipboardImageWriter>)
                return Unit
            }

            // Variant 10 registers editor objects, each as a factory, so every injection builds a
            // fresh tool, history manager or view model.
            10 -> {
                val module = p1 as Module
                module.factory<ProjectRepository>(definition = DataDefinitions(1) as Definition<ProjectRepository>)
                module.factory<EditorViewModel>(definition = RenderDefinitions(21) as Definition<EditorViewModel>)
                module.factory<LayerDispatcher>(definition = RenderDefinitions(22) as Definition<LayerDispatcher>)
                module.factory<EditorViewModel>(definition = DataDefinitions(2) as Definition<EditorViewModel>)
                module.factory<TextTool>(definition = DataDefinitions(3) as Definition<TextTool>)
                module.factory<HistoryManager>(definition = DataDefinitions(4) as Definition<HistoryManager>)
                module.factory<ShapeTool>(definition = DataDefinitions(5) as Definition<ShapeTool>)
                module.factory<ToolsGroupStore>(definition = DataDefinitions(6) as Definition<ToolsGroupStore>)
                module.factory<CropTool>(definition = RenderDefinitions(23) as Definition<CropTool>)
                module.factory<StickerTool>(definition = DataDefinitions(7) as Definition<StickerTool>)
                return Unit
            }

            // Variant 11 registers network, JSON, settings and persistence objects, all as
            // singles. One Json, one API client and one database therefore exist per Koin context.
            11 -> {
                val module = p1 as Module
                module.single<ApiEndpoints>(definition = DataDefinitions(9) as Definition<ApiEndpoints>)
                module.single<Json>(definition = DataDefinitions(10) as Definition<Json>)
                module.single<ApiClient>(definition = DataDefinitions(11) as Definition<ApiClient>)
                module.single<PresetRepository>(definition = DataDefinitions(12) as Definition<PresetRepository>)
                module.single<PresetLocalDataSource>(definition = DataDefinitions(13) as Definition<PresetLocalDataSource>)
                module.single<PresetRemoteDataSource>(definition = DataDefinitions(14) as Definition<PresetRemoteDataSource>)
                module.single<SettingsRepository>(definition = DataDefinitions(15) as Definition<SettingsRepository>)
                module.single<ApiService>(definition = DataDefinitions(16) as Definition<ApiService>)
                // The callback built by CloseCallbacks(9) is attached to the AppDatabase single.
                // Koin runs it with the database instance when that instance is released, for
                // example on stopKoin or when this module is unloaded.
                val closeDatabase = CloseCallbacks(9)
                module.single<AppDatabase>(definition = RenderDefinitions(24) as Definition<AppDatabase>) onClose (closeDatabase as OnCloseCallback<AppDatabase>)
                module.single<ProjectsDao>(definition = DataDefinitions(8) as Definition<ProjectsDao>)
                return Unit
            }

            // Variant 12 registers the settings repository and store as factories. Here
            // SettingsStore is registered directly, whereas variant 7 reaches it through a bind on
            // DataStoreSettingsStore.
            12 -> {
                val module = p1 as Module
                module.factory<SettingsRepository>(definition = CoreDefinitions(6) as Definition<SettingsRepository>)
                module.factory<SettingsStore>(definition = CoreDefinitions(7) as Definition<SettingsStore>)
                return Unit
            }

            // Variant 13 returns the ContentTransform itself rather than Unit, so its result is
            // what matters to the caller. p1 is not read, so the same transition applies whatever
            // content is changing.
            13 -> return enterExitTransform(p1)

            // Identity offset for the slide transitions.
            14 -> return p1 as Int

            // Variant 15 registers the preset loader as a factory, built anew for each injection.
            15 -> {
                val module = p1 as Module
                module.factory<PresetLoader>(definition = CoreDefinitions(9) as Definition<PresetLoader>)
                return Unit
            }

            // Variant 16 registers the share manager as a factory, built anew for each injection.
            16 -> {
                val module = p1 as Module
                module.factory<ShareManager>(definition = CoreDefinitions(10) as Definition<ShareManager>)
                return Unit
            }

            // Variant 17 registers the widget manager as a factory, built anew for each injection.
            17 -> {
                val module = p1 as Module
                module.factory<WidgetManager>(definition = CoreDefinitions(8) as Definition<WidgetManager>)
                return Unit
            }

            18 -> return defineHomeModule(p1)

            // Variants 19, 22, 23, 24, 25 and 27 all return Unit without touching p1, so each of
            // them accepts null as well as any other value.
            19 -> return skipReceiver(p1)

            20 -> return defineDataModules(p1)

            21 -> return installDefaultTransformers(p1)

            22 -> return skipContext(p1)

            23 -> return skipSubject(p1)

            24 -> return ignoreSecureConnection(p1)

            25 -> return ignorePlainConnection(p1)

            26 -> return configureOkHttpBuilder(p1)

            27 -> return ignoreResult(p1)

            28 -> return configureClientPlugin(p1)

            else -> {
                // This branch runs for 29 and any number not listed above. Setting expectSuccess
                // to false turns off Ktor's built-in check that throws for non-2xx status codes.
                // Status handling then rests on the validator registered next, which runs for
                // every response.
                val config = p1 as HttpCallValidatorConfig
                config.expectSuccess = false
                config.validateResponse(db.g_2(2, null) as ResponseValidator)
                return Unit
            }
        }
    }
}
