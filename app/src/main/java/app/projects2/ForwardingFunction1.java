/*
 * Turns a one-argument callback that is handed an Offset into a call of the stored function with
 * the stored ProjectEntity. The offset is not passed on, and both switch branches make the same
 * call and return Unit, so the mode value does not change the outcome.
 */
package app.projects2;

import kotlin.Unit;

import androidx.compose.ui.geometry.Offset;

import app.projects4.ProjectEntity;

import kotlin.jvm.functions.Function1;

public final class ForwardingFunction1 implements Function1 {
    public final int mode;
    public final Function1 function;
    public final ProjectEntity target;

    public ForwardingFunction1(Function1 function, ProjectEntity target, int mode) {
        this.mode = mode;
        this.function = function;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        // The cast fails with ClassCastException for a non-Offset argument.
        Offset offset = (Offset) obj;
        switch (mode) {
            case 0:
                this.function.invoke(this.target);
                return Unit.INSTANCE;
            default:
                this.function.invoke(this.target);
                return Unit.INSTANCE;
        }
    }
}
