/*
 * Defines the single "opacity" toolbar entry with the opacity label and icon, kind 0 and mask 20,
 * so ModeOption stores a null alternative label.
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.ui.common.FillDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class OpacityOption extends ModeOption {
    public static final OpacityOption INSTANCE = new OpacityOption(
            "opacity",
            ResourceLookup.getStringResource("opacity"),
            null,
            FillDefaults.opacityIcon(),
            20,
            0);

    public OpacityOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        // Any OpacityOption equals any other, and the fixed hash matches that.
        return this == o || o instanceof OpacityOption;
    }

    @Override
    public int hashCode() {
        return -1366089771;
    }

    @Override
    public String toString() {
        return "Opacity";
    }
}
