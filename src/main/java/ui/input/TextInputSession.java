/*
 * Holds one text input session and relays editor events to an InputListener and to the registered
 * modifier node. Value, rectangle and layout changes go to the listener when one is set. c and f
 * launch a coroutine job in the node's scope, and g ends that job and resets the shared channel.
 * TextInputModifierNode sets and clears modifierNode, and a job is launched only while a node is
 * present and attached.
 */
package ui.input;

import A.H_2;

import C.T_2;

import R0.a1_2;
import R0.t0_2;
import R0.u0_2;

import Z0.I_2;

import oc.E_2;
import oc.q0_2;
import oc.y0_2;

import rc.d0_2;
import rc.l0_2;
import rc.m0_2;
import androidx.compose.ui.geometry.Rect;
import kotlinx.coroutines.CoroutineStart;

public final class TextInputSession implements f1.w_2 {
    public l0_2 channel;
    public InputListener listener;
    public y0_2 job;
    public TextInputModifierNode modifierNode;

    @Override
    public final void a(f1.B_2 oldValue, f1.B_2 newValue) {
        InputListener listener = this.listener;
        if (listener != null) {
            listener.onValueChange(oldValue, newValue);
        }
    }

    @Override
    public final void b(Rect rect) {
        InputListener listener = this.listener;
        if (listener != null) {
            listener.onRectChange(rect);
        }
    }

    @Override
    public final void c() {
        this.launchInputJob(null);
    }

    @Override
    public final void d() {
        TextInputModifierNode node = this.modifierNode;
        if (node != null) {
            // The controller is looked up from the node through Q0.g_2.e. If there is no node or
            // no controller, the call does nothing.
            a1_2 controller = (a1_2) Q0.g_2.e(node, t0_2.n);
            if (controller != null) {
                ((u0_2) controller).b();
            }
        }
    }

    @Override
    public final void e() {
        TextInputModifierNode node = this.modifierNode;
        if (node != null) {
            // Same lookup as in d, but calls a() on the controller instead of b().
            a1_2 controller = (a1_2) Q0.g_2.e(node, t0_2.n);
            if (controller != null) {
                ((u0_2) controller).a();
            }
        }
    }

    @Override
    public final void f(f1.B_2 value, f1.n_2 options, T_2 editHandler, S.y_2 actionHandler) {

        // Packs the value, this session, the options and both handlers, together with the fixed 2,
        // into an H3.r, then starts a job that carries it.
        this.launchInputJob(new H3.r(value, this, options, editHandler, actionHandler, 2));

    }

    @Override
    public final void g() {
        q0_2 job = this.job;
        if (job != null) {
            // The old job gets g(null) and is then dropped, so a later c or f starts with an empty
            // job slot.
            job.g(null);
        }

        this.job = null;
        // ensureChannel may create the channel at this point. When it returns null, there is
        // nothing to reset.
        d0_2 channel = this.ensureChannel();
        if (channel != null) {
            l0_2 sharedFlow = (l0_2) channel;
            // The counters are read and the update is applied while holding the flow's monitor, so
            // all values passed to s come from one consistent view.
            synchronized (sharedFlow) {
                long start = sharedFlow.m() + (long) sharedFlow.t;
                sharedFlow.s(start, sharedFlow.s, start, sharedFlow.m() + (long) sharedFlow.t + (long) sharedFlow.u);
            }
        }
    }

    @Override
    public final void h(f1.B_2 value, f1.u_2 mapping, I_2 layout, H_2 coordinates, Rect innerRect, Rect decorationRect) {
        InputListener listener = this.listener;
        if (listener != null) {
            // The coordinates argument is not passed on. Only the value, mapping, layout and the
            // two rectangles reach the listener.
            listener.onLayoutChange(value, mapping, layout, innerRect, decorationRect);
        }
    }

    /**
     * Creates the channel lazily on first use, and only when T.d_2.a is true; otherwise callers
     * get null. It is built through m0_2.a with the DROP_LATEST overflow policy.
     */
    public final d0_2 ensureChannel() {
        l0_2 channel = this.channel;
        if (channel != null) {
            return channel;
        } else {
            return !T.d_2.a ? null : (this.channel = m0_2.a(1, 0, qc.a_2.DROP_LATEST, 2));
        }
    }

    public final void launchInputJob(H3.r action) {
        // With no node, no job is launched and the job field keeps its previous value.
        TextInputModifierNode node = this.modifierNode;
        if (node != null) {
            y0_2 job;
            InputJobBody body = new InputJobBody(action, this, node, null);
            // Only a node that is currently attached can host the session job
            if (node.v) {
                // UNDISPATCHED runs the job's start on the current thread until its first
                // suspension point. The job lives in the node's scope from A0() and wraps the body
                // in AnimationVector1.
                job = E_2.v(node.A0(), null, CoroutineStart.UNDISPATCHED, new AnimationVector1(node, body, null), 1);
            } else {
                job = null;
            }

            // The new job, or null when the node is not attached, replaces the stored job
            // reference.
            this.job = job;
        }
    }

    public final void detachModifier(TextInputModifierNode textInputModifierNode) {

        // Identity check: detaching a node other than the registered one throws and leaves the
        // registration unchanged.
        if (this.modifierNode != textInputModifierNode) {
            throw new IllegalStateException(("Expected textInputModifierNode to be " + textInputModifierNode + " but was " + this.modifierNode).toString());
        } else {
            this.modifierNode = null;
        }
    }


}
