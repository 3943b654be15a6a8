/*
 * Asks the InputMethodManager to start stylus handwriting input on the given view, through one
 * shared instance that has no state.
 */
package ui.input;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class StylusHandwritingStarter {
    public static final StylusHandwritingStarter instance = new StylusHandwritingStarter();

    public final void startStylusHandwriting(InputMethodManager inputMethodManager, View view) {
        inputMethodManager.startStylusHandwriting(view);
    }
}
