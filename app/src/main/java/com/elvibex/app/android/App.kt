package com.elvibex.app.android

import android.app.Application
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.cash.sqldelight.db.SqlDriver
import app.database.DatabaseSchema
import app.database.ForeignKeyCallback
import app.db.queries.Database
import app.db.queries.FontResourceHolder
import app.export.FileStorage
import app.export.ZipInteractor
import app.image.BitmapLoader
import app.image.ConfigHolder
import app.image.ResourceLookup
import app.main.MainActivityViewModel
import app.paywall.SubscriptionManager
import app.projects3.ProjectsViewModel
import app.subscription.SubscriptionProvider
import org.koin.core.module.dsl.viewModel
import app.project.ProjectManager
import app.project.repository.ProjectRepository as ProjectManagerRepository
import app.projects.ProjectRepository
import app.projects4.ProjectDao
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        ResourceLookup.application = this
        startKoin {
            androidContext(this@App)
            modules(module {
                singleOf(::BitmapLoader)
                singleOf(::ConfigHolder)
                single { Json { ignoreUnknownKeys = true } }
                single<SqlDriver> { AndroidSqliteDriver(DatabaseSchema, get(), DATABASE_NAME, callback = ForeignKeyCallback(DatabaseSchema)) }
                single<Database> { FontResourceHolder(get()) }
                single { ProjectDao(get<Database>().resourceProvider, get()) }
                single { ZipInteractor(get()) }
                single { FileStorage(zipInteractor = get()) }
                singleOf(::ProjectRepository)
                single<ProjectManager> { ProjectManagerRepository(get()) }
                viewModelOf(::MainActivityViewModel)
                single<SubscriptionProvider> { SubscriptionManager() }
                viewModel { p -> ProjectsViewModel(p.getOrNull(), get(), get(), get()) }
            })
        }
    }

    companion object {
        const val DATABASE_NAME = "elvibex.db"
    }
}
