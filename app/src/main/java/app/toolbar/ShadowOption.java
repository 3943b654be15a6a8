/*
 * Defines the single "shadow" toolbar entry with the shadow label and icon, kind 0 and mask 20, so
 * ModeOption discards the alternative label.
 */
package app.toolbar;

import app.image.ResourceLookup;
import app.input.StrokeDefaults;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ShadowOption extends ModeOption {
    public static final ShadowOption INSTANCE = new ShadowOption(
            "shadow",
            ResourceLookup.getStringResource("shadow"),
            null,
            StrokeDefaults.shadowIcon(),
            20,
            0);

    public ShadowOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        // Any ShadowOption equals any other, and the fixed hash agrees.
        return this == o || o instanceof ShadowOption;
    }

    @Override
    public int hashCode() {
        return -75485162;
    }

    @Override
    public String toString() {
        return "Shadow";
    }
}
