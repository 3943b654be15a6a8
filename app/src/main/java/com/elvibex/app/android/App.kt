/*
 * Starts the app. On creation it stores the Application for ResourceLookup, then starts Koin with
 * one module holding every definition: the database, network sources, layer encoders, decoders and
 * drawables, fonts, presets, the paywall and each screen's view model. Many definitions come from
 * ActionLambda, FactoryRegistry or ServiceDefinition, chosen by an int kind, with Koin's
 * parameters passed through. The helpers at the end cast each result to the requested type. The
 * class also supplies Coil's singleton loader and WorkManager's configuration, whose worker
 * factory is read from Koin, so Koin must be started before WorkManager is first used.
 */
package com.elvibex.app.android

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.work.Configuration
import app.client.modules.BaseUrlSetting
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.memory.MemoryCache
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import okhttp3.OkHttpClient
import androidx.datastore.preferences.core.Preferences
import app.device.DeviceInfoProvider
import app.dispatchers.DispatchersProvider
import app.export.AppSubscriptionStatus
import app.paywall.PaywallDependencies
import app.paywall.PaywallViewModel
import app.paywall.PlayBilling
import app.paywall.SubscriptionManager
import app.subscription.SubscriptionProvider
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.binds
import userstate.Storage
import app.cash.sqldelight.db.SqlDriver
import app.db.queries.Database
import app.db.queries.FontResourceHolder
import app.export.FileStorage
import app.filter2.FilterContext
import app.maskmapper.MasksMapper
import app.masks.MaskRepository
import app.export.ZipInteractor
import app.client.modules.HttpClientProvider
import app.continuation.TemplateRemoteSource
import app.designdata.DesignDataRepository
import app.icons.IconApiClient
import app.icons.PresetUrls
import app.icons.ResponseRepository
import app.image.BitmapLoader
import app.preset.IconSearcher
import app.preset.StickerDownloader
import app.preset.PresetDataSource
import app.preset.PresetUiMapper
import app.state.StickerViewModel
import app.preset.PresetLoader
import app.secrets.ProjectSecrets
import app.session.LocaleProvider
import app.storage.StoragePaths
import app.templates.TemplateSource
import app.image.ConfigHolder
import app.image.ResourceLookup
import app.main.MainActivityViewModel
import app.asset.flow.PresetLayoutBuilder
import app.coroutines.EventDispatcher
import app.home.HomeViewModel
import app.imageaspect.PresetViewModel
import app.preset.PresetUrlSource
import settings.SettingsViewModel
import app.projects3.ProjectsViewModel
import org.koin.core.module.dsl.viewModel
import app.project.ProjectManager
import app.project.repository.ProjectRepository as ProjectManagerRepository
import app.projects.ProjectRepository
import app.projects4.ProjectDao
import kotlinx.serialization.json.Json
import presets.PresetLocalDataSource
import presets.PresetRemoteDataSource
import presets.PresetRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import app.encoding.*
import app.layers.BackgroundLayerMapper
import app.layers.ImageLayerMapper
import app.layers.TextLayerEncoder
import app.layers.decode.ImageLayerDecoder
import app.layers.json.LayerJsonFactory
import app.render.decoders.*
import render.layer.BackgroundDrawableLayer
import render.layer.DrawableLayers
import render.layer.ImageDrawableLayer
import render.layer.TextDrawableLayer
import org.koin.dsl.bind
import app.catalog.Catalog
import app.fonts.FontsRepository
import app.fonts.work.FontsDependencies
import app.fonts.work.FontsDownloader
import app.fonts.work.FontsWorkerFactory
import app.fonts2.FontsViewModel
import app.fonts3.ExportService
import app.fonts3.Exporter
import com.elvibex.app.fonts.FontsRefreshWorker
import com.elvibex.app.fonts.utils.FontsDownloadWorker
import app.browse.BrowseTemplatesViewModel
import app.templates.TemplateRepository
import app.ui.destinations.EventChannel
import app.crop.CropViewModel
import app.ui.destinations.NavControllerHolder
import app.ui.destinations.NavRouter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import app.editor.ActionLambda
import app.editor.FactoryRegistry
import app.editor3.ServiceDefinition
import app.usecase.FilterImageTemplatesUseCase
import app.clipboard.ClipboardImageWriter
import app.clipboard.ProjectClipboardManager
import app.export.CanvasExporter
import app.share.ShareManager
import app.widget.ProjectWidgetManager
import app.widget.Timer
import app.analytics.EditorAnalytics
import app.assets.DownloadAssetsUseCase
import app.common.CoilImageLoader
import app.editor.EditorViewModel
import app.export.ProjectCreator
import app.factory.DataSourceFactory
import app.image.BitmapProcessor
import app.image.MaskProcessor
import app.layers.decode.LayersFactoryDecoder
import app.platform.DevicePerformanceUtil
import com.elvibex.editor.models.SvgFactory
import com.elvibex.editor.models.ToolsGroupDataStore

