/*
 * Adapts a stored action to the platform back-invoked callback, so a back gesture runs it. Kinds 0
 * and 1 call the action directly and would throw if it were null.
 */
package app.image;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class BackCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Function0 action;

    public BackCallback(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            // Any other kind accepts a null action and then does nothing.
            default:
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
    }
}
