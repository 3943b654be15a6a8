/*
 * Click handler that either sets a Boolean MutableState to true or hands a closed-state object to
 * a callback, depending on a flag fixed at construction. Modes 0 and 1 differ only in the state
 * class sent, ProjectPickerState or HomeDialogState, both built with false. Any other mode treats
 * callback and state as two no-argument actions and runs one of them, callback when the flag is
 * true and state otherwise.
 */
package app.projects2;

import kotlin.Unit;

import core.ActionCallback;

import androidx.compose.runtime.MutableState;

import app.projects3.ProjectPickerState;

import app.home.HomeDialogState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalInvoker implements Function0 {
    public final int mode;
    public final boolean flag;
    public final ActionCallback callback;
    /**
     * A MutableState for modes 0 and 1 and a Function0 for other modes; the casts in invoke throw
     * if the stored object does not match the mode, and callback must likewise be a Function1 or a
     * Function0.
     */
    public final Object state;

    public ConditionalInvoker(boolean flag, ActionCallback action, Object state, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.callback = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                if (this.flag) {
                    ((MutableState) this.state).setValue(Boolean.TRUE);
                } else {
                    ProjectPickerState projectPickerState = new ProjectPickerState(false);
                    ((Function1) this.callback).invoke(projectPickerState);
                }
                return Unit.INSTANCE;
            case 1:
                if (this.flag) {
                    ((MutableState) this.state).setValue(Boolean.TRUE);
                } else {
                    HomeDialogState homeDialogState = new HomeDialogState(false);
                    ((Function1) this.callback).invoke(homeDialogState);
                }
                return Unit.INSTANCE;
            default:
                if (this.flag) {
                    ((Function0) this.callback).invoke();
                } else {
                    ((Function0) this.state).invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
