package com.elvibex.app.android

import android.app.Application
import app.image.BitmapLoader
import app.image.ConfigHolder
import app.image.ResourceLookup
import app.main.MainActivityViewModel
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
                viewModelOf(::MainActivityViewModel)
            })
        }
    }
}
