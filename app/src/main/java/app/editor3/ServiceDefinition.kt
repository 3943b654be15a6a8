/*
 * Packs many object factories into one function class. The index given at construction picks the
 * branch, and each call runs only that branch. Most branches read the first argument as a Koin
 * Scope, which resolves shared dependencies by type. They read the second as a ParametersHolder
 * carrying values the caller supplies when requesting the object. Branch 0 instead turns an
 * ErrorDialogState into the same key map its saver writes. Several branches pull DatabaseComponent
 * from the scope, so that component has to be resolvable before any of them runs.
 */
package app.editor3

import app.image.BitmapLoader
import app.image.ResourceLookup
import app.util3.DispatchUtils
import app.editor.sqliteOpenHelper as ErrorFactory
import app.db.queries.Database as DatabaseComponent
import app.database.DatabaseSchema
import app.database.ForeignKeyCallback
import app.editor.sqlDriver as DatabaseQuery
import app.db.queries.ProjectSelectQuery
import app.db.queries.ProjectListenerQuery
import app.database2.QueriesHolder
import app.database2.QueriesHolder as FilterQueriesHolder
import app.icons.ResponseRepository
import app.fonts.work.FontsDownloader
import app.fonts.work.FontsDependencies
import app.fonts.work.FontsWorkerFactory
import app.fonts2.FontsViewModel
import app.export.AppSubscriptionStatus
import app.export.FileStorage
import app.db.queries.FontResourceHolder
import app.db.queries.ProjectQueries as CodecRenderer
import app.ui.destinations.NavRouter
import app.fonts3.Exporter
import app.fonts3.ExportService
import app.encoding.Canvas2
import app.projects4.ProjectDao
import com.elvibex.app.fonts.FontsRefreshWorker
import com.elvibex.app.fonts.utils.FontsDownloadWorker
import com.elvibex.masks.MasksDownloadWorker
import kotlinx.serialization.json.Json
import android.content.Context
import androidx.work.WorkerParameters
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Shared body for the error dialog saver and the dependency definitions, chosen by index.
class ServiceDefinition(val index: Int) : (Any?, Any?) -> Any? {
    /**
     * A branch casts its arguments only when it uses them, and an argument of another type throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?, p1: Any?): Any = when (index) {
        // The keys must match those that ErrorDialogState.stateSaver restores, or restoring the
        // map fails on its non-null casts.
        0 -> (p1 as ErrorDialogState).let { state ->
            mapOf(
                "showDialog" to state.showDialog,
                "errorMessage" to state.errorMessage,
                "isCancelable" to state.isCancelable
            )
        }
        1 -> Unit
        2 -> (p0 as Scope).let { _scope ->
            (p1 as ParametersHolder).let { paramsHolder ->
                val name = paramsHolder.component1<String>()
                val context = paramsHolder.component2<Context>()
                // Opens the named database on disk in the regular directory, with
                // ForeignKeyCallback wrapping DatabaseSchema.
                DatabaseQuery(
                    ErrorFactory(
                        context = context,
                        name = name,
                        callback = ForeignKeyCallback(DatabaseSchema),
                        inMemory = false,
                        useNoBackupDirectory = false
                    ),
                    null,
                    20,
                )
            }
        }

        // Needs an SqlDriver already registered in the scope. This branch takes no caller
        // parameters.
        3 -> (p0 as Scope).let { _scope ->
            FontResourceHolder(
                _scope.get<app.cash.sqldelight.db.SqlDriver>()
            )
        }

        // Branches 4 and 9 build the same class, since FilterQueriesHolder is an alias of
        // QueriesHolder. Both take the queries of the scoped DatabaseComponent.
        4 -> (p0 as Scope).let { _scope ->
            QueriesHolder(
                queries = _scope.get<DatabaseComponent>().queries,
            )
        }

        // The second constructor argument is resolved from the scope by whatever type ProjectDao
        // expects there.
        5 -> (p0 as Scope).let { _scope ->
            ProjectDao(_scope.get<DatabaseComponent>().resourceProvider, _scope.get())
        }

        6 -> (p0 as Scope).let { _scope ->
            ProjectSelectQuery(
                _scope.get<DatabaseComponent>(), _scope.get(), 0,
            )
        }

        // The parameters are cast but not used. Only scope dependencies feed the constructor.
        7 -> (p0 as Scope).let { _scope ->
            (p1 as ParametersHolder).let { paramsHolder ->
                CodecRenderer(
                    _scope.get<DatabaseComponent>(), _scope.get(),
                )
            }
        }

        8 -> (p0 as Scope).let { _scope ->
            ProjectListenerQuery(
                _scope.get<DatabaseComponent>(), _scope.get(),
            )
        }

        9 -> (p0 as Scope).let { _scope ->
            (p1 as ParametersHolder).let { paramsHolder ->
                FilterQueriesHolder(
                    queries = _scope.get<DatabaseComponent>().queries,
                )
            }
        }

        // androidContext() returns the Context registered with Koin, so this branch relies on that
        // registration rather than on caller parameters.
        10 -> (p0 as Scope).let { _scope ->
            FontsDependencies(
                context = _scope.androidContext(),
                resources = _scope.get<ResourceLookup>(),
                json = _scope.get<Json>(),
            )
        }

        11 -> (p0 as Scope).let { _scope ->
            FontsDownloader(
                context = _scope.androidContext(),
            )
        }

        // The workers in branches 12, 14 and 16 expect the Context first and the WorkerParameters
        // second among the parameters.
        12 -> (p0 as Scope).let { _scope ->
            (p1 as ParametersHolder).let { paramsHolder ->
                FontsDownloadWorker(
                    context = paramsHolder.component1<Context>(),
                    workerParams = paramsHolder.component2<WorkerParameters>(),
                    responseRepository = _scope.get<ResponseRepository>(),
                    bitmapLoader = _scope.get<BitmapLoader>(),
                    fileStorage = _scope.get<FileStorage>(),
                )
            }
        }

        // Needs neither argument, and each call returns a new FontsWorkerFactory.
        13 -> {
            FontsWorkerFactory()
        }

        14 -> (p0 as Scope).let { _scope ->
            (p1 as ParametersHolder).let { paramsHolder ->
                FontsRefreshWorker(
                    context = paramsHolder.component1<Context>(),
                    params = paramsHolder.component2<WorkerParameters>(),
                    exporter = _scope.get<Exporter>(),
                )
            }
        }

        // The router is looked up by type among the parameters, not by position. The caller must
        // pass an EventChannel.
        15 -> (p0 as Scope).let { _scope ->
            (p1 as ParametersHolder).let { paramsHolder ->
                FontsViewModel(
                    appContext = paramsHolder.get<app.ui.destinations.EventChannel>(),
                    fontsDownloadManager = _scope.get<FontsDownloader>(),
                    getFontsUseCase = _scope.get<ExportService>(),
                    appSubscriptionStatus = _scope.get<AppSubscriptionStatus>(),
                )
            }
        }

        // Only the two positional parameters are used, and no scope dependency is resolved.
        16 -> (p0 as Scope).let { _scope ->
            (p1 as ParametersHolder).let { paramsHolder ->
                MasksDownloadWorker(
                    context = paramsHolder.component1<Context>(),
                    workerParams = paramsHolder.component2<WorkerParameters>(),
                )
            }
        }

        // Indices 1 and 17 ignore both arguments and return Unit. Every index not listed, negative
        // ones included, falls to the last branch, which casts both arguments and then builds
        // Canvas2 with no arguments.
        17 -> Unit
        else -> (p0 as Scope).let { _scope ->
            (p1 as ParametersHolder).let { paramsHolder ->
                Canvas2(
                )
            }
        }

    }
}
