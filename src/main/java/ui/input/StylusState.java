/*
 * Shared state for stylus handwriting: the current session job, replaced atomically, and a
 * progress value that starts at 0.
 */
package ui.input;

import java.util.concurrent.atomic.AtomicReference;

public final class StylusState {
    public final AtomicReference job = new AtomicReference((Object) null);
    public final f0.i0_2 progress = f0.t_2.P(0.0F);
}
