/*
 * Gives Java route bodies static entry points into the Compose screens. Each method forwards the
 * Composer and the changed flags that composable functions take when called from Java. The methods
 * only pass their arguments on and keep no state. Callers must be inside a composition, since each
 * hands its composer straight to a composable.
 */
package app.ui.destinations;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import app.browse.BrowseTemplatesContentKt;
import app.browse.BrowseTemplatesViewModel;
import app.home.HomeScreenKt;
import app.home.HomeViewModel;
import app.imageaspect.PresetContentKt;
import app.imageaspect.PresetViewModel;
import app.paywall.PaywallScreenKt;
import app.paywall.PaywallViewModel;
import app.projects.ui.ProjectsScreenKt;
import app.projects3.ProjectsViewModel;
import app.ui.common.UiHelpers;
import kotlin.jvm.functions.Function0;
import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import settings.SettingsViewModel;

/**
 * The composables that the route bodies (ComposableScreens, ComposableRoute) call with the composer
 * they are handed: the view model owner, the Koin scope, and each route's screen.
 */
public final class ScreenCalls {
    /**
     * Private, so the class serves only as a holder of static calls.
     */
    private ScreenCalls() {
    }

    public static ViewModelStoreOwner viewModelStoreOwner(Composer composer) {
        // Returns the owner provided at this point of the composition, which can be null where
        // none is provided.
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }

    public static Scope koinScope(Composer composer) {
        // Returns the Koin scope that the composition provides at this point.
        return KoinApplicationKt.currentKoinScope(composer, 0);
    }

    public static void settings(SettingsViewModel viewModel, Function0 onBack, Composer composer, int changed) {
        // UiHelpers is the file class of SettingsScreen, named by that file's JvmName.
        UiHelpers.SettingsScreen(viewModel, onBack, composer, changed);
    }

    public static void placement(Modifier modifier, PaywallViewModel viewModel, Function0 onBack, Composer composer, int changed) {
        // A null modifier becomes Modifier.Companion, the empty modifier. The final 0 marks that
        // no parameter takes its default, since all are passed.
        PaywallScreenKt.showScreen(modifier == null ? Modifier.Companion : modifier, viewModel, onBack, composer, changed, 0);
    }

    public static void preset(Modifier modifier, PresetViewModel viewModel, String presetName, Composer composer, int changed) {
        PresetContentKt.PresetContent(viewModel, presetName, composer, changed);
    }

    public static void browse(BrowseTemplatesViewModel viewModel, Modifier modifier, String query, String categoryIds, String title, Composer composer, int changed, int defaults) {
        // changed and defaults pass straight through, so the caller decides which parameters fall
        // back to their defaults.
        BrowseTemplatesContentKt.BrowseTemplatesContent(viewModel, modifier, query, categoryIds, title, composer, changed, defaults);
    }

    public static void projects(ProjectsViewModel viewModel, Composer composer, int changed) {
        ProjectsScreenKt.ProjectsScreen(viewModel, composer, changed);
    }

    public static void home(HomeViewModel viewModel, NavRouter router, Composer composer, int changed) {
        HomeScreenKt.HomeScreen(viewModel, composer, changed);
    }
}
