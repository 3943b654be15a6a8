/*
 * Composes one tab per shortcut item, marking as selected the tab whose position equals
 * selectedIndex and wiring each tab's click to onSelect with that position. It runs as a
 * composable body. When Compose allows skipping, it returns without emitting anything. Otherwise
 * it walks items in order and emits each tab through TabViews.Tab, with its content built by
 * ShortcutTabContent.
 */
package app.shortcuts.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.graphics.Color;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import com.elvibex.entities.ShortcutItem;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShortcutItemsListContent implements Function2 {
    public final ArrayList items;
    public final Function1 onSelect;
    public final int selectedIndex;

    public ShortcutItemsListContent(ArrayList items, int selectedIndex, Function1 onSelect) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when the parameters are unchanged and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The loop ends only when the iterator is exhausted, so an empty list emits no tabs and
        // returns Unit at once.
        Iterator it = this.items.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                return Unit.INSTANCE;
            }
            Object next = it.next();
            int nextIndex = index + 1;
            // index goes negative only after int overflow past Integer.MAX_VALUE items. The Kotlin
            // helper then throws, so the throw null line is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ShortcutItem shortcutItem = (ShortcutItem) next;
            Modifier modifier = TabViews.padding(Modifier.Companion, 3, 0.0f, 3, 0.0f);
            MutableInteractionSource interactionSource = androidx.compose.foundation.interaction.InteractionSourceKt.MutableInteractionSource();
            int selectedIndex = this.selectedIndex;
            // Example: with selectedIndex 2 and four items, only the third tab is selected. A
            // selectedIndex of -1, or one at least the list size, selects none.
            boolean selected = selectedIndex == index;
            long color = TabViews.defaultColor;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The replace group brackets the remember slot, so each iteration keeps its own
            // remembered action in the slot table.
            composerImpl.startReplaceGroup(603470121);
            boolean changed = composerImpl.changed(this.onSelect) | composerImpl.changed(index);
            Object remembered = composerImpl.rememberedValue();
            // Reuse the remembered click action unless the callback or index changed
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new IntCallbackAction(index, this.onSelect);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composerImpl.endReplaceGroup();
            // The content lambda is remembered under a fixed key and captures the item,
            // selectedIndex and this position.
            TabViews.Tab(selected, onClick, modifier, false, color, color, interactionSource, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(291488824, true, new ShortcutTabContent(shortcutItem, selectedIndex, index), composerImpl, 0), composerImpl, 12804096, 8);
            index = nextIndex;
        }
    }
}
