/*
 * Composable body for a background settings section, with mode choosing between two nested levels.
 * The default mode draws a section titled with the "background" string and fills it with a
 * remembered ContentScaffold in mode 0. That mode renders a one-item DefaultIcons list holding a
 * ButtonLambda built from the same three states and onChange.
 */
package app.settings2;

import kotlin.jvm.functions.Function2;
import app.icons.DefaultIcons;
import app.image.ButtonLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import app.lists.ListsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import app.input.StrokeDefaults;
import app.strings.StringResources;
import app.ui.ModifierEmpty;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class ContentScaffold implements Function2 {

    public final MutableState statusState;
    public final MutableState stateHolder;
    public final MutableState contentState;
    public final Function1 onChange;
    public final int mode;

    public ContentScaffold(MutableState statusState, Function1 onChange, MutableState stateHolder, MutableState contentState, int mode) {
        this.mode = mode;
        this.onChange = onChange;
        this.statusState = statusState;
        this.stateHolder = stateHolder;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch(mode) {
            case 0: {
                Composer composer = (Composer) arg1;
                ComposerImpl impl;
                // Compose's skip check: when the low two bits of the flags equal 2 and the
                // composer reports that it is skipping, the group's previous output is kept and
                // nothing is recomposed.
                if ((((Number) arg2).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    // rememberComposableLambda keeps one lambda instance per key across
                    // recompositions and updates its captured ButtonLambda, so the child lambda is
                    // not recreated on each pass.
                    DefaultIcons.render(ListsKt.listOf(ComposableLambdaKt.rememberComposableLambda(632049222, true,
                            new ButtonLambda(statusState, onChange, stateHolder, contentState, 1), composer, 54)), composer, 6);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                ComposerImpl impl;
                if ((((Number) arg2).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    ModifierEmpty base = ModifierEmpty.INSTANCE;
                    float padding = 16;
                    // The section modifier uses 16 on three edges and 0 on the fourth;
                    // EditorSection and FillStatusContent build their section modifiers with the
                    // same arguments.
                    Modifier modifier = androidx.compose.foundation.layout.a_2.o(base, padding, padding, padding, 0.0F, 8);
                    String title = StringResources.get("background", new Object[0], composer);
                    StrokeDefaults.section(ComposableLambdaKt.rememberComposableLambda(647733646, true,
                            new ContentScaffold(statusState, onChange, stateHolder, contentState, 0), composer, 54), title, modifier, composer, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
