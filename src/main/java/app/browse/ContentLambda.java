/*
 * Holds a composable call with its arguments so that Compose can run it again with a fresh
 * composer. The constructor stores the view model, the modifier, three strings and two flag ints.
 * invoke passes them all on unchanged, except that the changed mask is adjusted.
 */
package app.browse;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final String hint;
    public final String text;
    public final BrowseTemplatesViewModel state;
    public final Modifier modifier;
    public final String value;
    public final int changed;
    public final int flags;

    public ContentLambda(BrowseTemplatesViewModel state, Modifier modifier, String text, String hint, String value, int changed, int flags) {
        this.hint = hint;
        this.text = text;
        this.state = state;
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        Integer changedValue = (Integer) changedObject;
        changedValue.intValue();
        I0.c_2.b(this.state, this.modifier, this.text, this.hint, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
