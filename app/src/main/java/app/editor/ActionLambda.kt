/*
 * Builds the app's dependencies and a few helper functions, choosing the branch by caseIndex each
 * time the two-argument function is invoked. Most branches treat the arguments as a Koin Scope and
 * ParametersHolder and build one object, resolving collaborators from the scope and view-model
 * inputs from the call-time parameters. Branches depend on each other through the scope: the
 * PresetRepository that case 2 builds is what cases 3, 5, 6 and 7 resolve, and the DataStore from
 * case 27 feeds case 26. Cases 17 and 18 instead take a class and type arguments and look up a
 * serializer, and case 20 is a string-joining fold step.
 */
package app.editor

import android.app.Application
import android.content.Context
import app.ui.destinations.NavControllerHolder
import app.asset.flow.PresetLayoutBuilder
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.browse.BrowseTemplatesViewModel
import app.continuation.TemplateRemoteSource
import app.crop.CropViewModel
import app.export.AppSubscriptionStatus
import app.export.FileStorage
import app.storage.StoragePaths
import app.export.ZipInteractor
import app.usecase.FilterImageTemplatesUseCase
import app.home.HomeViewModel
import app.icons.IconApiClient
import app.icons.PresetUrls
import app.image.BitmapLoader
import app.image.ConfigHolder
import app.coroutines.EventDispatcher
import app.ui.destinations.NavRouter
import app.imageaspect.PresetViewModel
import kotlinx.serialization.builtins.nullable
import app.paywall.PlayBilling
import app.preset.IconSearcher
import app.preset.PresetDataSource
import app.preset.PresetLoader
import app.preset.PresetUrlSource
import app.project.repository.ProjectRepository as ProjectInteractor
import app.projects.ProjectRepository
import app.secrets.ProjectSecrets
import userstate.Storage
import kotlinx.serialization.json.Json
import app.templates.TemplateSource as AnalyticsService
import app.templates.TemplateRepository
import app.ui.destinations.EventChannel
import app.util3.DispatchUtils
import com.elvibex.entities.CropInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import presets.PresetLocalDataSource
import presets.PresetRemoteDataSource
import presets.PresetRepository
import settings.SettingsViewModel

