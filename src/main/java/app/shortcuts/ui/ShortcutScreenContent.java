/*
 * Re-calls ScreenComposables.ShortcutScreen with nine captured values plus the change flags,
 * running from the event channel and title through the modifier, the elevation and the two state
 * objects, and adds the composer passed to invoke. It holds no logic of its own, so the argument
 * order in invoke must stay matched to what ShortcutScreen takes.
 */
package app.shortcuts.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.screens.ScreenComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShortcutScreenContent implements Function2 {
    public final int changed;
    public final float elevation;
    public final List entries;
    public final app.ui.destinations.EventChannel data;
    public final String title;
    public final app.components.ShortcutsComponent navigator;
    public final Function1 onClick;
    public final Modifier modifier;
    public final app.browse.BrowseTemplatesViewModel theme;
    public final app.home.HomeScreenState style;

    /**
     * Constructor order matches the order in which invoke passes the values, with the change flags
     * from the calling composable last.
     */
    public ShortcutScreenContent(app.ui.destinations.EventChannel eventChannel, String str, List list, app.components.ShortcutsComponent shortcutsComponent, Function1 function1, Modifier modifier, float f, app.browse.BrowseTemplatesViewModel browseTemplatesViewModel, app.home.HomeScreenState homeScreenState, int i) {
        this.data = eventChannel;
        this.title = str;
        this.entries = list;
        this.navigator = shortcutsComponent;
        this.onClick = function1;
        this.modifier = modifier;
        this.elevation = f;
        this.theme = browseTemplatesViewModel;
        this.style = homeScreenState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 on the flags makes Compose run ShortcutScreen as a forced call. The
        // incoming int is only null-checked.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        app.browse.BrowseTemplatesViewModel browseTemplatesViewModel = this.theme;
        app.home.HomeScreenState homeScreenState = this.style;
        ScreenComposables.ShortcutScreen(this.data, this.title, this.entries, this.navigator, this.onClick, this.modifier, this.elevation, browseTemplatesViewModel, homeScreenState, composer, flags);
        return Unit.INSTANCE;
    }
}
