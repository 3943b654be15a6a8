/*
 * Composable content lambda that shows the main navigation host for the captured controller and
 * view model, or skips when the composer allows it.
 */
package app.ui.destinations;

import app.main.MainActivityViewModel;
import app.ui.navigation.NavigationKt;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.functions.Function2;

public final class ScreenWithState implements Function2 {
    public final NavHostController navController;
    public final MainActivityViewModel viewModel;

    public ScreenWithState(final NavHostController navController, final MainActivityViewModel mainActivityViewModel) {
        this.navController = navController;
        this.viewModel = mainActivityViewModel;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer) obj;
        final int i = ((Number) obj2).intValue();
        // Only when the low two bits of the flags equal 2 is skipping considered. For example,
        // flags 6 give 6 & 3 = 2, while flags 3 give 3 and always draw.
        if ((i & 3) == 2) {
            final ComposerImpl composer2 = (ComposerImpl) composer;
            // Even with the bit pattern matched, the group is skipped only while the composer
            // reports skipping. Otherwise MainNavHost is called.
            if (composer2.getSkipping()) {
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        NavigationKt.MainNavHost(this.navController, this.viewModel, composer, 64);
        return Unit.INSTANCE;
    }
}
