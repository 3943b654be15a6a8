/*
 * Cancellation listener that chooses its action by kind. Kind 0 calls e and then f with K_2.b on
 * the session held by an N_2 state. Any other kind calls g(null) on a y0_2 target.
 */
package ui.input;

import S.g0_2;

import W.N_2;

import Z0.K_2;

import android.os.CancellationSignal;

import oc.y0_2;

public final class CancelDispatcher implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                N_2 state = (N_2) this.target;
                // If the state is null, cancellation does nothing.
                if (state != null) {
                    g0_2 session = state.d;
                    if (session != null) {
                        session.e(K_2.b);
                    }

                    // d is read again, so any change made during the call to e is seen before f
                    // runs.
                    g0_2 currentSession = state.d;
                    if (currentSession != null) {
                        currentSession.f(K_2.b);
                    }
                }
                break;
            default:
                ((y0_2) this.target).g(null);
        }

    }
}
