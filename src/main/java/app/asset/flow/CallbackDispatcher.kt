/*
 * Routes a single-argument callback to one of several unrelated actions, chosen by caseId. Each
 * case casts p1 and target to the types it needs and then does one step: it raises OnSearch, opens
 * a URI, installs a client plugin, closes or disposes a resource, finishes or fails a task,
 * launches a background update on a view model, or registers Context bindings in a dependency
 * module. Every argument is typed Any?, so pairing a caseId with the wrong target fails at runtime
 * with a ClassCastException. A caseId outside 0 to 10 marks a JournaledCache as failed.
 */
package app.asset.flow

import android.app.Application
import android.content.Context

import androidx.lifecycle.X_2

import attrs.AttributeStore

import cache.JournaledCache

import client.NetworkClient

import clientcore.ClientPlugin
import clientcore.EngineLogging
import clientcore.InstalledPlugins

import com.elvibex.entities.NormalValue

import coroutines.CompletableTask
import coroutines.Disposable
import coroutines.Launches

import definitions.Definition
import definitions.DefinitionKind

import engines.EngineResource

import errors.Cancellations

import factories.InstanceFactory
import factories.SingletonFactory

import home.ApplyNormalValueBlock
import app.home.HomeViewModel

import io.ktor.utils.io.k_2

import linking.UriLauncher

import modules.DependencyModule

import naming.ClassNames

import providers.ContextProvider

import registry.ScopeRegistry

import streams.ClosableSource

import support.SharedHelpers

import app.image.LazyTaskSupplier
import app.image.ServiceProviderSupplier

/**
 * caseId fixes the branch for the object's whole life, and target is the object that branch acts
 * on on every call.
 */
class CallbackDispatcher(val caseId: Int, val target: Any?) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val query = p1 as String
                (target as Function1<OnSearch, Unit>).invoke(OnSearch(query))
            }
            1 -> {
                val uri = p1 as String
                (target as UriLauncher).open(uri)
            }
            2 -> {
                val scope = p1 as NetworkClient
                val installedKey = InstalledPlugins.KEY
                val supplier = ServiceProviderSupplier(5)
                // Gets the scope's installed-plugin store, or creates it through the supplier if
                // it is absent, so later installs share the same store.
                val installed = scope.attributes.getOrCreate(installedKey, supplier) as AttributeStore
                val configs = scope.config.pluginConfigs
                val plugin = target as ClientPlugin
                // The !! throws NullPointerException when no config was registered under this
                // plugin's key.
                val config = configs[plugin.key]!!
                val prepared = plugin.prepare(config as (Any?) -> Unit)
                // The prepared instance goes to install first and is then recorded under the
                // plugin's key.
                plugin.install(prepared, scope)
                installed.put(plugin.key, prepared)
            }
            3 -> {
                (target as EngineResource).close()
            }
            4 -> {
                val value = p1 as NormalValue
                val viewModel = target as HomeViewModel
                // Hands ApplyNormalValueBlock to Launches.launch with the view model's background
                // dispatcher instead of applying the value inline.
                Launches.launch(
                    X_2.g(viewModel),
                    viewModel.dispatchersProvider.background,
                    null,
                    ApplyNormalValueBlock(value, viewModel, null),
                    2,
                )
            }
            // A null target is skipped, so nothing is closed.
            5 -> {
                (target as ClosableSource?)?.close()
            }
            6 -> {
                val error = p1 as Throwable?
                val logger = EngineLogging.LOGGER
                val job = target as CompletableTask
                // A non-null error fails the task with a cancellation that wraps the engine error.
                // A null error means the engine job completed, so the task is finished normally.
                if (error != null) {
                    logger.debug("Cancelling request because engine Job failed with error: " + error)
                    job.failWith(Cancellations.create("Engine failed", error))
                } else {
                    logger.debug("Cancelling request because engine Job completed")
                    job.finish()
                }
            }
            7 -> {
                (target as Disposable).dispose()
            }
            8 -> {
                val error = p1 as Throwable?
                if (error != null) {
                    // A null error leaves target untouched; otherwise the error goes to c only
                    // when l() returns false.
                    val channel = target as k_2
                    if (!channel.l()) {
                        channel.c(error)
                    }
                }
            }
            9 -> {
                (target as LazyTaskSupplier).invoke()
            }
            // An Application is declared as an Application singleton that also answers for
            // Context. Any other context, null included, is declared only as a Context singleton.
            10 -> {
                val module = p1 as DependencyModule
                val context = target as Context?
                val isApplication = context is Application
                val rootScope = ScopeRegistry.ROOT
                val createEagerly = module.createEagerly
                if (isApplication) {
                    val provider = ContextProvider(context, 0)
                    val kind = DefinitionKind.Singleton
                    val factory: SingletonFactory =
                        SharedHelpers.declare(Definition(rootScope, Application::class, provider, kind), module)
                    if (createEagerly) {
                        // The factory is queued for eager creation only when the module opts in.
                        module.eagerInstances.add(factory)
                    }
                    val contextClass = Context::class
                    val definition = factory.definition
                    // Adding Context as a secondary type and mapping the factory under "<Context
                    // full name>::<scope qualifier>" makes lookups for Context resolve to the
                    // Application factory.
                    definition.secondaryTypes = definition.secondaryTypes + contextClass
                    val key = ClassNames.fullName(contextClass) + "::" + definition.scopeQualifier
                    module.mappings.put(key, factory)
                } else {
                    val provider = ContextProvider(context, 1)
                    val kind = DefinitionKind.Singleton
                    val factory: InstanceFactory =
                        SharedHelpers.declare(Definition(rootScope, Context::class, provider, kind), module)
                    if (createEagerly) {
                        module.eagerInstances.add(factory)
                    }
                }
            }
            else -> {
                (target as JournaledCache).journalFailed = true
            }
        }
    }
}
