/*
 * Stateless composable body that shows ScreenComposables.Placeholder with a modifier built from
 * Modifier.Companion and 4, or skips when Compose allows it. Since it captures nothing, a single
 * shared instance is exposed.
 */
package app.shortcuts.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.ui.Modifier;

import app.screens.ScreenComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaddedShortcutContent implements Function2 {
    /**
     * Can be shared because the lambda has no fields; ShortcutContentLambdaHolder wraps this
     * instance.
     */
    public static final PaddedShortcutContent instance = new PaddedShortcutContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // Skip when the parameters are unchanged and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ScreenComposables.Placeholder(androidx.compose.foundation.layout.d_2.o(Modifier.Companion, 4), composer);
        }
        return Unit.INSTANCE;
    }
}
