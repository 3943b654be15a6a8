package app.ui.destinations

import kotlin.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.navigation.NavBackStackEntry

class ComposableRoute(val navController: AppNavigator, val kind: Int) : Function4 {
    /**
     * Each kind builds a different view model: kind 0 builds one from DeferredValue kind 2, and
     * any other kind builds one from B5.l_2.
     */
    override fun invoke(
        contentScope: Any?,
        entry: Any?,
        composerArg: Any?,
        flags: Any?,
    ): Any? {
        when (this.kind) {
            0 -> {
                contentScope as AnimatedContentScope
                entry as NavBackStackEntry
                val composer = composerArg as Composer
                (flags as Number).toInt()
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(1771443309)
                val navigationController = this.navController
                // Parameters are remembered per navigator, so a view model that already exists is
                // not rebuilt with new parameters on recomposition.
                val changed = composerImpl.changedInstance(navigationController)
                var rememberedParameters = composerImpl.rememberedValue()
                if (changed || rememberedParameters === Composer.Empty) {
                    rememberedParameters = DeferredValue(navigationController, 2)
                    composerImpl.updateRememberedValue(rememberedParameters)
                }
                val parametersDefinition = rememberedParameters as Function0<Nothing>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceableGroup(-1614864554)
                // Throws when no view model owner is provided, which means this content needs a
                // LocalViewModelStoreOwner above it.
                val owner =
                    w2.b_2.a(composerImpl)
                        ?: throw IllegalStateException(
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        )
                val extras = x4.g_2.m(owner)
                val koinScope = sd.a_2.b(composerImpl)
                val viewModel =
                    zd.c_2.E(
                        P6.x_2::class,
                        owner.getViewModelStore(),
                        null,
                        extras,
                        null,
                        koinScope,
                        parametersDefinition,
                    )
                composerImpl.endReplaceableGroup()
                // Only the view model is passed to this screen, not the navigator.
                b7.a_2.g(viewModel as P6.x_2, composerImpl, 8)
            }

            else -> {
                contentScope as AnimatedContentScope
                entry as NavBackStackEntry
                val composer = composerArg as Composer
                (flags as Number).toInt()
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(1843214016)
                val navigationController = this.navController
                val changed = composerImpl.changedInstance(navigationController)
                var rememberedParameters = composerImpl.rememberedValue()
                if (changed || rememberedParameters === Composer.Empty) {
                    rememberedParameters = B5.l_2(5, navigationController)
                    composerImpl.updateRememberedValue(rememberedParameters)
                }
                val parametersDefinition = rememberedParameters as Function0<Nothing>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceableGroup(-1614864554)
                val owner =
                    w2.b_2.a(composerImpl)
                        ?: throw IllegalStateException(
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        )
                val extras = x4.g_2.m(owner)
                val koinScope = sd.a_2.b(composerImpl)
                val viewModel =
                    zd.c_2.E(
                        Z6.r::class,
                        owner.getViewModelStore(),
                        null,
                        extras,
                        null,
                        koinScope,
                        parametersDefinition,
                    )
                composerImpl.endReplaceableGroup()
                // This screen gets the navigator in addition to the view model, so it can navigate
                // by itself.
                b4.t_2.a(
                    viewModel as Z6.r,
                    navigationController,
                    composerImpl,
                    8,
                )
            }
        }
        return Unit
    }
}
