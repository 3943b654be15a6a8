/*
 * Re-calls CoroutineUtils.ShortcutItemView with the modifier, shortcut item and enabled flag
 * captured at construction, using the composer passed to invoke.
 */
package app.shortcuts.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.util.CoroutineUtils;

import com.elvibex.entities.ShortcutItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShortcutItemContent implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final ShortcutItem item;
    public final Modifier modifier;

    public ShortcutItemContent(Modifier modifier, ShortcutItem shortcutItem, boolean z, int i) {
        this.modifier = modifier;
        this.item = shortcutItem;
        this.enabled = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 of the saved flags makes Compose run the call as forced rather than skip
        // it. The second argument is unboxed and ignored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CoroutineUtils.ShortcutItemView(this.modifier, this.item, this.enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
