/*
 * No-argument action over a single MutableState, where kind picks between writing a Boolean and
 * reading a field of an EditorState held in that state. Kinds 0, 1, 5 and any unlisted kind write
 * false, kind 6 writes true, and kinds 2 to 4 return the field they read instead of Unit.
 */
package app.projects2;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import app.editor3.EditorState;

import kotlin.jvm.functions.Function0;

public final class FlagToggleAction implements Function0 {
    public final int kind;
    public final MutableState flagState;

    public FlagToggleAction(MutableState mutableState, int kind) {
        this.kind = kind;
        this.flagState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                // Kinds 2 to 4 need the state to hold an EditorState; a Boolean there makes the
                // cast throw ClassCastException.
                return ((EditorState) this.flagState.getValue()).replacingLayerWithId;
            case 3:
                return ((EditorState) this.flagState.getValue()).replacingLayerWithId;
            case 4:
                return ((EditorState) this.flagState.getValue()).filePickerState;
            case 5:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
