/*
 * Serves as a navigation destination's content lambda: given the animation scope, back stack
 * entry, composer and flags, it draws the projects screen when kind is 0 and the home screen
 * otherwise. Each branch remembers a Koin parameters function keyed on the router's identity and
 * resolves its view model from the composition's ViewModelStoreOwner. It then points the view
 * model's holder field at the router's current controller and calls the screen. It must run inside
 * composition, with each start group matched by its end group in the same order.
 */
package app.ui.destinations

import kotlin.jvm.functions.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import androidx.navigation.NavBackStackEntry

class ComposableRoute(val navController: NavRouter, val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        contentScope: Any?,
        entry: Any?,
        composerArg: Any?,
        flags: Any?,
    ): Any? {
        when (this.kind) {
            0 -> {
                // These casts throw ClassCastException if the host passes anything but an
                // AnimatedContentScope, a NavBackStackEntry, a Composer and a number.
                contentScope as AnimatedContentScope
                entry as NavBackStackEntry
                val composer = composerArg as Composer
                (flags as Number).toInt()
                val composerImpl = composer
                composerImpl.startReplaceGroup(1771443309)
                val navigationController = this.navController
                val changed = composerImpl.changedInstance(navigationController)
                var rememberedParameters = composerImpl.rememberedValue()
                // The function is rebuilt on first composition, when the slot still holds
                // Composer.Empty, or when a different router instance arrives; otherwise the
                // stored one is reused.
                if (changed || rememberedParameters === Composer.Empty) {
                    rememberedParameters = DeferredValue(navigationController, 2)
                    composerImpl.updateRememberedValue(rememberedParameters)
                }
                val parametersDefinition = rememberedParameters as Function0<Nothing>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceableGroup(-1614864554)
                // Composing without a ViewModelStoreOwner fails here with IllegalStateException.
                val owner =
                    ScreenCalls.viewModelStoreOwner(composerImpl)
                        ?: throw IllegalStateException(
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        )
                val extras = defaultExtras(owner)
                val koinScope = ScreenCalls.koinScope(composerImpl)
                // With no key or qualifier, the store keeps one ProjectsViewModel per class, so
                // later passes get the existing instance and the parameters only count when it is
                // first created.
                val viewModel =
                    resolveViewModel(
                        app.projects3.ProjectsViewModel::class,
                        owner.viewModelStore,
                        null,
                        extras,
                        null,
                        koinScope,
                        parametersDefinition,
                    )
                composerImpl.endReplaceableGroup()
                // the view models outlive a recreated activity: they navigate with this activity's controller
                (viewModel as app.projects3.ProjectsViewModel).repository = NavControllerHolder(navigationController.navController)
                ScreenCalls.projects(viewModel as app.projects3.ProjectsViewModel, composerImpl, 8)
            }

            else -> {
                contentScope as AnimatedContentScope
                entry as NavBackStackEntry
                val composer = composerArg as Composer
                (flags as Number).toInt()
                val composerImpl = composer
                composerImpl.startReplaceGroup(1843214016)
                val navigationController = this.navController
                val changed = composerImpl.changedInstance(navigationController)
                var rememberedParameters = composerImpl.rememberedValue()
                if (changed || rememberedParameters === Composer.Empty) {
                    // Same pattern as the projects branch, but the parameters come from
                    // DeferredValue kind 0 instead of kind 2.
                    rememberedParameters = DeferredValue(navigationController, 0)
                    composerImpl.updateRememberedValue(rememberedParameters)
                }
                val parametersDefinition = rememberedParameters as Function0<Nothing>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceableGroup(-1614864554)
                val owner =
                    ScreenCalls.viewModelStoreOwner(composerImpl)
                        ?: throw IllegalStateException(
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        )
                val extras = defaultExtras(owner)
                val koinScope = ScreenCalls.koinScope(composerImpl)
                val viewModel =
                    resolveViewModel(
                        app.home.HomeViewModel::class,
                        owner.viewModelStore,
                        null,
                        extras,
                        null,
                        koinScope,
                        parametersDefinition,
                    )
                composerImpl.endReplaceableGroup()
                (viewModel as app.home.HomeViewModel).presetRepository = NavControllerHolder(navigationController.navController)   // as the projects' above
                // Unlike the projects screen, home also receives the router itself.
                ScreenCalls.home(
                    viewModel as app.home.HomeViewModel,
                    navigationController,
                    composerImpl,
                    8,
                )
            }
        }
        return Unit
    }
}
