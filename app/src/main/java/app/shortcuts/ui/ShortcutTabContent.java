/*
 * A Java lambda object for a Compose slot that takes a scope, a composer and a changed mask.
 * Invoking it draws the item's title through TabTitle, selected exactly when index equals
 * selectedIndex.
 */
package app.shortcuts.ui;

import androidx.compose.runtime.Composer;

import com.elvibex.entities.ShortcutItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A shortcut tab's content (ShortcutItemsListContent): the item's title, marked when its position is the selected one. */
public final class ShortcutTabContent implements Function3 {
    public final ShortcutItem item;
    public final int selectedIndex;
    public final int index;

    public ShortcutTabContent(ShortcutItem item, int selectedIndex, int index) {
        this.item = item;
        this.selectedIndex = selectedIndex;
        this.index = index;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // The changed mask is 0, so Compose treats every argument as uncertain and compares them
        // itself.
        TabViews.TabTitle(this.item, this.selectedIndex == this.index, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