/**
 * As a SingletonImageLoader.Factory, the Application is asked by Coil for its shared loader. As a
 * Configuration.Provider, it is where WorkManager takes its configuration.
 */
class App : Application(), Configuration.Provider, SingletonImageLoader.Factory {
    override fun onCreate() {
        super.onCreate()
        // Set before Koin starts, so anything reading ResourceLookup.application, during setup or
        // later, already sees the Application.
        ResourceLookup.application = this
        // startKoin throws if a global Koin is already running, so this may run only once per
        // process.
        startKoin {
            androidContext(this@App)
            // Definitions are lazy. A single builds its instance on first resolution and keeps it,
            // a factory builds one per resolution, and a viewModel builds one per
            // ViewModelStoreOwner.
            modules(module {
                // the first commit's definitions (app.editor.ActionLambda, by kind)
                single { action<BitmapLoader>(11, it) }
                single { action<ConfigHolder>(9, it) }
                single { action<Json>(10, it) }
                // the database (app.editor3.ServiceDefinition kinds 2, 3: parameters are the file name and the context)
                single<SqlDriver> { service(2, parametersOf(DATABASE_NAME, androidContext())) }
                // Database is a single, so the whole app shares one instance.
                single<Database> { service(3, it) }
                single { ProjectDao(get<Database>().resourceProvider, get()) }
                single { action<ZipInteractor>(12, it) }
                single { action<FileStorage>(14, it) }
                // singleOf resolves every constructor parameter by type, and this is the only
                // module loaded, so each of those types must be defined here.
                singleOf(::ProjectRepository)
                // Registered as ProjectManager but built as the project package's repository,
                // which is imported under another name and is a different class from the
                // ProjectRepository above.
                single<ProjectManager> { action<ProjectManagerRepository>(15, it) }
                viewModelOf(::MainActivityViewModel)
                // network: the HTTP client and the content sources (base URL: system property api.base.url)
                singleOf(::HttpClientProvider)
                // factoryOf gives a new LocaleProvider on every resolution.
                factoryOf(::LocaleProvider)
                single { action<ProjectSecrets>(19, it) }
                single { action<PresetUrls>(1, it) }
                singleOf(::IconApiClient)
                singleOf(::ResponseRepository)
                single { action<StoragePaths>(13, it) }
                single { registry<PresetLocalDataSource>(21, it) }
                single { registry<PresetRemoteDataSource>(22, it) }
                single { action<PresetRepository>(2, it) }
                // Registered only as TemplateSource. Resolving TemplateSource gives a fresh
                // TemplateRemoteSource each time, while asking for TemplateRemoteSource itself
                // finds no definition.
                factory<TemplateSource> { action<TemplateRemoteSource>(21, it) }
                factory { registry<DesignDataRepository>(28, it) }
                factory { action<IconSearcher>(7, it) }
                factory { action<PresetLoader>(6, it) }
                // filters and masks: the catalogue's File/Srcset/Asset inserts are one queries class
                single { registry<FilterContext>(19, it) }
                single { MasksMapper() }
                single { get<Database>().queries }
                // The shared Database must also be a FontResourceHolder, or this cast throws
                // ClassCastException on first resolution.
                single { (get<Database>() as FontResourceHolder).fileQueries }
                single { MaskRepository(get(), get(), get(), get(), get(), get()) }
                single { repository.MasksRepository(get(), get()) }
                factory { app.masks.GetMasksUseCase(get()) }
                viewModel { app.masks.ui.MasksViewModel(get()) }
                // The navigator comes from the caller's parameters and is null when neither a
                // holder nor a router is given; the other three arguments come from the module.
                viewModel { p -> ProjectsViewModel(p.navHolder(), get(), get(), get()) }
                // the paywall and the subscription state
                single<DataStore<Preferences>> { action(27, it) }
                single { action<Storage>(26, it) }
                single { action<PlayBilling>(8, it) }
                // One SubscriptionManager answers requests for itself, AppSubscriptionStatus and
                // SubscriptionProvider alike.
                single { registry<SubscriptionManager>(24, it) } binds arrayOf(AppSubscriptionStatus::class, SubscriptionProvider::class)
                // Builds its own DispatchersProvider and DeviceInfoProvider, separate from the
                // DispatchersProvider single defined for the editor.
                single { PaywallDependencies(DispatchersProvider(), DeviceInfoProvider()) }
                // The first argument comes from the parameters given at the call, the second from
                // the module.
                viewModel { params -> PaywallViewModel(params.get(), get()) }
                // the editor's layers: encoders and mappers to the entities, decoders, drawables (app.editor.FactoryRegistry by kind where it has them)
                singleOf(::PaletteEncoder); singleOf(::FillEncoder); singleOf(::StrokeEncoder); singleOf(::ShadowEncoder)
                singleOf(::FrameEncoder); singleOf(::TransformEncoder); singleOf(::FillEncoderHolder); singleOf(::ElementEncoder)
                singleOf(::Transform2); singleOf(::Stroke2); singleOf(::Zoom); singleOf(::Font2); singleOf(::Palette); single { registry<Canvas2>(9, it) }
                single { registry<ImageLayerMapper>(15, it) }; single { registry<TextLayerEncoder>(16, it) }; singleOf(::BackgroundLayerMapper); singleOf(::LayerJsonFactory)
                singleOf(::ImageDrawableLayer); single { registry<BackgroundDrawableLayer>(18, it) }; singleOf(::TextDrawableLayer); single { registry<DrawableLayers>(17, it) }
                singleOf(::ColorDecoder); singleOf(::FillDecoder); singleOf(::StrokeDecoder); singleOf(::ShadowDecoder); singleOf(::Provider)
                single { registry<FrameDataDecoder>(12, it) }; single { registry<LegacyCropInfoDecoder>(0, it) }; single { registry<Fetcher>(1, it) }; single { registry<MaskDecoder>(2, it) }
                single { registry<ImageLayerDecoder>(4, it) }
                // fonts: the catalogue, its cache, the download worker and its factory
                single { ResourceLookup }
                single { service<FontsDependencies>(10, it) }
                single { registry<Catalog>(27, it) }
                // bind adds Exporter as a second type, so asking for either one gets this single
                // FontsRepository.
                single { registry<FontsRepository>(26, it) } bind Exporter::class
                factory { registry<ExportService>(25, it) }
                factory { service<FontsDownloader>(11, it) }
                // Each resolution builds a new worker from the parameters supplied with that call.
                factory { p -> service<FontsDownloadWorker>(12, p) }
                factory { p -> service<FontsRefreshWorker>(14, p) }
                // This single instance is what workManagerConfiguration reads from the global
                // context.
                single { service<FontsWorkerFactory>(13, it) }
                viewModel { p -> service<FontsViewModel>(15, p) }
                // stickers: the icon API's SVG download
                factory { registry<StickerDownloader>(23, it) }
                // the home tab's preset pages
                single { action<PresetLayoutBuilder>(4, it) }
                single { action<PresetUrlSource>(5, it) }
                single { EventDispatcher() }
                // The caller's parameters are replaced. The builder receives only the navigator,
                // derived as in navHolder.
                viewModel { p -> action<HomeViewModel>(28, parametersOf(p.navHolder())) }
                // a preset page: parameters are the preset id and the navigator
                viewModel { p -> action<PresetViewModel>(29, parametersOf(p.get<String>(), p.navHolder())) }
                // settings: parameters are the router, the SDK level and the version label
                viewModel { p -> action<SettingsViewModel>(25, p) }
                factory { action<PresetDataSource>(3, it) }
                factory { PresetUiMapper() }
                viewModelOf(::StickerViewModel)
                // browse and search templates: parameters are the navigator, the density and the category ids
                factory { action<TemplateRepository>(22, it) }
                factory { action<FilterImageTemplatesUseCase>(23, it) }
                // With no EventChannel given, a new one is made around the navigator's
                // NavController, or with no controller when there is no navigator. The optional
                // String passes on, possibly as null.
                viewModel { p -> action<BrowseTemplatesViewModel>(24, parametersOf(p.getOrNull<EventChannel>() ?: EventChannel(p.navHolder()?.navController), p.getOrNull<String>())) }
                // the crop screen: parameters are the navigator, the image path, the layer id and its crop
                viewModel { p -> action<CropViewModel>(0, p) }
                // export, share, clipboard and the home-screen widget: the editor's view model takes these
                singleOf(::CanvasExporter); singleOf(::ShareManager); singleOf(::ClipboardImageWriter); singleOf(::ProjectClipboardManager)
                // ProjectWidgetManager receives the single Timer registered just before it.
                single { registry<Timer>(14, it) }; singleOf(::ProjectWidgetManager)
                // the editor: its view model (parameter: the CanvasSetup) and the services it takes
                single { EditorAnalytics() }; single { DevicePerformanceUtil() }; single { ProjectCreator() }; single { DataSourceFactory() }
                single { ToolsGroupDataStore() }; single { SvgFactory() }; single { BitmapProcessor() }; single { MaskProcessor(androidContext()) }
                single { DispatchersProvider() }; factoryOf(::DownloadAssetsUseCase); singleOf(::LayersFactoryDecoder); factory { CoilImageLoader() }
                // The arguments follow EditorViewModel's constructor order. The second is the
                // caller's parameter, and every other one is resolved by type from this module, so
                // a type defined twice or missing breaks resolution here.
                viewModel { p -> EditorViewModel(get(), p.get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            })
        }
    }

    /** Coil's image loader: a quarter of the memory for its cache, and the app's base URL setting for its requests. */
    override fun newImageLoader(context: PlatformContext): ImageLoader = ImageLoader.Builder(context)
        .memoryCache { MemoryCache.Builder().maxSizePercent(context, 0.25).build() }
        .components { add(OkHttpNetworkFetcherFactory(callFactory = { OkHttpClient.Builder().addInterceptor(BaseUrlSetting).build() })) }
        .build()

    /** WorkManager starts on first use with the app's worker factory (the font workers). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(GlobalContext.get().get<FontsWorkerFactory>()).build()

    companion object {
        // The file name handed to the database driver definition in onCreate.
        const val DATABASE_NAME = "elvibex.db"
    }
}

/** A definition of the first commit's ActionLambda, by kind. */
@Suppress("UNCHECKED_CAST")
private fun <T> Scope.action(kind: Int, p: ParametersHolder): T = ActionLambda(kind).invoke(this, p) as T

/** A definition of the first commit's FactoryRegistry, by kind. */
@Suppress("UNCHECKED_CAST")
private fun <T> Scope.registry(kind: Int, p: ParametersHolder): T = FactoryRegistry(kind).invoke(this, p) as T

/** A definition of the first commit's ServiceDefinition, by kind. */
@Suppress("UNCHECKED_CAST")
private fun <T> Scope.service(kind: Int, p: ParametersHolder): T = ServiceDefinition(kind).invoke(this, p) as T

/** The navigator a screen's view model gets: the graph hands a NavRouter, tests may hand the holder itself. */
private fun ParametersHolder.navHolder(): NavControllerHolder? =
    getOrNull<NavControllerHolder>() ?: getOrNull<NavRouter>()?.let { NavControllerHolder(it.navController) }
