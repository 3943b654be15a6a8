/*
 * Composable restart lambda that calls NavigationItem again with the modifier, destination,
 * selection flag and click callback it captured.
 */
package app.ui.destinations;

import app.ui.navigation.NavigationKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class DestinationItemContent implements Function2 {
    public final Modifier modifier;
    public final Destination destination;
    public final boolean selected;
    public final Function0 onClick;
    /**
     * Change mask from the original NavigationItem call, reused each time the lambda restarts it.
     */
    public final int changed;

    public DestinationItemContent(final Modifier modifier, final Destination destination, final boolean selected, final Function0 onClick, final int changed) {
        this.modifier = modifier;
        this.destination = destination;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        // Bit 0 is set before updateChangedFlags so the restarted call runs instead of being
        // skipped. The incoming integer argument is only cast, never used.
        final int d0 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NavigationKt.NavigationItem(this.modifier, this.destination, this.selected, this.onClick, composer, d0);
        return Unit.INSTANCE;
    }
}
