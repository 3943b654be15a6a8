/*
 * Callback that passes the router, the scale boxed as a Float, and the label to A0_2.M, and
 * returns whatever that call returns.
 */
package app.ui.destinations;

import kotlin.jvm.functions.Function0;

import p8.A0_2;

public final class LabelFactory implements Function0 {
    public final NavRouter state;
    public final float scale;
    public final String label;

    public LabelFactory(final NavRouter navRouter, final float f, final String str) {
        this.state = navRouter;
        this.scale = f;
        this.label = str;
    }

    @Override
    public final Object invoke() {
        return A0_2.M(this.state, Float.valueOf(this.scale), this.label);
    }
}
