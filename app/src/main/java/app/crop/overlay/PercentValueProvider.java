/*
 * Wraps a whole percentage and returns it as a float fraction, so 50 yields 0.5.
 */
package app.crop.overlay;

import kotlin.jvm.functions.Function0;

public final class PercentValueProvider implements Function0 {
    public final int value;

    public PercentValueProvider(int v) {
        this.value = v;
    }

    @Override
    public final Object invoke() {
        return value / 100.0F;
    }
}
