/*
 * Cancellation listener whose onCancel always ends in a NullPointerException, because throwing
 * null raises one.
 */
package ui.input;

import android.os.CancellationSignal;

public final class UnsupportedCancelListener implements CancellationSignal.OnCancelListener {
    @Override
    public final void onCancel() {
        throw null;
    }
}
