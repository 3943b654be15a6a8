package app.ui.destinations;

import app.main.MainActivityViewModel;
import app.ui.navigation.NavigationKt;

import H3.J_2;

import kotlin.Unit;

/**
 * Composable lambda for the navigation host; it skips work when nothing changed.
 */
public final class ScreenWithState implements ac.d_2 {
    public final J_2 state;
    public final MainActivityViewModel viewModel;

    public ScreenWithState(final J_2 bitmapAlignment, final MainActivityViewModel mainActivityViewModel) {
        this.state = bitmapAlignment;
        this.viewModel = mainActivityViewModel;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final f0.n_2 composer = (f0.n_2) obj;
        final int i = ((Number) obj2).intValue();
        // Mask value 2 means the parameters did not change; if the composer may skip, the group is
        // skipped and nothing is drawn.
        if ((i & 3) == 2) {
            final f0.s_2 composer2 = (f0.s_2) composer;
            if (composer2.x()) {
                composer2.L();
                return Unit.INSTANCE;
            }
        }
        // Flag 64 is passed unchanged as the host's change mask.
        NavigationKt.MainNavHost(this.state, this.viewModel, composer, 64);
        return Unit.INSTANCE;
    }
}
