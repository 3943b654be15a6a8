/*
 * Produces a value on demand from a target object and a float factor, chosen by kind. Kind 0
 * converts the event channel and the factor through ColorConverter.fromValues. Kind 1 and any
 * other value turn a grid or list scroll position into a fraction scaled by the factor.
 */
package app.shortcuts.ui;

import app.convert.ColorConverter;

import app.lazygrid.GridScrollState;

import app.lazylist.ListScrollState;

import app.ui.destinations.EventChannel;

import app.util.CoroutineUtils;

import kotlin.jvm.functions.Function0;

public final class ScaledFactorProvider implements Function0 {
    public final int kind;
    public final Object target;
    public final float factor;

    public ScaledFactorProvider(Object obj, float f, int i) {
        this.kind = i;
        this.target = obj;
        this.factor = f;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Object[] values = new Object[2];
                Float factorValue = this.factor;
                values[0] = (EventChannel) this.target;
                values[1] = factorValue;
                return ColorConverter.fromValues(values);
            }
            case 1: {
                // Index and offset combined, clamped to [0, 1] and scaled
                GridScrollState state = (GridScrollState) this.target;
                int offset = state.position.offset.getIntValue();
                // Example: index 1 and offset 20 give (50 + 20) / 100 = 0.7, which times a factor
                // of 2 is 1.4. Index 2 with offset 0 already reaches 1, and the clamp keeps the
                // fraction at most 1.
                return CoroutineUtils.coerceIn((state.position.index.getIntValue() * 50 + offset) / 100.0f, 0.0f, 1.0f) * this.factor;
            }
            default: {
                ListScrollState state = (ListScrollState) this.target;
                int offset = state.position.offset.getIntValue();
                return CoroutineUtils.coerceIn((state.position.index.getIntValue() * 50 + offset) / 100.0f, 0.0f, 1.0f) * this.factor;
            }
        }
    }
}