/** Definitions and helper lambdas, selected by [caseIndex]. */
class ActionLambda(val caseIndex: Int) : (Any?, Any?) -> Any? {
    /**
     * Each branch casts first and second to the types it expects, so passing arguments of other
     * types throws ClassCastException before anything is built.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder

                // Call-time values come from parameters and shared services come from scope;
                // mixing them up changes which instance a view model receives.
                val resolvedEventChannel = parameters.get<EventChannel>()
                // imageUri and layerId are both Strings read one after another, so the caller's
                // argument order decides which value becomes the URI and which the layer id.
                val imageUri = parameters.get<String>()
                val layerId = parameters.get<String>()
                // The crop info is optional. If it is not passed, cropInfo is null rather than an
                // error.
                val cropInfo = parameters.getOrNull<CropInfo>()
                val bitmapLoader =
                    scope.get<BitmapLoader>()

                val configHolder =
                    scope.get<ConfigHolder>()

                // The EventChannel read from the parameters is passed as the repository argument,
                // and the BitmapLoader and ConfigHolder from the scope fill platformCommons and
                // dispatchersProvider.
                CropViewModel(
                    layerId = layerId,
                    cropInfo = cropInfo,
                    repository = resolvedEventChannel,
                    imageUri = imageUri,
                    platformCommons = bitmapLoader,
                    dispatchersProvider = configHolder
                )
            }


            1 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // PresetUrls needs no dependencies, but the casts above still run, so wrong
                // argument types fail here too.
                PresetUrls()
            }

            2 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder

                val presetLocalDataSource =
                    scope.get<PresetLocalDataSource>()

                val remoteDataSource =
                    scope.get<PresetRemoteDataSource>()

                // Case 2 joins the local and remote preset sources into the single repository that
                // several later cases resolve from the scope.
                PresetRepository(
                    localDataSource = presetLocalDataSource,
                    remoteDataSource = remoteDataSource
                )
            }

            3 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val presetRepository =
                    scope.get<PresetRepository>()

                val presetUrls =
                    scope.get<PresetUrls>()

                // Cases 3, 5 and 7 take the same PresetRepository and PresetUrls pair and wrap it
                // in three different types.
                PresetDataSource(
                    presetRepository = presetRepository,
                    urlProvider = presetUrls
                )
            }

            4 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val bitmapLoader =
                    scope.get<BitmapLoader>()
                PresetLayoutBuilder(bitmapLoader)
            }

            5 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val presetRepository =
                    scope.get<PresetRepository>()

                val presetUrls =
                    scope.get<PresetUrls>()

                PresetUrlSource(
                    presetRepository = presetRepository,
                    urlProvider = presetUrls
                )
            }

            6 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val presetRepository =
                    scope.get<PresetRepository>()

                // Unlike its neighbours, the loader needs only the repository and no URL provider.
                PresetLoader(presetRepository = presetRepository)


            }

            7 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val presetRepository =
                    scope.get<PresetRepository>()

                val presetUrls =
                    scope.get<PresetUrls>()

                IconSearcher(
                    presetRepository = presetRepository,
                    urlProvider = presetUrls
                )
            }

            8 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val context = scope.get<Application>()

                // The billing client is set on the PlayBilling object after construction rather
                // than passed in, so it is only usable once this branch returns.
                val playBilling = PlayBilling()
                // The application context is used so the billing client does not hold on to a
                // shorter-lived context.
                playBilling.billingClient = BillingClient.newBuilder(context.applicationContext)
                    .setListener { _, _ -> }
                    .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                    )
                    .build()
                playBilling
            }

            9 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                ConfigHolder()

            }

            10 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder

                // ignoreUnknownKeys lets decoding skip JSON fields that the target class does not
                // declare instead of throwing.
                Json { ignoreUnknownKeys = true }

            }

            11 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder

                val context = scope.get<Application>()
                BitmapLoader(context)
            }

            12 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val context = scope.get<Application>()

                // ZipInteractor and BitmapLoader both receive the Application resolved from the
                // scope.
                ZipInteractor(context)
            }

            13 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                scope.get<Application>()

                // The argument of StoragePaths is resolved by the parameter type its constructor
                // declares.
                StoragePaths(scope.get())
            }

            14 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // The zipInteractor argument is likewise resolved by its declared parameter type.
                FileStorage(
                    zipInteractor = scope.get(),
                )
            }

            15 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val bitmapLoader =
                    scope.get<BitmapLoader>()

                // This Json is whatever instance the scope holds, such as the one from case 10
                // that ignores unknown keys.
                val json = scope.get<Json>()

                val fileStorage = scope.get<FileStorage>()
                val zipInteractor = scope.get<ZipInteractor>()

                // The repository and its database are created here rather than taken from the
                // scope. Each ProjectInteractor built by this case therefore gets its own
                // repository.
                ProjectInteractor(
                    ProjectRepository(
                        projectDao =
                            scope.get(),

                        platformCommons = bitmapLoader,
                        json = json,
                        filesInteractor = fileStorage
                    )
                )
            }
            // This definition hands back the BitmapLoader already held by the scope instead of
            // constructing one, so whether callers share an instance depends on how BitmapLoader
            // itself is defined.
            16 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // Returns the ImageRepository object itself, so every resolution yields the same
                // instance.
                scope.get<BitmapLoader>()
            }
            17 -> {
                // The serializers for the type arguments are looked up in an empty module, so
                // contextual serializers registered elsewhere are not visible; the result for the
                // raw class may be null.
                val rawTypes = first as kotlin.reflect.KClass<*>
                val typeArguments = second as List<*>

                // The !! throws a NullPointerException when F returns null for these type
                // arguments.
                serializersForParameters(
                    kotlinx.serialization.modules.EmptySerializersModule(),
                    typeArguments,
                    true
                )!!.let { resolved ->
                    parametrizedSerializerOrNull(
                        rawTypes,
                        resolved,
                        false
                    )
                }
            }

            // Same as case 17, except that the last argument is built with 1 instead of 0 and a
            // non-null result is passed on through zd.c_2.v. A null from y stays null.
            18 -> {
                        // The nullable extension from kotlinx builtins turns a serializer for T
                        // into one for T? that also writes and reads null; the safe call leaves a
                        // null lookup result as null.
                        val rawTypes = first as kotlin.reflect.KClass<*>
                        val typeArguments = second as List<*>

                        serializersForParameters(
                            kotlinx.serialization.modules.EmptySerializersModule(),
                            typeArguments,
                            true
                        )!!.let { resolved ->
                            parametrizedSerializerOrNull(
                                rawTypes,
                                resolved,
                                false
                            )
                        }?.let { it.nullable }
                    }
            19 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                // ProjectSecrets is built with no dependencies.
                ProjectSecrets()
            }

            // Joins elements with ", " when used as a fold step: "" and a give "a", then "a" and b
            // give "a, b". If the first element prints as an empty string, the accumulator stays
            // empty and the next element gets no leading separator.
            20 -> {
                val acc = first as String
                val element = second
                // Kotlin's toString on a null element gives "null", so joining "" with null yields
                // "null", and "a" with null yields "a, null".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            21 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder

                val iconApiClient =
                    scope.get<IconApiClient>()

                val presetUrls =
                    scope.get<PresetUrls>()

                // The IconApiClient and PresetUrls from the scope are passed as the HTTP client
                // and URL provider of the remote template source.
                TemplateRemoteSource(
                    ktorHttpClientService = iconApiClient,
                    urlsProvider = presetUrls
                )
            }
            22 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder

                // AnalyticsService is the import alias for app.templates.TemplateSource.
                val analyticsService =
                    scope.get<AnalyticsService>()

                TemplateRepository(analyticsService)

            }
            23 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder

                // The use case has no dependencies, so each resolution gets a plain new instance
                // unless the definition is a singleton.
                FilterImageTemplatesUseCase()

            }
            24 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder

                val resolvedEventChannel = parameters.get<EventChannel>()

                val templateRepository =
                    scope.get<TemplateRepository>()

                val filterImageTemplatesUseCase =
                    scope.get<FilterImageTemplatesUseCase>()

                val appSubscriptionStatus =
                    scope.get<AppSubscriptionStatus>()

                // Any Float definition in the scope is taken as the window height, since it is
                // resolved by type alone.
                val windowHeightPx =
                    scope.get<Float>()

                // The query is optional. Without it, the view model receives null.
                val query = parameters.getOrNull<String>()

                // The EventChannel from the parameters goes in as templateSource, the Float from
                // the scope as initialScale, and the optional query as escape.
                BrowseTemplatesViewModel(
                    templateSource = resolvedEventChannel,
                    repository = templateRepository,
                    filterImageTemplatesUseCase = filterImageTemplatesUseCase,
                    appSubscriptionStatus = appSubscriptionStatus,
                    initialScale = windowHeightPx,
                    escape = query
                )

            }
            25 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder

                // The router comes from the call-time parameters, so each caller supplies its own
                // rather than sharing one from the scope.
                val resolvedEventChannel = parameters.get<NavRouter>()

                // pages and query are both required. Koin's get throws if either is missing from
                // the passed parameters.
                val pages = parameters.get<Int>()

                val query = parameters.get<String>()

                // The arguments are passed by position: router, then page count, then query.
                SettingsViewModel(
                    resolvedEventChannel,
                    pages,
                    query
                )

            }

            26 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder

                val preferencesStore = scope.get<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>()

                // Storage wraps the Preferences DataStore that the scope provides, such as the one
                // case 27 creates.
                Storage(preferencesStore)

            }
            27 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder

                // This branch resolves Context while the others resolve Application; each lookup
                // uses only the type named here.
                val context = scope.get<Context>()

                // The file lambda is stored by DataStore and called when the file is first needed,
                // so filesDir is not read while this branch runs.
                val preferencesStore = { context.filesDir.resolve("elvibex.preferences_pb") }

                val entries = emptyList<androidx.datastore.core.DataMigration<androidx.datastore.preferences.core.Preferences>>()
                val baseDispatcher = kotlinx.coroutines.Dispatchers.IO
                val dispatcher = baseDispatcher
                // A SupervisorJob keeps one failed child coroutine from cancelling the store's
                // scope. Nothing in this branch ever cancels that scope, so the store lives as
                // long as its definition.
                val job = kotlinx.coroutines.SupervisorJob()
                val coroutineScope = kotlinx.coroutines.CoroutineScope(dispatcher + job)
                // The corruption handler is null, so a corrupt file makes reads fail instead of
                // being replaced, and the migration list is empty. DataStore allows only one
                // active instance per file in a process, so this definition should yield a single
                // store.
                val store = PreferenceDataStoreFactory.create(null, entries, coroutineScope, preferencesStore)

                store

            }
            // Takes the same scoped dependencies as the preset view model below, but needs no
            // preset id.
            28 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder

                // The NavControllerHolder from the parameters is later passed in as
                // presetRepository.
                val resolvedEventChannel = parameters.get<NavControllerHolder>()

                val configHolder = scope.get<EventDispatcher>()

                val presetLayoutBuilder = scope.get<PresetLayoutBuilder>()

                val presetUrlSource = scope.get<PresetUrlSource>()

                val presetLoader = scope.get<PresetLoader>()

                val appSubscriptionStatus = scope.get<AppSubscriptionStatus>()


                // The EventDispatcher fills dispatchersProvider, the layout builder fills
                // uiMapperFactory, the URL source fills loadTemplatesUseCase and the loader fills
                // downloadAssetsUseCase.
                HomeViewModel(
                    presetRepository = resolvedEventChannel,
                    dispatchersProvider = configHolder,
                    uiMapperFactory = presetLayoutBuilder,
                    loadTemplatesUseCase = presetUrlSource,
                    downloadAssetsUseCase = presetLoader,
                    appSubscriptionStatus = appSubscriptionStatus
                )

            }
            else -> {
                // Every caseIndex not matched above, including negative ones and any above 28,
                // builds a PresetViewModel.
                val scope = first as Scope
                val parameters = second as ParametersHolder

                // Two parameters are read here, presetId first and then the event channel, so
                // callers must pass them in that order.
                val presetId = parameters.get<String>()
                val resolvedEventChannel = parameters.get<NavControllerHolder>()

                // The scoped collaborators match those of case 28, so a change to one of these
                // definitions affects both view models.
                val configHolder = scope.get<EventDispatcher>()

                val presetLayoutBuilder = scope.get<PresetLayoutBuilder>()

                val presetUrlSource = scope.get<PresetUrlSource>()

                val presetLoader = scope.get<PresetLoader>()

                val appSubscriptionStatus = scope.get<AppSubscriptionStatus>()


                // Unlike HomeViewModel, PresetViewModel takes the presetId as well as the
                // NavControllerHolder, passed here as eventChannel.
                PresetViewModel(
                    presetId = presetId,
                    eventChannel = resolvedEventChannel,
                    dispatchers = configHolder,
                    mapper = presetLayoutBuilder,
                    presetLoader = presetLoader,
                    presetUrlSource = presetUrlSource,
                    appSubscriptionStatus = appSubscriptionStatus
                )
            }
        }
    }
}
