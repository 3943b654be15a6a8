/*
 * Resolves every bean definition in the application's Koin container and fails listing each one
 * that throws. Parameterised view models get the arguments their screens pass, workers are built
 * through the worker factory, and all other definitions get no parameters. Each view model created
 * is cancelled at once so nothing it starts keeps running.
 */
package com.elvibex.app.android

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.browse.BrowseTemplatesViewModel
import app.canvas.CanvasSetup
import app.crop.CropViewModel
import app.editor.EditorViewModel
import app.export.ExportEvent
import app.fonts.work.FontsWorkerFactory
import app.fonts2.FontsViewModel
import app.home.HomeViewModel
import app.imageaspect.PresetViewModel
import app.paywall.PaywallViewModel
import app.projects3.ProjectsViewModel
import app.ui.destinations.EventChannel
import app.ui.destinations.NavControllerHolder
import app.ui.destinations.NavRouter
import com.elvibex.entities.CropInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import settings.SettingsViewModel
import stubs.StubServer

/** Every definition of the App's module resolves; a parameterised one gets what its screen hands it. */
@RunWith(RobolectricTestRunner::class)
class KoinModuleTest {
    @After fun tearDown() = stopKoin()

    @Test fun everyDefinitionResolves() {
        // The stub base URL is set before anything is resolved, so definitions reading it at
        // creation find the stub.
        StubServer.start(); System.setProperty("api.base.url", StubServer.baseUrl())
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Acquiring the client makes Robolectric create the provider, so its startup has run
        // before the definitions are built.
        app.contentResolver.acquireContentProviderClient("com.elvibex.app.android.resources.AndroidContextProvider")?.close()
        val koin = GlobalContext.get()
        val nav = NavControllerHolder(NavHostController(app))
        // Backs the NavRouter built for the settings view model and is cancelled once all
        // definitions have been tried.
        val scope = MainScope()
        // Keyed by class: a definition whose primary type is listed gets these parameters.
        val parameters = mapOf(
            ProjectsViewModel::class to parametersOf(nav), HomeViewModel::class to parametersOf(nav),
            PaywallViewModel::class to parametersOf(ExportEvent.Preset), FontsViewModel::class to parametersOf(EventChannel()),
            PresetViewModel::class to parametersOf("birthday", nav), BrowseTemplatesViewModel::class to parametersOf(nav, 1f, "1"),
            SettingsViewModel::class to parametersOf(NavRouter(nav.navController, app, scope, koin.get(), {}), 35, "1.0"),
            CropViewModel::class to parametersOf(EventChannel(), "image.png", "L1", CropInfo.full),
            EditorViewModel::class to parametersOf(CanvasSetup()),
        )
        // distinct because one definition can be registered under several keys, such as its
        // secondary types, and it should be built once.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // Failures are collected as "Type: exception" strings instead of failing on the first, so
        // one run reports them all.
        val failures = definitions.mapNotNull { definition ->
            val type = definition.primaryType
            runCatching {
                // the font workers are made as WorkManager makes them: through the app's worker factory
                if (ListenableWorker::class.java.isAssignableFrom(type.java)) {
                    @Suppress("UNCHECKED_CAST") val worker = type.java as Class<ListenableWorker>
                    TestListenableWorkerBuilder.from(app, worker).setWorkerFactory(koin.get<FontsWorkerFactory>()).build()
                } else koin.get<Any>(type, definition.qualifier) { parameters[type] ?: parametersOf() }
            }.onSuccess { (it as? ViewModel)?.viewModelScope?.cancel() }.exceptionOrNull()?.let { "${type.simpleName}: $it" }
        }
        scope.cancel()
        // Comparing with an empty list makes the assertion message show every failure.
        assertEquals(emptyList<String>(), failures)
        // A floor on the count, so an empty or partly loaded registry cannot pass; the message
        // shows the actual size.
        assertTrue(definitions.size.toString(), definitions.size > 90)
    }
}
