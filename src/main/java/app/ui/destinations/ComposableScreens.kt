package app.ui.destinations

import J5.EditorNavigationRouteCallback
import R6.PlacementId
import kotlin.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.unit.Density
import androidx.navigation.NavBackStackEntry

class ComposableScreens(val navController: AppNavigator, val kind: Int) : Function4 {
    /**
     * Reads its route arguments from the back stack entry; when an argument is missing, a default
     * is used instead of failing.
     */
    override fun invoke(
        receiver: Any?,
        entry: Any?,
        composerArg: Any?,
        flags: Any?,
    ): Any? {
        receiver as AnimatedContentScope
        val backStackEntry = entry as NavBackStackEntry
        val composer = composerArg as Composer
        (flags as Number).toInt()
        when (this.kind) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(1771450623)
                val navigationController = this.navController
                val changed = composerImpl.changedInstance(navigationController)
                var rememberedParameters = composerImpl.rememberedValue()
                val empty = Composer.Empty
                // The parameters and the click action are remembered in separate groups, both
                // keyed on the navigator, so each is rebuilt only when the navigator changes.
                if (changed || rememberedParameters === empty) {
                    rememberedParameters = DeferredValue(navigationController, 3)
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
                val homeScreen =
                    zd.c_2.E(
                        U6.g_2::class,
                        owner.getViewModelStore(),
                        null,
                        extras,
                        null,
                        koinScope,
                        parametersDefinition,
                    ) as U6.g_2
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceGroup(1771460540)
                val changed2 = composerImpl.changedInstance(navigationController)
                var rememberedAction = composerImpl.rememberedValue()
                if (changed2 || rememberedAction === empty) {
                    rememberedAction = DeferredValue(navigationController, 4)
                    composerImpl.updateRememberedValue(rememberedAction)
                }
                val action = rememberedAction as Function0<Nothing>
                composerImpl.endReplaceGroup()
                // The action passes through C_2.t with the composer before it reaches the screen.
                dd.d_2.f(
                    homeScreen,
                    app.support2.C_2.t(action, composerImpl),
                    composerImpl,
                    8,
                )
            }

            1 -> {
                // An absent argument falls back to "notDefined", and any value that matches no
                // entry falls back to NotDefined, so an unknown placement never throws.
                val placementValue = backStackEntry.a()?.getString("placementId") ?: "notDefined"
                val placementId =
                    PlacementId.entries.firstOrNull { it.value == placementValue }
                        ?: PlacementId.NotDefined
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-363354533)
                // The view model parameters are keyed on the resolved placement, so moving to a
                // different placement rebuilds them.
                val placementChanged = composerImpl.changed(placementId)
                var rememberedParameters = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (placementChanged || rememberedParameters === empty) {
                    rememberedParameters = B5.N_2(5, placementId)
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
                val placementViewModel =
                    zd.c_2.E(
                        I4.o_2::class,
                        owner.getViewModelStore(),
                        null,
                        extras,
                        null,
                        koinScope,
                        parametersDefinition,
                    ) as I4.o_2
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceGroup(-363349623)
                val navigationController = this.navController
                val changed = composerImpl.changedInstance(navigationController)
                var rememberedAction = composerImpl.rememberedValue()
                if (changed || rememberedAction === empty) {
                    rememberedAction = DeferredValue(navigationController, 5)
                    composerImpl.updateRememberedValue(rememberedAction)
                }
                val action = rememberedAction as Function0<Nothing>
                composerImpl.endReplaceGroup()
                I4.j_2.a(
                    null,
                    placementViewModel,
                    app.support2.C_2.t(action, composerImpl),
                    composerImpl,
                    64,
                )
            }

            2 -> {
                // A missing id or name becomes an empty string; only the id and the navigator
                // decide when the parameters are rebuilt.
                val presetId = backStackEntry.a()?.getString("presetId") ?: ""
                val presetName = backStackEntry.a()?.getString("presetName") ?: ""
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(1843238538)
                val navigationController = this.navController
                val changed = composerImpl.changedInstance(navigationController) or composerImpl.changed(presetId)
                var rememberedParameters = composerImpl.rememberedValue()
                if (changed || rememberedParameters === Composer.Empty) {
                    rememberedParameters = EditorNavigationRouteCallback(3, navigationController, presetId)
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
                val presetViewModel =
                    zd.c_2.E(
                        W6.n_2::class,
                        owner.getViewModelStore(),
                        null,
                        extras,
                        null,
                        sd.a_2.b(composerImpl),
                        parametersDefinition,
                    )
                composerImpl.endReplaceableGroup()
                // The name goes straight to the screen and is not passed to the view model
                // parameters.
                dd.l_2.K(
                    null,
                    presetViewModel as W6.n_2,
                    presetName,
                    composerImpl,
                    64,
                )
            }

            else -> {
                val categoryIds = backStackEntry.a()?.getString("categoryIds") ?: ""
                val categoryTitle = backStackEntry.a()?.getString("categoryTitle") ?: ""
                val densityLocal = R0.t0_2.f
                val composerImpl = composer as ComposerImpl
                // The density is read from the composition local and becomes part of the
                // parameters, so a change in display density rebuilds them.
                val density = (composerImpl.consume(densityLocal) as Density).b()
                composerImpl.startReplaceGroup(1843264670)
                val navigationController = this.navController
                // The parameters are rebuilt when the navigator, the density or the category ids
                // change; a change in the title alone does not rebuild them.
                val changed =
                    composerImpl.changedInstance(navigationController) or composerImpl.changed(density) or
                        composerImpl.changed(categoryIds)
                var rememberedParameters = composerImpl.rememberedValue()
                if (changed || rememberedParameters === Composer.Empty) {
                    // An empty id string, which is the default when the argument is missing, is
                    // still passed on as given.
                    rememberedParameters = CategoryParameters(navigationController, density, categoryIds)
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
                val categoryViewModel =
                    zd.c_2.E(
                        T4.k_2::class,
                        owner.getViewModelStore(),
                        null,
                        extras,
                        null,
                        koinScope,
                        parametersDefinition,
                    )
                composerImpl.endReplaceableGroup()
                // The ids and the title are passed to the screen as raw strings.
                I0.c_2.b(
                    categoryViewModel as T4.k_2,
                    null,
                    null,
                    categoryIds,
                    categoryTitle,
                    composerImpl,
                    8,
                    6,
                )
            }
        }
        return Unit
    }
}
