/*
 * An immutable Compose State whose value is the boolean fixed at construction, boxed on each read.
 */
package spans;

import androidx.compose.runtime.State;

public final class BooleanValue implements State {

    public final boolean enabled;

    public BooleanValue(boolean z) {
        this.enabled = z;
    }

    @Override
    public final Object getValue() {
        return Boolean.valueOf(enabled);
    }
}
