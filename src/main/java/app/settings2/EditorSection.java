/*
 * Composable body for the background-editing section, with mode selecting one of three levels.
 * Mode 1 draws a section titled by the "edit_background" string and fills it with EditorSection in
 * mode 0, which renders a one-item DefaultIcons list holding ColorOptionsTab in mode 1. The
 * remaining mode reads the Boolean enabledState and shows either a colour picker or a three-tab
 * panel. The same state and onChange are passed down through every level.
 */
package app.settings2;

import app.collections.CollectionUtils;
import app.colorpicker.ColorPicker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.graphics.Color;
import app.handlers.EventHandler;
import app.icons.DefaultIcons;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import app.lists.ListsKt;
import app.pickers.ColorPickHandler;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import app.input.StrokeDefaults;
import app.strings.StringResources;
import app.support2.TabbedPanel;
import app.tabs.TabItem;
import app.ui.ModifierEmpty;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EditorSection implements Function2 {

    public final Function1 onChange;
    public final MutableState enabledState;
    public final int mode;

    public EditorSection(int mode, MutableState enabledState, Function1 onChange) {
        this.mode = mode;
        this.onChange = onChange;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Unit unit = Unit.INSTANCE;
        Function1 onChange = this.onChange;
        MutableState enabledState = this.enabledState;
        // Only 0 and 1 are matched, so every other mode, not just 2, runs the picker-or-tabs body.
        switch(this.mode) {
            case 0: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return unit;
                    }
                }
                DefaultIcons.render(ListsKt.listOf(ComposableLambdaKt.rememberComposableLambda(-1911818366, true,
                        new ColorOptionsTab(1, enabledState, onChange), composer, 54)), composer, 6);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) arg1;
                if ((3 & ((Number) arg2).intValue()) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return unit;
                    }
                }
                ModifierEmpty base = ModifierEmpty.INSTANCE;
                float f = 16;
                Modifier modifier = androidx.compose.foundation.layout.a_2.o(base, f, f, f, 0.0F, 8);
                String str = StringResources.get("edit_background", new Object[0], composer);
                StrokeDefaults.section(ComposableLambdaKt.rememberComposableLambda(-825553718, true,
                        new EditorSection(0, enabledState, onChange), composer, 54), str, modifier, composer, 6);
                return unit;
            }
            default: {
                Composer composer = (Composer) arg1;
                if ((((Number) arg2).intValue() & 3) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return unit;
                    }
                }
                // The cast unboxes the state, so enabledState must hold a non-null Boolean; true
                // shows the colour picker and false shows the tabs.
                boolean value = (Boolean) enabledState.getValue();
                // This sentinel is what rememberedValue returns when nothing has been stored in
                // the slot yet, and it is used below to detect the first composition.
                Object empty = Composer.Companion.getEmpty();
                if (value) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    // Each branch opens its own group with a distinct key, so flipping the flag
                    // replaces one branch's slots instead of reusing the other's. Every startGroup
                    // here is closed by a matching endGroup.
                    impl.startGroup(1938812772);
                    // The picker always opens on the default colour, not on any current background
                    // colour.
                    long initialColor = Color.DEFAULT;
                    impl.startGroup(-1461474401);
                    boolean changed = impl.changed(onChange);
                    Object remembered = impl.rememberedValue();
                    // The handler is rebuilt only on first composition or when onChange changes.
                    // Otherwise, recompositions hand the picker the same ColorPickHandler
                    // instance.
                    if (changed || remembered == empty) {
                        remembered = new ColorPickHandler(3, onChange);
                        impl.updateRememberedValue(remembered);
                    }
                    Function1 onColorPicked = (Function1) remembered;
                    impl.endGroup(false);
                    ColorPicker.show(initialColor, onColorPicked, impl, 6);
                    impl.endGroup(false);
                } else {
                    ComposerImpl impl = (ComposerImpl) composer;
                    impl.startGroup(1939516689);
                    ModifierEmpty base = ModifierEmpty.INSTANCE;
                    float top;
                    float bottom = top = 16;
                    Modifier modifier = androidx.compose.foundation.layout.a_2.o(base, 0.0F, top, 0.0F, bottom, 5);
                    // Three tabs in display order: TabItem in mode 1, a ColorPickerTab that
                    // receives enabledState, and TabItem in mode 2. Each is remembered under its
                    // own key.
                    List tabs = CollectionUtils.listOf(new Function3[]{ComposableLambdaKt.rememberComposableLambda(2026151877, true, new TabItem(1, onChange), impl, 54),
                            ComposableLambdaKt.rememberComposableLambda(985860038, true, new ColorPickerTab(enabledState, 1), impl, 54),
                            ComposableLambdaKt.rememberComposableLambda(-54431801, true, new TabItem(2, onChange), impl, 54)});
                    // Passed to TabbedPanel in the same position where FillStatusContent passes
                    // its value of 100.
                    float tabHeight = 96;
                    impl.startGroup(-1461452403);
                    boolean tabChanged = impl.changed(onChange);
                    Object remembered = impl.rememberedValue();
                    // Uses the same caching as the picker handler: a new EventHandler in mode 5 is
                    // made only when onChange changes or the slot is empty.
                    if (tabChanged || remembered == empty) {
                        remembered = new EventHandler(5, onChange);
                        impl.updateRememberedValue(remembered);
                    }
                    Function1 onTabSelected = (Function1) remembered;
                    impl.endGroup(false);
                    TabbedPanel.show(modifier, null, onTabSelected, 2, tabHeight, tabs, impl, 224262);
                    impl.endGroup(false);
                }
                return unit;
            }
        }
    }
}
