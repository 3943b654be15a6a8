/*
 * Content lambda for four destinations chosen by kind: 0 settings, 1 paywall placement, 2 preset,
 * anything else browse templates. Each branch reads what it needs from the back stack entry's
 * arguments and remembers a Koin parameters function keyed on the inputs that feed it. It then
 * resolves the view model from the composition's ViewModelStoreOwner and calls the screen. The
 * settings, preset and browse view models are re-pointed at the current router or controller
 * first. Settings and paywall also get a second remembered action built from the router. Every
 * remember slot sits in its own replace group, and start and end calls must stay paired.
 */
package app.ui.destinations

import app.export.ExportEvent
import app.paywall.PlacementId
import app.paywall.value
import kotlin.jvm.functions.Function4
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import androidx.compose.ui.unit.Density
import androidx.navigation.NavBackStackEntry

class ComposableScreens(val navController: NavRouter, val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun invoke(
        receiver: Any?,
        entry: Any?,
        composerArg: Any?,
        flags: Any?,
    ): Any? {
        // Casting once before the when means a wrong argument type throws ClassCastException
        // before any group is started.
        receiver as AnimatedContentScope
        val backStackEntry = entry as NavBackStackEntry
        val composer = composerArg as Composer
        (flags as Number).toInt()
        when (this.kind) {
            0 -> {
                val composerImpl = composer
                composerImpl.startReplaceGroup(1771450623)
                val navigationController = this.navController
                val changed = composerImpl.changedInstance(navigationController)
                var rememberedParameters = composerImpl.rememberedValue()
                // Composer.Empty marks a slot that has never been written, so comparing against it
                // catches first composition.
                val empty = Composer.Empty
                if (changed || rememberedParameters === empty) {
                    // DeferredValue kind 3 becomes the Koin parameters, rebuilt only when the
                    // router instance changes.
                    rememberedParameters = DeferredValue(navigationController, 3)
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
                // No key or qualifier, so the store returns an existing SettingsViewModel when
                // there is one, and the parameters apply only when it is first made.
                val homeScreen =
                    resolveViewModel(
                        settings.SettingsViewModel::class,
                        owner.viewModelStore,
                        null,
                        extras,
                        null,
                        koinScope,
                        parametersDefinition,
                    ) as settings.SettingsViewModel
                composerImpl.endReplaceableGroup()
                // the view model outlives a recreated activity: it sends its events to this activity's router
                homeScreen.eventSink = navigationController
                // A separate group and slot for the action handed to the settings screen, built
                // from the router with kind 4 and keyed the same way.
                composerImpl.startReplaceGroup(1771460540)
                val changed2 = composerImpl.changedInstance(navigationController)
                var rememberedAction = composerImpl.rememberedValue()
                if (changed2 || rememberedAction === empty) {
                    rememberedAction = DeferredValue(navigationController, 4)
                    composerImpl.updateRememberedValue(rememberedAction)
                }
                val action = rememberedAction as Function0<Nothing>
                composerImpl.endReplaceGroup()
                ScreenCalls.settings(
                    homeScreen,
                    action,
                    composerImpl,
                    8,
                )
            }

            1 -> {
                // A missing bundle or argument falls back to "notDefined". The string is matched
                // against each PlacementId's value; with no match, for example "abc", NotDefined
                // is used.
                val placementValue = backStackEntry.arguments?.getString("placementId") ?: "notDefined"
                val placementId =
                    PlacementId.entries.firstOrNull { it.value == placementValue }
                        ?: PlacementId.NotDefined
                val composerImpl = composer
                composerImpl.startReplaceGroup(-363354533)
                // changed compares by equality, so the parameters lambda is rebuilt only when
                // another placement arrives; it wraps an ExportEvent made from the placement's
                // value string.
                val placementChanged = composerImpl.changed(placementId)
                var rememberedParameters = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (placementChanged || rememberedParameters === empty) {
                    rememberedParameters = { org.koin.core.parameter.parametersOf(ExportEvent(placementId.value)) }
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
                // The parameters are used only when the store does not yet hold a
                // PaywallViewModel.
                val placementViewModel =
                    resolveViewModel(
                        app.paywall.PaywallViewModel::class,
                        owner.viewModelStore,
                        null,
                        extras,
                        null,
                        koinScope,
                        parametersDefinition,
                    ) as app.paywall.PaywallViewModel
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceGroup(-363349623)
                val navigationController = this.navController
                val changed = composerImpl.changedInstance(navigationController)
                var rememberedAction = composerImpl.rememberedValue()
                if (changed || rememberedAction === empty) {
                    // The action handed to the placement screen, built from the router with kind
                    // 5; in this branch the view model's fields are left as resolved.
                    rememberedAction = DeferredValue(navigationController, 5)
                    composerImpl.updateRememberedValue(rememberedAction)
                }
                val action = rememberedAction as Function0<Nothing>
                composerImpl.endReplaceGroup()
                ScreenCalls.placement(
                    null,
                    placementViewModel,
                    action,
                    composerImpl,
                    64,
                )
            }

            2 -> {
                // Both arguments default to the empty string when absent; only presetId goes into
                // the view model's parameters, while presetName goes straight to the screen.
                val presetId = backStackEntry.arguments?.getString("presetId") ?: ""
                val presetName = backStackEntry.arguments?.getString("presetName") ?: ""
                val composerImpl = composer
                composerImpl.startReplaceGroup(1843238538)
                val navigationController = this.navController
                // Using or instead of || makes both checks run every time. Each changed call reads
                // and records its own slot, so skipping one would shift the slots that follow.
                val changed = composerImpl.changedInstance(navigationController) or composerImpl.changed(presetId)
                var rememberedParameters = composerImpl.rememberedValue()
                if (changed || rememberedParameters === Composer.Empty) {
                    // The preset view model receives presetId first and then the router, in this
                    // order.
                    rememberedParameters = { org.koin.core.parameter.parametersOf(presetId, navigationController) }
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
                val presetViewModel =
                    resolveViewModel(
                        app.imageaspect.PresetViewModel::class,
                        owner.viewModelStore,
                        null,
                        extras,
                        null,
                        ScreenCalls.koinScope(composerImpl),
                        parametersDefinition,
                    )
                composerImpl.endReplaceableGroup()
                // the view model outlives a recreated activity: it navigates with this activity's controller
                (presetViewModel as app.imageaspect.PresetViewModel).eventChannel = NavControllerHolder(navigationController.navController)
                ScreenCalls.preset(
                    null,
                    presetViewModel as app.imageaspect.PresetViewModel,
                    presetName,
                    composerImpl,
                    64,
                )
            }

            else -> {
                val categoryIds = backStackEntry.arguments?.getString("categoryIds") ?: ""
                val categoryTitle = backStackEntry.arguments?.getString("categoryTitle") ?: ""
                // Density is read from the composition local, so a density change, like a new
                // router or different categoryIds, rebuilds the parameters.
                val densityLocal = androidx.compose.ui.platform.LocalDensity
                val composerImpl = composer
                val density = (composerImpl.consume(densityLocal) as Density).density
                composerImpl.startReplaceGroup(1843264670)
                val navigationController = this.navController
                val changed =
                    composerImpl.changedInstance(navigationController) or composerImpl.changed(density) or
                        composerImpl.changed(categoryIds)
                var rememberedParameters = composerImpl.rememberedValue()
                if (changed || rememberedParameters === Composer.Empty) {
                    // The parameters go in as the router, the density as a float, and then the raw
                    // categoryIds string.
                    rememberedParameters = { org.koin.core.parameter.parametersOf(navigationController, density, categoryIds) }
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
                val categoryViewModel =
                    resolveViewModel(
                        app.browse.BrowseTemplatesViewModel::class,
                        owner.viewModelStore,
                        null,
                        extras,
                        null,
                        koinScope,
                        parametersDefinition,
                    )
                composerImpl.endReplaceableGroup()
                (categoryViewModel as app.browse.BrowseTemplatesViewModel).templateSource = EventChannel(navigationController.navController)   // as the preset's above
                // categoryIds and categoryTitle, each empty when absent, are also handed to the
                // screen directly.
                ScreenCalls.browse(
                    categoryViewModel as app.browse.BrowseTemplatesViewModel,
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
        // Function4 must return a value, so Unit is returned once the chosen screen is composed.
        return Unit
    }
}
