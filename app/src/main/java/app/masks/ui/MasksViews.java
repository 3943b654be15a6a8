/*
 * Forwards the masks panel's three views to MasksGridKt's composables and hands on the caller's
 * composer. Each call passes 0 instead of the caller's changed flags, so the callee compares its
 * own arguments.
 */
package app.masks.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.filter3.MaskGroup;
import app.masks.state.MaskPaths;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** MasksScreenContent's lowered calls (it passes its composer by hand) to the masks panel's composables. */
public final class MasksViews {
    private MasksViews() {}

    /**
     * The modifier, colour, size and width are dropped, so the loading view takes only the
     * composer.
     */
    public static void LoadingIndicator(Object modifier, Object color, Object size, Object width, Composer composer, int changed) {
        MasksGridKt.MasksLoading(composer, 0);
    }

    public static void ErrorView(Object modifier, String message, Object title, Function0<Unit> onRetry, Composer composer, int changed, int defaults) {
        MasksGridKt.MasksError(message, onRetry, composer, 0);
    }

    public static void MasksGrid(Modifier modifier, List<MaskGroup> items, Function0<Unit> onNone, Function1<Object, Unit> onMaskClick, MaskPaths config, Composer composer, int changed) {
        MasksGridKt.MasksGrid(modifier, items, onNone, onMaskClick, config, composer, 0);
    }
}
