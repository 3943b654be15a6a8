package app.browse;

import androidx.compose.ui.Modifier;

import f0.n_2;
import f0.t_2;

/**
 * Captures the arguments of one composable call so it can be re-invoked with the same values.
 */
public final class ContentLambda implements ac.d_2 {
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
        n_2 composer = (n_2) composerObject;
        Integer changedValue = (Integer) changedObject;
        changedValue.intValue();
        // OR-ing 1 into the changed flags forces recomposition instead of skipping on unchanged
        // inputs.
        I0.c_2.b(this.state, this.modifier, this.text, this.hint, this.value, composer, t_2.d0(this.changed | 1), this.flags);
        return Jb.C_2.a;
    }
}
